/*
 * Lists received traffic bonuses with sender, amount, date, an unread marker and a not-received
 * marker. In edit mode every row shows a checkbox. Its BonusCheckedListener keeps each bonus's
 * select flag and the shared selectedIds list in step and calls updateSelectCount.
 * updateSelectCount writes the count, writes a read or delete confirmation chosen by actionType,
 * and syncs the select-all box. Contact names found while binding are stored back on the bonus
 * through setSendName.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageMyRecAdapter extends BaseAdapter {
	private Context context;
	private List<TrafficMessageRecBonus> bonuses;

	private boolean editMode;
	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	private MessageMyRecViewHolder holder;
	List<String/* msg index */> selectedIds;
	private int actionType; // 0:mark as read, 1:delete its info
	private TextView countView;
	private TextView hintView;
	private CheckBox selectAllBox;

	public MessageMyRecAdapter(Context context,
			List<TrafficMessageRecBonus> bonuses) {
		this.selectedIds = new ArrayList<String>();
		this.context = context;
		this.bonuses = bonuses;
	}

	public MessageMyRecAdapter(Context context,
			List<TrafficMessageRecBonus> bonuses, TextView countView,
			TextView hintView, CheckBox selectAllBox) {
		this.selectedIds = new ArrayList<String>();
		this.context = context;
		this.bonuses = bonuses;
		this.countView = countView;
		this.hintView = hintView;
		this.selectAllBox = selectAllBox;
	}

	private String getString5(int strId) {
		return this.context.getResources().getString(strId);
	}

	public List<String> getSelectedIds() {
		return selectedIds;
	}

	/**
	 * Needs countView, hintView and selectAllBox, which only the five-argument constructor sets.
	 * Action types other than 0 and 1 leave the hint empty.
	 */
	public void updateSelectCount(int number) {
		String confirmActionTip = "";
		if (actionType == 0) {
			confirmActionTip = getString5(R.string.msg_confirm_read);
		} else if (actionType == 1) {
			confirmActionTip = getString5(R.string.msg_confirm_delete);
		}
		// Each character 0 in the texts is replaced by the count; with 3 selected, every 0 becomes
		// 3.
		countView.setText(getString5(R.string.msg_select_count_tip).replace(
				"0", String.valueOf(number)));
		hintView.setText(confirmActionTip.replace("0", String.valueOf(number)));
		// Select-all is checked exactly when the count equals the list size, so an empty list with
		// nothing selected shows the box checked.
		if (number != bonuses.size()) {
			selectAllBox.setChecked(false);
		} else {
			selectAllBox.setChecked(true);
		}
	}

	public void setBonuses(List<TrafficMessageRecBonus> bonuses) {
		this.bonuses = bonuses;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public void setActionType(int type) {
		this.actionType = type;
	}

	@Override
	public int getCount() {
		return this.bonuses.size();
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
		TrafficMessageRecBonus bonus = bonuses.get(position);
		// A recycled view is reused only when its tag is this adapter's holder type; otherwise a
		// fresh row is inflated.
		if (convertView == null || !(convertView.getTag() instanceof MessageMyRecViewHolder)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.message_myrec_item, null);
			holder = new MessageMyRecViewHolder(this);
			holder.descView = (TextView) convertView
					.findViewById(R.id.bonus_myrec_des);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.bonus_myrec_value);

			holder.dateView = (TextView) convertView
					.findViewById(R.id.bonus_myrec_date);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.select_checkbox);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_rel);
			convertView.setTag(holder);
		}else {
			holder = (MessageMyRecViewHolder) convertView.getTag();
		}
		// The listener is attached before setChecked, so a change made below updates this row's
		// bonus and not the bonus a recycled view last showed.
		CompoundButton.OnCheckedChangeListener checkedListener = new BonusCheckedListener(this,
				bonus);
		holder.checkBox.setOnCheckedChangeListener(checkedListener);
		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(bonus.isSelectStatus());
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		ImageView info = (ImageView) convertView
				.findViewById(R.id.bonus_myrec_info_false);
		ImageView img_newMsg = (ImageView) convertView
				.findViewById(R.id.img_newMsg);

		// A read state that matches neither constant leaves the marker as the recycled view had
		// it.
		if (TrafficMessageRecBonus.IS_READ_FALSE.equals(bonus.getIsread())) {
			img_newMsg.setVisibility(View.VISIBLE);
		} else if (TrafficMessageRecBonus.IS_READ_TRUE.equals(bonus.getIsread())) {
			img_newMsg.setVisibility(View.GONE);
		}
		String sendnumber = bonus.getSendnumber();
		if (sendnumber == null || "".equals(sendnumber)) {
			holder.descView.setText("");
		} else {
			// A contact name, when found, is shown first. Otherwise the number without its country
			// code is followed by the sent-by text, and the raw number is shown if stripping the
			// country code gives null.
			String sendname = new NetworkUtils().lookupContactName(context,
					sendnumber);
			if (sendname == null) {
				String sendShortnumber = PhoneNumberUtil.getInstance()
						.removeCountryCode(sendnumber);
				String sendString = sendShortnumber != null ? sendShortnumber
						+ context.getResources().getString(
								R.string.mc_my_rec_send)
						: sendnumber;
				holder.descView.setText(sendString);
			} else {
				holder.descView.setText(sendname + "发的红包");
				// Storing the name on the bonus makes it available to other code that reads the
				// same list.
				this.bonuses.get(position).setSendName(sendname);
			}

		}

		holder.valueView.setText(bonus.getVolumn() + "M");
		holder.dateView.setText(bonus.getReceivedate());
		// The not-received marker shows only when isreceive equals HAS_RECEIVED_FALSE; any other
		// value hides it.
		if (TrafficMessageRecBonus.HAS_RECEIVED_FALSE.equals(bonus.getIsreceive())) {
			info.setVisibility(View.VISIBLE);
		} else {
			info.setVisibility(View.GONE);
		}
		return convertView;
	}

}
