// Part of the Uniplay ad SDK stand-in (see VideoAd).
package com.uniplay.adsdk;

public interface VideoAdListener {
	void onVideoAdReady();

	void onVideoAdFailed(String error);

	void onVideoAdStart();

	void onVideoAdProgress(int index, int size);

	void onVideoAdComplete();

	void onVideoAdClose();
}
