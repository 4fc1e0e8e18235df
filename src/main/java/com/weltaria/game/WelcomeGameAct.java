/*
 * Entry screen that marks the process as freshly started rather than restored and loads the ad
 * settings. Subclasses then continue in initSuccess or handle the failure in initFail.
 */
package com.weltaria.game;

import android.app.Activity;
import android.os.Bundle;

import com.weltaria.ad.AdsManager;
import com.weltaria.common.UserApp;

public abstract class WelcomeGameAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserApp.curApp().setRestored(false);
		if (AdsManager.getInstance().initAds(this)) {
			initSuccess();
		} else {
			initFail();
		}
	}

	public abstract void initSuccess();

	public abstract void initFail();
}
