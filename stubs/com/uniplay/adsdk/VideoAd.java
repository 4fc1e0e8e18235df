// Stand-in for the Uniplay ad SDK's rewarded video, an ad service that is not rebuilt: loading makes
// a video ready; playing uses it up and, 15 s later, reports start, progress, complete and close.
package com.uniplay.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VideoAd {
	private static final VideoAd sInstance = new VideoAd();
	public String appId;
	private VideoAdListener mListener;
	private boolean mReady = false;

	public static VideoAd getInstance() {
		return sInstance;
	}

	public void init(Context ctx, String appId, VideoAdListener listener) {
		this.appId = appId;
		mListener = listener;
	}

	public void loadVideoAd() {
		mReady = true;
		mListener.onVideoAdReady();
	}

	public boolean isVideoReady() {
		return mReady;
	}

	public void playVideoAd() {
		mReady = false;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				mListener.onVideoAdStart();
				for (int i = 0; i < 3; i++) {
					mListener.onVideoAdProgress(i, 3);
				}
				mListener.onVideoAdComplete();
				mListener.onVideoAdClose();
			}
		}, 15000);
	}
}
