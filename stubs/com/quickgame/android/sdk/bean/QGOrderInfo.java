// Stand-in for the QuickGame SDK's order: holds what the game sets.
package com.quickgame.android.sdk.bean;

public class QGOrderInfo {
	private String orderSubject, productOrderId, extrasParams, goodsId;
	private float amount;

	public void setOrderSubject(String orderSubject) {
		this.orderSubject = orderSubject;
	}

	public void setProductOrderId(String productOrderId) {
		this.productOrderId = productOrderId;
	}

	public String getProductOrderId() {
		return productOrderId;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "productOrderId=" + productOrderId + " goodsId=" + goodsId + " amount=" + amount + " subject="
				+ orderSubject + " extras=" + extrasParams;
	}
}
