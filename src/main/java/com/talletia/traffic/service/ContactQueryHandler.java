/*
 * Receives the asynchronous contacts query result and passes the cursor to
 * TrafficEventService.onContactsLoaded; token and cookie are ignored, so every query started here
 * ends up there.
 */
package com.talletia.traffic.service;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class ContactQueryHandler extends AsyncQueryHandler {
	final TrafficEventService service;
	public ContactQueryHandler(TrafficEventService svr, ContentResolver cr) {
		super(cr);
		service = svr;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		service.onContactsLoaded(cursor);
	}

}
