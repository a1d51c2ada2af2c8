/*
 * Unbound service that loads the phone's contacts on each start. onStartCommand creates a
 * ContactQueryHandler and starts an asynchronous query. The query's callback passes the cursor to
 * onContactsLoaded, which hands it to ContactLoader together with a ContactsHandler that stores
 * the list on the application and stops this service. LoginSaveHandler reads this class's
 * mobileNumber, password and prefs fields.
 */
package com.talletia.traffic.service;

import android.app.Service;
import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.util.Log;

import com.talletia.traffic.contact.util.ContactLoader;

public class TrafficEventService extends Service {

	String mobileNumber;

	String password;

	private AsyncQueryHandler queryHandler;

	SharedPreferences prefs;

	final void onContactsLoaded(Cursor cursor) {
		Handler loadHandler = new ContactsHandler(this);
		ContactLoader.load(this, loadHandler, cursor);
	}

	protected void queryContacts() {
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		// Columns are named raw: data1 is the phone number in the Phone table, and rows are sorted
		// by sort_key with localized collation.
		String[] projection = { "_id", "display_name",
				"data1", "sort_key",
				"contact_id", };
		queryHandler.startQuery(0, null, uri, projection, null, null,
				"sort_key COLLATE LOCALIZED asc");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.i("ming.chen", "TrafficEventService-create...");
		prefs = getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onRebind(Intent intent) {
	}

	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("ming.chen", "TrafficCotactService-begin...");
		//获取通讯录
		queryHandler = new ContactQueryHandler(this, getContentResolver());
		queryContacts();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return true;
	}

	private Handler handler = new LoginSaveHandler(this);
}
