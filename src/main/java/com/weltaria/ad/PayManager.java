/*
 * Runs in-app purchases through the MiCommplatform SDK on top of PayManagerTemplate, using one
 * shared instance. Init logs in unless told not to. buyProduct checks the product id against
 * PayConstant.PayItemIds and logs in first if needed. doBuyProduct then records a local PayData
 * row and starts the SDK payment. buyProduct stores the found index in mPayProductIdx and
 * doBuyProduct reads it, so doBuyProduct needs a valid index set first.
 */
package com.weltaria.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import com.weltaria.common.UserApp;
import com.weltaria.common.login.LoginDelegate;
import com.weltaria.common.utils.TypeUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class PayManager extends PayManagerTemplate {
	/**
	 * Index into the PayConstant arrays for the purchase in progress; -1 until buyProduct finds a
	 * match, and overwritten by each later buyProduct call.
	 */
	int mPayProductIdx = -1;
	String mPayProductId = "";
	/**
	 * Only a login callback with code 0 sets this to true and nothing here sets it back, so once
	 * logged in, later purchases skip the login step.
	 */
	boolean mLogined = false; 

	/**
	 * Linear search with equals that returns the first matching index, or -1 when none matches; a
	 * null productID also gives -1.
	 */
	public int getProductNo(String productID) {
		for(int i=0; i<PayConstant.PayItemIds.length; i++) {
			if(PayConstant.PayItemIds[i].equals(productID)) {
				return i;
			}
		}
		return -1;
	}

	
	private static PayManager payManager = null;
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static PayManager getInstance() {
		if(payManager == null) {
			payManager = new PayManager();
		}
		
		return payManager;
	}

	@Override
	public void init(Context ctx) {
		// The one-argument init always logs in, the same as init(ctx, true).
		init(ctx, true);
	}
	
	@Override
	public void init(Context ctx, boolean isLogin) {
		super.init(ctx);
		// Passing false skips the login here; buyProduct can still log in later when a purchase
		// starts.
		initLogin(isLogin);
	}

	@Override
	public void thirdUserLogin(LoginDelegate delegate) {
		// 登录
		initLogin(true);
	}

	@Override
	public void initInApplication(Application application) {
		super.initInApplication(application);
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_MI_APP_ID");
		appInfo.setAppKey("YOUR_MI_APP_KEY");
		appInfo.setAppType(MiAppType.offline);
		// Registers with MiCommplatform using UserApp.curApp() rather than the application passed
		// in.
		MiCommplatform.Init(UserApp.curApp(), appInfo);
	}

	public void initLogin(boolean isLogin) {
		if (isLogin) {
			// mContext must be an Activity or this cast throws ClassCastException; a failed login
			// only leaves mLogined false.
			MiCommplatform.getInstance().miLogin((Activity) mContext,new OnLoginProcessListener(){
				@Override
				public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
					switch (code) {
					case 0: // 登录成功
						mLogined = true;
						break;
					default:// 登录失败
						break;
					}
					
				}
			});
		}
	}	

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void stop() {
		super.stop();
	}

	@Override
	public void exit(Context ctx) {
	}

	@Override
	public void buyProduct(final String productID, final String orderID) {
		// Status 1 is set before the product check, so even an unknown product passes through it
		// before payFailed.
		setPayStatus(1);
		
		mPayProductId = productID;
		mPayProductIdx = getProductNo(mPayProductId);
		// Example: an id missing from PayItemIds gives -1, and the order fails at once with retry
		// flag false, before any login or database write.
		if(mPayProductIdx < 0) {
			payFailed(orderID, "警告,购买商品未配置,平台组程序员修改", false);
			return;
		}

		if(mLogined) {
			doBuyProduct(orderID);
		} else {
	        UserApp.LogD("PaySqlite", "没有登入，开始登入三方SDK");
			// 登录
	        MiCommplatform.getInstance().miLogin((Activity) mContext,new OnLoginProcessListener(){
				@Override
				public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
					switch (code) {
					case 0: // 登录成功
						mLogined = true;
						doBuyProduct(orderID);
						break;
					default:
						UserApp.LogD("未登录1，购买失败");
						setPayStatus(4);
						break;
					}
				}
			});
		}
	}

	@Override
	public String buyProduct(String productID) {
		setPayStatus(1);
		// This overload never buys anything: it sets status 1 then 4, shows a toast asking for the
		// new call style, and returns an empty string.
		setPayStatus(4);
		UserApp.showToastInThread(mContext, "支付方式已弃用，请游戏开发同学换成新的调用方式", false);
		return "";
	}
	
	// 调用购买
	public void doBuyProduct(final String orderID) {
        // Indexes PayItemIds, PayItemTitles and PayItemPrices with the same mPayProductIdx, so the
        // three arrays must stay aligned.
        UserApp.LogD("PaySqlite", "开始支付:" + orderID);	
		
		// 插入本地数据库
		PayData data = new PayData();
		data.orderNum = orderID;
		data.pltOrderNum = "";
		data.productId = PayConstant.PayItemIds[mPayProductIdx];
		data.productDesc = PayConstant.PayItemTitles[mPayProductIdx];
		// A price that can't be converted to a number is stored as 0.0.
		data.productPrice = (float) TypeUtil.ObjectToDoubleDef(PayConstant.PayItemPrices[mPayProductIdx], 0.0d);
		// The order row is written before payment starts, so it exists even when the SDK call
		// fails or throws.
		PaySqliteHelper.getInstance(mContext).insertPayData(data);
		
		String productCode = PayConstant.PayItemIds[mPayProductIdx];
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(orderID);
		miBuyInfo.setCpUserInfo(UserApp.getAppSecret(mContext));
		miBuyInfo.setProductCode(productCode);
		miBuyInfo.setCount(1);
		try {
			MiCommplatform.getInstance().miUniPay((Activity) mContext, miBuyInfo,
					new OnPayProcessListener() {
				@Override
				public void finishPayProcess(int code) {
					// Codes 0 and -18005 both count as success; -18006 only sets status 2 and
					// leaves the order open; any unlisted code fails the order.
					switch (code) {
					case 0:
						platSucceed(orderID, "");
						break;
					case -18005:
						UserApp.LogD("重复购买");
						platSucceed(orderID, "");						
						break;
					case -18004:
					case -12:
						payFailed(orderID, "取消购买", true);
						break;
					case -18003:
						payFailed(orderID, "购买失败", true);
						break;
					case -102:
						payFailed(orderID, "登入失败，请稍后重试", true);
						break;
					case -18006:
						UserApp.LogD("正在支付");
						setPayStatus(2);
						break;
					default:
						payFailed(orderID, "支付异常", true);
						break;
					}
				}
			});
		} catch (RemoteException e){
			// A RemoteException from miUniPay fails the order with the exception message appended.
			payFailed(orderID, "支付异常:" + e.getMessage(), true);
		}		
	}

	//得到商品名字
	@Override
	public String getProductName(String productID) {
		// Also checks the index against PayItemTitles, since getProductNo only searches
		// PayItemIds.
		int productIdx = getProductNo(productID);
		if(productIdx < 0 || PayConstant.PayItemTitles.length <= productIdx) {
			return "";
		}
		 
		return PayConstant.PayItemTitles[productIdx];
	}

	@Override
	public String getPlatKey() {
		return "Lwnnfm84e3R7ZeVNsE1sGQ==";
	}
}
