/*
 * Base for a billing platform's pay manager. Subclasses log users in and buy products, and they
 * report outcomes through mPayStatus, which the game polls. init(Context) stores the context that
 * payFailed needs for its toast.
 */
package com.weltaria.ad;

import android.app.Application;
import android.content.Context;

import com.weltaria.common.UserApp;
import com.weltaria.common.login.LoginDelegate;

public abstract class PayManagerTemplate {
	protected Context mContext;
	// 游戏读取的支付状态: 0 空闲, 1 支付中, 2 处理中, 3 成功, 4 失败
	public int mPayStatus = 0;

	public void init(Context ctx) {
		mContext = ctx;
	}

	public abstract void init(Context ctx, boolean isLogin);

	public void initInApplication(Application application) {
	}

	public abstract void thirdUserLogin(LoginDelegate delegate);

	public void resume() {
	}

	public void pause() {
	}

	public void stop() {
	}

	public abstract void exit(Context ctx);

	public abstract void buyProduct(String productID, String orderID);

	public abstract String buyProduct(String productID);

	public abstract String getProductName(String productID);

	public abstract String getPlatKey();

	public void setPayStatus(int status) {
		mPayStatus = status;
	}

	/**
	 * Both ids are ignored here; only the status becomes 3.
	 */
	public void platSucceed(String orderID, String pltOrderID) {
		setPayStatus(3);
	}

	public void payFailed(String orderID, String msg, boolean showToast) {
		UserApp.LogD("PayManager", orderID + ":" + msg);
		if (showToast) {
			// Posted to the main looper, so failures may be reported from any thread.
			UserApp.showToastInThread(mContext, msg, false);
		}
		setPayStatus(4);
	}
}
