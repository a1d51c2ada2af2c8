/*
 * Shows the user's card packages as rows with an index, card or sender number, bind and expiry
 * dates, used and total traffic, and a usage progress bar. The contacts phone table is read into
 * friends once, when the constructor runs. Every getView call inflates a new row without reusing
 * convertView.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.Friends;
import com.talletia.traffic.ui.MyProgressBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PriorityAdjustAdapter extends BaseAdapter {

	private List<CardPackage> cards;
	private Context context;
	private List<Friends> friends;
	private int selectedIndex = -1;

	public PriorityAdjustAdapter(Context context, List<CardPackage> cards) {
		this.context = context;
		this.cards = cards;
		loadContacts();
	}

	private void loadContacts() {
		friends = new ArrayList<Friends>();
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI; // 查询联系人表的uri
		String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, // 联系人的名字
				ContactsContract.CommonDataKinds.Phone.NUMBER }; // 联系人的电话
		// Reads only the display name and number of every phone entry; a null cursor leaves
		// friends empty.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Friends friend = new Friends();
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));// 获取联系人名字
				String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				friend.setFriendName(name);
				friend.setFriendPhone(phone);
				friends.add(friend);
			}
			cursor.close();
		}
	}

	/**
	 * Removes by index, so an out-of-range index throws; the list does not redraw until
	 * notifyDataSetChanged is called.
	 */
	public void removeCard(int index) {
		cards.remove(index);
	}

	public void setCards(List<CardPackage> cards) {
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.priority_adjust_item, null);
		TextView no = (TextView) convertView.findViewById(R.id.my_use_card_no);
		TextView number = (TextView) convertView.findViewById(R.id.card_number);
		TextView bindTime = (TextView) convertView.findViewById(R.id.bind_time);
		TextView failureTime = (TextView) convertView.findViewById(R.id.failure_time);
		TextView totalTraffic = (TextView) convertView.findViewById(R.id.total_traffic);
		CardPackage cp = cards.get(position);
		no.setText(String.valueOf(position+1));
		String sendNumber = cp.getSendusernum();
		// With a sender number, SendDescriptionTask gets the number view and that number;
		// otherwise the view shows the card id after its label.
		if (sendNumber != null && !"".equals(sendNumber)) {
			SendDescriptionTask sdt = new SendDescriptionTask(number, null, context, sendNumber);
			sdt.execute(1000);
		} else{
			number.setText(context.getResources().getString(R.string.network_priority_pk_cardId)+cp.getCardId());
		}
		bindTime.setText(context.getResources().getString(R.string.network_priority_pk_cardCd) + cp.getLastBandDate());
		failureTime.setText(context.getResources().getString(R.string.network_priority_pk_cardEd) + cp.getExpireDate());
		// Used traffic is in K: from 1024 up it is shown in M, so 1536 becomes 1.5M; below that it
		// stays in K. The limit is always shown in M.
		if (cp.getUsedValue() >= 1024.0) {
			totalTraffic.setText(context.getResources().getString(R.string.network_priority_pk_cardTv) + cp.getUsedValue() / 1024.0 + "M/" + cp.getMaxLimt() + "M");

		} else {
			totalTraffic.setText(context.getResources().getString(R.string.network_priority_pk_cardTv) + cp.getUsedValue() + "K/" + cp.getMaxLimt() + "M");
		}
		MyProgressBar progressBar = (MyProgressBar) convertView.findViewById(R.id.priority_item_progressBar);
		double proress = 0;
		if (0 != cp.getMaxLimt()) {
			// Progress is the used share in percent: used K over 1024 gives M, times 100, over the
			// M limit, rounded half up to 2 places. 2048 used with a limit of 4 gives 50.0. A zero
			// limit leaves progress at 0 and skips the division.
			double i = cp.getUsedValue() * 100.0 / 1024.0;
			proress = i / cp.getMaxLimt();
			BigDecimal bd = new BigDecimal(proress);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			proress = bd.doubleValue();
		}
		// From 80 percent up the bar switches to the alarm drawable.
		if (proress < 80.0) {
			progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_drawable_bg));
		} else {
			progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_drawable_bg_alarm));
		}
		progressBar.setProgressValue(proress);
		return convertView;
	}

}
