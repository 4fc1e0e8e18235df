/*
 * Product catalogue as three parallel arrays: index 1, for example, pairs fangkuai_coin_300 with
 * price "30".
 */
package com.weltaria.ad;

public class PayConstant {
	public static final String[] PayItemIds = { "fangkuai_coin_60", "fangkuai_coin_300", "fangkuai_no_ads" };
	public static final String[] PayItemTitles = { "60金币", "300金币", "去除广告" };
	public static final String[] PayItemPrices = { "6", "30", "12" };
}
