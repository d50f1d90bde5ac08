// Stand-in for the QuickGame sign-in and payment SDK: no server and no money. It signs in a new
// guest on each login and refuses every payment.
package com.quickgame.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;

import java.util.Locale;
import java.util.UUID;

public class QuickGameManager {
	/** The state code that login reports: 1 is a success. Only tests change it. */
	public static int loginStateCode = 1;

	private static final QuickGameManager s_instance = new QuickGameManager();
	private SDKCallback m_callback;
	private QGUserData m_user;

	public interface SDKCallback {
		void onInitFinished(boolean isSuccess);

		void onLoginFinished(QGUserData userData, QGUserHolder loginState);

		void onLogout();
	}

	public interface QGPaymentCallback {
		void onPaySuccess(String orderId, String extrasParams);

		void onPayFailed(String orderId, String errorMessage);

		void onPayCancel(String orderId, String errorMessage);
	}

	public static QuickGameManager getInstance() {
		return s_instance;
	}

	public void init(Activity activity, String productCode, String adProductCode, SDKCallback callback) {
		m_callback = callback;
		callback.onInitFinished(!TextUtils.isEmpty(productCode));
	}

	public void login(Activity activity) {
		final String uid = UUID.randomUUID().toString();
		final QGUserData user = new QGUserData(uid, "guest-" + uid.substring(0, 8), UUID.randomUUID().toString());
		m_user = loginStateCode == 1 ? user : null;
		m_callback.onLoginFinished(user, new QGUserHolder(loginStateCode));
	}

	public void logout(Activity activity) {
		m_user = null;
		m_callback.onLogout();
	}

	public QGUserData getUser() {
		return m_user;
	}

	public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback callback) {
		Log.e("QuickGameManager", "pay " + orderInfo + " " + roleInfo);
		callback.onPayFailed(orderInfo.getProductOrderId(), "the stand-in takes no payment");
	}

	public void updateRoleInfo(boolean isCreateRole, QGRoleInfo roleInfo) {
		Log.e("QuickGameManager", "updateRoleInfo create=" + isCreateRole + " " + roleInfo);
	}

	public void enterUserCenter(Activity activity) {
		Log.e("QuickGameManager", "enterUserCenter");
	}

	public void callFacebookShare(Activity activity, String serverId, String roleId) {
		Log.e("QuickGameManager", "callFacebookShare serverId=" + serverId + " roleId=" + roleId);
	}

	public String getCountryInfo() {
		return Locale.getDefault().getCountry();
	}

	public String getChannelId() {
		return "";
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
