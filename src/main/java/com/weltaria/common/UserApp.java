/*
 * Application base that publishes its own instance statically once onCreate runs. It also holds
 * helpers for logging, main-thread toasts, a per-install random secret and switching activities.
 */
package com.weltaria.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.UUID;

public class UserApp extends Application {
	private static final String TAG = "UserApp";
	private static UserApp userApp = null;
	// 进程直接恢复到游戏页面,未经过欢迎页时为true
	private boolean mRestored = true;

	public static UserApp curApp() {
		// Null until onCreate has run.
		return userApp;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		userApp = this;
	}

	public boolean isRestored() {
		return mRestored;
	}

	public void setRestored(boolean restored) {
		mRestored = restored;
	}

	public static void LogD(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void LogD(String msg) {
		LogD(TAG, msg);
	}

	public static void showToastInThread(final Context ctx, final String msg, final boolean isLong) {
		// Posts to the main looper, so callers on any thread can show a toast; the toast appears
		// only once that looper runs the task.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ctx, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static String getAppSecret(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		if (!sp.contains("appSecret")) {
			// commit writes synchronously, so the UUID is generated once and every later call
			// returns the same value.
			sp.edit().putString("appSecret", UUID.randomUUID().toString()).commit();
		}
		return sp.getString("appSecret", "");
	}

	public static void startActivity(Activity act, Class<?> cls, boolean finish, Bundle extras) {
		Intent intent = new Intent(act, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		act.startActivity(intent);
		// finish comes after startActivity, so the caller closes only once the next screen has
		// been requested.
		if (finish) {
			act.finish();
		}
	}
}
