// Stand-in for the Xiaomi game SDK, a sign-in and billing service that is not rebuilt: login answers
// loginCode (0, success), payment payCode (-18003, unpaid); only a test's own call sets another.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	public static int loginCode = 0;
	public static int payCode = -18003;
	private static MiCommplatform sInstance = null;
	public MiBuyInfo lastBuyInfo;

	public static void Init(Context ctx, MiAppInfo appInfo) {
		sInstance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return sInstance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(loginCode, loginCode == 0 ? new MiAccountInfo() : null);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) throws RemoteException {
		lastBuyInfo = buyInfo;
		listener.finishPayProcess(payCode);
	}
}
