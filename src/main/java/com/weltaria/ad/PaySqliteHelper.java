/*
 * Keeps a local record of purchases in pay.db. One process-wide helper, opened on the application
 * context so it holds no activity, inserts PayData rows into the paydata table.
 */
package com.weltaria.ad;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PaySqliteHelper extends SQLiteOpenHelper {
	private static PaySqliteHelper paySqliteHelper = null;

	public static PaySqliteHelper getInstance(Context ctx) {
		if (paySqliteHelper == null) {
			paySqliteHelper = new PaySqliteHelper(ctx.getApplicationContext());
		}
		return paySqliteHelper;
	}

	private PaySqliteHelper(Context ctx) {
		super(ctx, "pay.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There is no primary key or unique column, so repeated orderNum values become separate
		// rows.
		db.execSQL("CREATE TABLE paydata (orderNum TEXT, pltOrderNum TEXT, productId TEXT, productDesc TEXT, productPrice REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertPayData(PayData data) {
		ContentValues values = new ContentValues();
		values.put("orderNum", data.orderNum);
		values.put("pltOrderNum", data.pltOrderNum);
		values.put("productId", data.productId);
		values.put("productDesc", data.productDesc);
		values.put("productPrice", data.productPrice);
		// Null fields are stored as SQL NULL, and the float price goes into the REAL column, so 30
		// reads back as 30.0.
		getWritableDatabase().insert("paydata", null, values);
	}
}
