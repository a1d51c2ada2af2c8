/*
 * Lets the user pick entries from the phone's contacts. onCreate sets the layout, registers with
 * ActivityStack, builds the views and buttons, and then starts ContactLoadThread with this
 * activity. loadContacts rebuilds the friends list from the contacts provider; the thread and
 * ContactListHandler are handed this activity to work with it. Picked entries are held in the
 * static selectedFriends list.
 */
package com.talletia.traffic.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.Friends;
import com.talletia.traffic.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance and outlives each activity. Nothing in this class
	 * clears it.
	 */
	public static List<Friends> selectedFriends = new ArrayList<Friends>();
	List<Friends> friends;
	FriendSelectAdapter adapter;
	ListView listView;
	TextView emptyView;
	private Button cancelButton;
	private Button confirmButton;
	String contactName;
	String contactPhone;
	Handler handler = new ContactListHandler(ContactSelectActivity.this);
	
	public void initViews() {
		emptyView = (TextView) findViewById(R.id.contact_none);
		cancelButton = (Button) findViewById(R.id.dialog_cancel);
		cancelButton.setOnClickListener(new ContactSelectCloseListener(this));
		confirmButton = (Button) findViewById(R.id.dialog_confirm);
		confirmButton.setOnClickListener(new ContactSelectConfirmListener(this));
		listView = (ListView) findViewById(R.id.contact_select_listview);
		// The adapter receives whatever friends refers to at this moment; loadContacts later
		// assigns a new list to the field.
		adapter = new FriendSelectAdapter(this, this, friends);
	}

	/**
	 * Makes one Friends entry per phone-number row, not per person, so a contact with two numbers
	 * appears twice. A null cursor leaves the list empty.
	 */
	public void loadContacts() {
		friends = new ArrayList<Friends>();
		ContentResolver cr = getContentResolver();
		Cursor cursor = cr.query(Phone.CONTENT_URI, new String[] {"display_name", "data1" }, null, null, null);
		if (cursor != null) {
			try {
			while (cursor.moveToNext()) {
				Friends friend = new Friends();
				friend.setFriendName(cursor.getString(cursor.getColumnIndex("display_name")));
				friend.setFriendPhone(cursor.getString(cursor.getColumnIndex("data1")));
				friends.add(friend);
			}
			} finally {
				// Closed in finally, so the cursor is released even if reading a row throws.
				cursor.close();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_select_activity);
		ActivityStack.getInstance().addActivity(this);
		initViews();
		new ContactLoadThread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		// Returns false for every key, including Back after finish, so no key is reported as
		// consumed.
		return false;
	}

}
