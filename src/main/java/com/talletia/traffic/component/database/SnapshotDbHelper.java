/*
 * Opens a database named after this class at version 1 and creates the snapshot table. Each row
 * holds the tx and rx deltas for one application, network and time. SnapshotRecord's COLUMNS and
 * queries rely on these exact column names, and the empty onUpgrade changes nothing.
 */
package com.talletia.traffic.component.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 快照存储帮助类，创建流量快照数据库的表。
 */
public class SnapshotDbHelper extends SQLiteOpenHelper {

	public SnapshotDbHelper(Context context) {
		super(context, SnapshotDbHelper.class.getSimpleName(), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sqlt2 = "CREATE TABLE snapshot (" + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "application TEXT NOT NULL," + "delta_tx INTEGER NOT NULL," + "delta_rx INTEGER NOT NULL,"
				+ "span INTEGER NOT NULL," + "network INTEGER  NOT NULL" + ");";
		db.execSQL(sqlt2);
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
    }
}
