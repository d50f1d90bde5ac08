// Stand-in for the QuickGame customer-service SDK's user and role details.
package com.qk.plugin.customservice;

public class CustomServiceBean {
	private String uid, username, roleBalance, roleId, roleName, rolePartyName, roleServerName, productCode;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRolePartyName(String rolePartyName) {
		this.rolePartyName = rolePartyName;
	}

	public void setRoleServerName(String roleServerName) {
		this.roleServerName = roleServerName;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	@Override
	public String toString() {
		return "product: " + productCode + "\nuid: " + uid + "\nuser: " + username + "\nrole: " + roleId + " "
				+ roleName + "\nparty: " + rolePartyName + "\nserver: " + roleServerName + "\nbalance: " + roleBalance;
	}
}
