/*
 * Lazily created singleton: initAds loads the ad settings, and startRquestAds starts video ads
 * through VideoManager.
 */
package com.weltaria.ad;

import android.content.Context;

public class AdsManager {
	private static AdsManager adsManager = null;

	public static AdsManager getInstance() {
		if (adsManager == null) {
			adsManager = new AdsManager();
		}
		return adsManager;
	}

	public boolean initAds(Context ctx) {
		return AdsContantReader.load(ctx);
	}

	public void startRquestAds(Context ctx) {
		VideoManager.getInstance().initVideo(ctx);
	}
}
