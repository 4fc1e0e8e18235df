/*
 * Caches the app's manifest meta-data in a static Bundle. Lookups return the given default before
 * load has succeeded, when the app has no meta-data, or when a key is absent.
 */
package com.weltaria.ad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AdsContantReader {
	private static Bundle sValues = new Bundle();

	static boolean load(Context ctx) {
		try {
			Bundle values = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
			sValues = values == null ? new Bundle() : values;
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getAdsContantValueString(String key, String def) {
		Object value = sValues.get(key);
		// Non-string meta-data, such as an integer 0, comes back as "0".
		return value == null ? def : String.valueOf(value);
	}
}
