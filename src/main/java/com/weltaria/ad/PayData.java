/*
 * One purchase record; its fields match the paydata table's columns.
 */
package com.weltaria.ad;

public class PayData {
	public String orderNum;
	public String pltOrderNum;
	public String productId;
	public String productDesc;
	public float productPrice;
}
