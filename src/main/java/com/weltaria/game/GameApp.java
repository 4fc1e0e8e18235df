/*
 * After UserApp records the instance, hands the application to PayManager for its application-wide
 * setup.
 */
package com.weltaria.game;

import com.weltaria.ad.PayManager;
import com.weltaria.common.UserApp;

public class GameApp extends UserApp {

	@Override
	public void onCreate() {
		super.onCreate();
		PayManager.getInstance().initInApplication(this);
	}
}
