/*
 * Defines the on-device SQLite database "aoe.db", which holds one table of per-app records keyed
 * by a text id, and publishes every column name as a constant so other code builds queries with
 * the same strings used in CREATE TABLE. SQLiteOpenHelper calls onCreate when the database file
 * does not exist yet and onUpgrade when DATABASE_VERSION is higher than the stored version.
 * onUpgrade drops the table and rebuilds it with the same schema, so every stored row is lost on a
 * version bump.
 */
package com.talletia.aoe.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AoeSqliteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "aoe.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which here
	 * wipes the table.
	 */
	public static final int DATABASE_VERSION = 1; /* 数据库版本 */
	public static final String APPMANAGER_TABLE_INFO = "appmanager"; /* 表名 */
	public static final String APPID = "appid";
	public static final String ACCOUNTID = "accountid";
	public static final String MAINACTIVITY = "mainactivity";
	public static final String PACKAGEPATH = "packagepath";
	public static final String SESSIONID = "sessionid";
	public static final String SESSIONTYPE = "sessiontype";
	public static final String TOKEN = "token";
	public static final String APPNAME = "appname";
	public static final String APPINFO = "appinfo";
	public static final String APPSTATE = "appstate";
	public static final String ISPUSH = "ispush";
	public static final String VERSION = "version";
	public static final String ICON = "icon";
	public static final String ISREGESTED = "isregested";
	public static final String ISPOSTED = "isposted";
	public static final int URL_APPMANAGER = 1; 
	public static final int URL_ID = 2;

	public AoeSqliteHelper(Context context) {
		// The null factory selects the default cursor factory; the file is opened on the first
		// getReadableDatabase or getWritableDatabase call, not here.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// icon is the only INTEGER column and every other column is TEXT, so flags such as ispush
		// or isregested are stored as strings.
		db.execSQL("CREATE TABLE " + APPMANAGER_TABLE_INFO  
				+ " (id text primary key,"
				+ APPID + " TEXT," 
				+ ACCOUNTID + " TEXT,"
				+ MAINACTIVITY + " TEXT,"
				+ PACKAGEPATH + " TEXT,"
				+ SESSIONID + " TEXT,"
				+ SESSIONTYPE + " TEXT,"
				+ TOKEN + " TEXT,"
				+ APPNAME + " TEXT,"
				+ APPINFO + " TEXT,"
				+ APPSTATE + " TEXT,"
				+ ISPUSH + " Text,"
				+ VERSION + " TEXT,"
				+ ICON + " INTEGER, "
				+ ISREGESTED + " TEXT,"
				+ ISPOSTED + " TEXT " + ");");
			
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop-and-recreate runs only when the version actually rises.
		if(newVersion > oldVersion){
			// IF EXISTS keeps this from failing when the table was never created.
			db.execSQL("DROP TABLE IF EXISTS " + APPMANAGER_TABLE_INFO);
			// Must stay identical to the statement in onCreate so fresh and upgraded installs end
			// up with the same columns.
			db.execSQL("CREATE TABLE " + APPMANAGER_TABLE_INFO  
					+ " (id text primary key,"
					+ APPID + " TEXT," 
					+ ACCOUNTID + " TEXT,"
					+ MAINACTIVITY + " TEXT,"
					+ PACKAGEPATH + " TEXT,"
					+ SESSIONID + " TEXT,"
					+ SESSIONTYPE + " TEXT,"
					+ TOKEN + " TEXT,"
					+ APPNAME + " TEXT,"
					+ APPINFO + " TEXT,"
					+ APPSTATE + " TEXT,"
					+ ISPUSH + " Text,"
					+ VERSION + " TEXT,"
					+ ICON + " INTEGER, "
					+ ISREGESTED + " TEXT,"
					+ ISPOSTED + " TEXT " + ");");
		}
	}
}
