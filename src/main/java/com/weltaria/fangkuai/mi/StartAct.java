/*
 * Launch activity that opens GameAct once the inherited welcome flow reports success or failure.
 */
package com.weltaria.fangkuai.mi;

import com.weltaria.common.UserApp;
import com.weltaria.game.WelcomeGameAct;

public class StartAct extends WelcomeGameAct {

	@Override
	public void initSuccess() {
		// 初始化成功,开启游戏主界面
		UserApp.startActivity(this, GameAct.class, true, null);
	}

	@Override
	public void initFail() {
		// 初始化失败,页面未关闭时仍开启游戏主界面
		if (isFinishing()) {
			return;
		}

		UserApp.startActivity(this, GameAct.class, true, null);
	}
}
