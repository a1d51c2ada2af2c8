/*
 * Opens hijackSpe.db at version 1 and creates the hijackSpe table with an autoincrement id,
 * appname and proname; HijackListDao uses only proname. The empty onUpgrade leaves existing
 * schemas unchanged.
 */
package com.talletia.traffic.component.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HijackDbHelper extends  SQLiteOpenHelper{

	public HijackDbHelper(Context context)
	{
		super(context, "hijackSpe.db", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
        String sqlt2="CREATE TABLE hijackSpe (id integer primary key autoincrement,appname TEXT,proname TEXT);";
		db.execSQL(sqlt2);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {

	}

}
