/*
 * Shows rewarded video ads through the Uniplay VideoAd SDK as a shared VideoManagerTemplate
 * instance. initVideo sets up and preloads an ad when videos are allowed, and showVideo plays one
 * if ready. The SDK then calls the listener methods here. Reaching the last progress step marks
 * the play as rewarded; on close a what=1 message goes to handler only then, and another ad is
 * loaded. A load failure sends a message and retries after 30 seconds.
 */
package com.weltaria.ad;

import android.content.Context;
import android.os.Message;

import com.weltaria.common.UserApp;
import com.uniplay.adsdk.VideoAd;
import com.uniplay.adsdk.VideoAdListener;

public class VideoManager extends VideoManagerTemplate implements VideoAdListener { 

	private static final String TAG = "Video Uniplay";
	private static VideoManager videoManager = null;

	public static VideoManager getInstance() {
		if (videoManager == null) {
			videoManager = new VideoManager();
		}
		return videoManager;
	}

	@Override
	public void initVideo(Context ctx) {
		super.initVideo(ctx);
		if (!isAllowShowVideo()) {
			UserApp.LogD(TAG, "initVideo不显示视频按钮");
			return;
		} else {
			UserApp.LogD(TAG, "initVideo开始初始化");
			// A null, empty or legacy id is replaced by the default id before init.
			String appID =  AdsContantReader.getAdsContantValueString("VIDEO_UNPLAY_ID", "");
			if(appID == null || appID.length() == 0 || appID.equals("UNIPLAY_LEGACY_APP_ID")){
				appID = "UNIPLAY_APP_ID";
			}
			
			VideoAd.getInstance().init(ctx, appID, this);
			VideoAd.getInstance().loadVideoAd();
		}
	}

	/**
	 * Set at the final progress step and cleared in onVideoAdClose after the reward message, so a
	 * video closed early sends no reward.
	 */
	private boolean isReward = false;

	@Override
	public boolean isVideoReady(Context ctx) {
		if (!isAllowShowVideo()) {
			UserApp.LogD(TAG, "isVideoReady不显示视频按钮");
			return false;
		} else if (VideoAd.getInstance().isVideoReady()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void showVideo(Context ctx, int videoFlag) {
		super.showVideo(ctx, videoFlag);
		// If no ad is ready nothing plays and no message is sent.
		if (VideoAd.getInstance().isVideoReady()) {
			VideoAd.getInstance().playVideoAd();
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onDestory() {
		super.onDestory();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	/**
	 * 用于在视频页面关闭的回调处理函数
	 */
	@Override
	public void onVideoAdClose() {
		UserApp.LogD(TAG, "onVideoAdClose");
		if (isReward) {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
			UserApp.LogD(TAG, "播放完成后， 重新请求");
			isReward = false;
		}
		// Reloads on every close, rewarded or not, so the next showVideo can find an ad.
		VideoAd.getInstance().loadVideoAd();
	}

	/**
	 * 用于在视频播放完毕的回调处理函数
	 */
	@Override
	public void onVideoAdComplete() {
		UserApp.LogD(TAG, "onVideoAdComplete");
	}

	/**
	 * 用于在视频播放失败的回调处理函数
	 * 
	 * @param error
	 *            视频播放失败的描述信息
	 */
	@Override
	public void onVideoAdFailed(String error) {
		UserApp.LogD(TAG, "onVideoAdFailed:" + error);

		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = 0;
		handler.sendMessage(msg);

		// Each failure schedules its own reload 30000 ms later on handler.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				VideoAd.getInstance().loadVideoAd();
				UserApp.LogD(TAG, "请求失败后30s， 重新请求");
			}
		}, 30000);
	}

	/**
	 * 用于在视频播放进度发生改变的回调处理函数
	 * 
	 * @param index
	 *            当前播放进度
	 * @param size
	 *            总进度
	 */
	@Override
	public void onVideoAdProgress(int index, int size) {
		// The check treats index as zero-based: with size 10, index 9 is the last step and sets
		// isReward.
		if (index + 1 == size) {
			isReward = true;
		}
	}

	/**
	 * 用于在视频播放准备就绪的回调处理函数
	 */
	@Override
	public void onVideoAdReady() {
		UserApp.LogD(TAG, "onVideoAdReady");
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = 2;
		handler.sendMessage(msg);
	}

	/**
	 * 用于在视频开始播放的回调处理函数
	 */
	@Override
	public void onVideoAdStart() {
		UserApp.LogD(TAG, "onVideoAdStart");
	}
}
