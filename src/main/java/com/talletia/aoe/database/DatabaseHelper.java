/*
 * Creates and versions the app's SQLite database, which holds one appmanager table with text
 * columns keyed by id. The version passed to the base helper decides which callback runs. A new
 * database gets onCreate. A database stored under a lower version gets onUpgrade, which drops the
 * table and rebuilds it, so its rows are lost.
 */
package com.talletia.aoe.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper
{
	public DatabaseHelper(Context context)
	{
		// Raising this version number makes every older installed database run onUpgrade on its
		// next open.
		super(context, "aoe.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase s)
	{
		Log.i("sqlite", "on create");
		s.execSQL("CREATE TABLE appmanager (id text primary key, appid TEXT,"
				+ "accountid TEXT," + "packagepath TEXT," + "token TEXT,"
				+ "appname TEXT," + "version TEXT," + "isregisted TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
	{
		if (newVersion > oldVersion)
		{
			// The table is dropped rather than altered, so all stored rows are discarded before
			// the same schema is created again.
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS appmanager");
			String CREATE_TABLE_APPMANAGER = "CREATE TABLE appmanager (id text primary key,"
					+ "appid TEXT,"
					+ "accountid TEXT,"
					+ "packagepath TEXT,"
					+ "token TEXT,"
					+ "appname TEXT," + "version TEXT," + "isregisted TEXT);";
			sqLiteDatabase.execSQL(CREATE_TABLE_APPMANAGER);
		}
	}

}
