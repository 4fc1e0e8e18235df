/*
 * Base for rewarded-video managers. Subclasses send messages to a main-looper handler, which
 * updates the status and reward fields that the game polls.
 */
package com.weltaria.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class VideoManagerTemplate {
	protected Context mContext;
	protected int mVideoFlag = 0;
	// 游戏读取: 视频状态 0 失败, 1 播放中, 2 就绪; 已发奖励的视频标记
	public int mVideoStatus = 0;
	public int mRewardFlag = -1;

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				mVideoStatus = msg.arg1;
			} else if (msg.what == 1) {
				// Copies the flag from the latest showVideo, so showVideo must run before the
				// reward message; without it the flag stays at its initial 0.
				mRewardFlag = mVideoFlag;
			}
		}
	};

	public void initVideo(Context ctx) {
		mContext = ctx;
	}

	public abstract boolean isVideoReady(Context ctx);

	public void showVideo(Context ctx, int videoFlag) {
		mVideoFlag = videoFlag;
	}

	public boolean isAllowShowVideo() {
		// Only a VIDEO_SWITCH of exactly "0" turns videos off; a missing key counts as on.
		return !"0".equals(AdsContantReader.getAdsContantValueString("VIDEO_SWITCH", "1"));
	}

	public void onDestory() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
