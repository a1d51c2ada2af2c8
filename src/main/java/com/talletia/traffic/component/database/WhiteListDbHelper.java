/*
 * Opens whitelist.db at version 1 and creates the whitelist table with id, prefix, beginsection
 * and endsection, all TEXT, for WhiteListDao. The empty onUpgrade leaves existing schemas
 * untouched.
 */
package com.talletia.traffic.component.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WhiteListDbHelper extends  SQLiteOpenHelper{

	public WhiteListDbHelper(Context context)
	{
		super(context, "whitelist.db", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sqlt2="CREATE TABLE whitelist (id TEXT,prefix TEXT,beginsection TEXT,endsection TEXT);";
		db.execSQL(sqlt2);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {

	}

}
