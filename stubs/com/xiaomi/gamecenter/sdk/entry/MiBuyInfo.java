// Part of the Xiaomi game SDK stand-in (see MiCommplatform): what a payment is for.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
	public String productCode;

	public void setCpOrderId(String cpOrderId) {
	}

	public void setCpUserInfo(String cpUserInfo) {
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setCount(int count) {
	}
}
