/*
 * Robolectric tests that launch the start and game activities. They check purchase status, toasts
 * and stored orders for scripted billing result codes, and video readiness, playback and reward
 * flags. Manifest meta-data is edited in place before launch so that AdsContantReader.load sees
 * it. Toasts and posted callbacks appear only after the main looper is drained.
 */
package com.weltaria.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Looper;

import com.uniplay.adsdk.VideoAd;
import com.weltaria.common.UserApp;
import com.weltaria.fangkuai.mi.GameAct;
import com.weltaria.fangkuai.mi.StartAct;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final String coins = PayConstant.PayItemIds[1];
	private final PayManager pay = PayManager.getInstance();
	private final VideoManager video = VideoManager.getInstance();
	private final Context ctx = UserApp.curApp();
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
	private Bundle meta;
	private StartAct start;

	@Before
	public void setUp() {
		// These codes are static, so values set by an earlier test would otherwise carry over.
		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = -18003;
		// This is the package's live metaData; keys put here before launch are what load reads.
		meta = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData;
	}

	/**
	 * Starts GameAct with the intent StartAct issued; peek leaves that intent queued for tests to
	 * take.
	 */
	private GameAct launch() {
		start = Robolectric.buildActivity(StartAct.class).create().get();
		return Robolectric.buildActivity(GameAct.class, shadowOf(start).peekNextStartedActivity()).create().get();
	}

	private String toast() {
		// Toasts are posted to the main looper, so it must run first; reset keeps one step's toast
		// out of the next check.
		looper.idle();
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	private String stored(String orderID) {
		// group_concat yields NULL when no row matches, so an order never stored reads as null;
		// one row reads like "fangkuai_coin_300 30.0".
		return DatabaseUtils.stringForQuery(PaySqliteHelper.getInstance(ctx).getReadableDatabase(), "SELECT group_concat(productId || ' ' || productPrice) FROM paydata WHERE orderNum = ?", new String[] { orderID });
	}

	@Test
	public void startOpensGameWithVideo() {
		meta.putString("VIDEO_UNPLAY_ID", "start");
		GameAct game = launch();
		assertEquals(GameAct.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
		assertFalse(UserApp.curApp().isRestored());
		start.initFail();
		assertNull(shadowOf(start).getNextStartedActivity());
		assertEquals("start", VideoAd.getInstance().appId);
		assertTrue(video.isVideoReady(game));
	}

	@Test
	public void restoredGameActLoadsAdSettingsItself() {
		meta.putString("VIDEO_UNPLAY_ID", "restored");
		// Built without StartAct, as after a process restore; GameAct must still read the
		// meta-data.
		Robolectric.buildActivity(GameAct.class).create();
		assertEquals("restored", VideoAd.getInstance().appId);
	}

	@Test
	public void buyStoresOrderAndPayCodeSetsStatus() {
		launch();
		// Parallel tables pair each pay code with its expected status and toast; null means no
		// toast.
		int[] codes = { 0, -18005, -18004, -18003, -102, -18006, -1 };
		int[] statuses = { 3, 3, 4, 4, 4, 2, 4 };
		String[] toasts = { null, null, "取消购买", "购买失败", "登入失败，请稍后重试", null, "支付异常" };
		for (int i = 0; i < codes.length; i++) {
			MiCommplatform.payCode = codes[i];
			pay.buyProduct(coins, "order" + i);
			assertEquals(statuses[i], pay.mPayStatus);
			assertEquals(toasts[i], toast());
		}
		assertEquals(coins + " 30.0", stored("order0"));
		assertEquals(coins, MiCommplatform.getInstance().lastBuyInfo.productCode);
	}

	@Test
	public void buyBeforeLoginLogsInFirst() {
		launch();
		// Forcing a logged-out state makes the purchase log in first; a failed login ends in
		// status 4 with nothing stored.
		pay.mLogined = false;
		MiCommplatform.loginCode = -1;
		pay.buyProduct(coins, "nologin");
		assertEquals(4, pay.mPayStatus);
		assertNull(stored("nologin"));

		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = 0;
		pay.buyProduct(coins, "login");
		assertEquals(3, pay.mPayStatus);
	}

	@Test
	public void unknownProductFailsWithoutToastOrOrder() {
		launch();
		pay.buyProduct("unknown", "unknown");
		assertEquals(4, pay.mPayStatus);
		assertNull(toast());
		assertNull(stored("unknown"));
	}

	@Test
	public void deprecatedBuyFailsWithToast() {
		launch();
		// The one-argument overload returns "" and fails, showing a toast.
		assertEquals("", pay.buyProduct(coins));
		assertEquals(4, pay.mPayStatus);
		assertEquals("支付方式已弃用，请游戏开发同学换成新的调用方式", toast());
	}

	@Test
	public void productNameIsCatalogueTitle() {
		assertEquals(PayConstant.PayItemTitles[1], pay.getProductName(coins));
		assertEquals("", pay.getProductName("unknown"));
	}

	@Test
	public void thirdUserLoginLogsIn() {
		launch();
		pay.mLogined = false;
		pay.thirdUserLogin(null);
		assertTrue(pay.mLogined);
	}

	@Test
	public void showVideoPlaysThenRewardsFlagAndReloads() {
		video.showVideo(launch(), 7);
		// idle runs only tasks that are due now, so status 1 shows while the playback callbacks,
		// posted 15 s ahead, still wait.
		looper.idle();
		assertEquals(1, video.mVideoStatus);
		// Running the delayed callbacks sets reward flag 7 and returns the status to 2.
		looper.runToEndOfTasks();
		assertEquals(7, video.mRewardFlag);
		assertEquals(2, video.mVideoStatus);
		video.showVideo(ctx, 8);
		video.onVideoAdClose();
		assertTrue(video.isVideoReady(ctx));
	}

	@Test
	public void failedVideoLoadRetriesAfter30s() {
		launch();
		video.onVideoAdFailed("no fill");
		looper.idle();
		assertEquals(0, video.mVideoStatus);
		// The status returns to 2 only after 30 s of looper time, so a retry is scheduled that far
		// ahead.
		looper.idleFor(Duration.ofSeconds(30));
		assertEquals(2, video.mVideoStatus);
	}

	@Test
	public void videoSwitchedOffLoadsNothing() {
		meta.putString("VIDEO_SWITCH", "0");
		// VideoAd is one shared instance, so its appId from earlier tests is cleared to show that
		// no init happens.
		VideoAd.getInstance().appId = null;
		assertFalse(video.isVideoReady(launch()));
		assertNull(VideoAd.getInstance().appId);
	}
}
