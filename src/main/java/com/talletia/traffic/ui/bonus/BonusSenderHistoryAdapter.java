/*
 * Shows the user's sent red packets in a list and keeps a multi-select state for them. getView
 * binds each MyBonusSend into a recycled row through a SenderHistoryHolder stored as the row's
 * tag. It also attaches a SenderSelectListener and a SenderDetailClickListener built for that
 * row's item. Checking a box makes SenderSelectListener add or drop the item's msgindex in
 * selectedIds and call updateSelectionUi, which rewrites the count and tip texts and syncs the
 * select-all box. Call setMode and setSelectMode before the list is redrawn, since getView and
 * updateSelectionUi read them.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the history of sent traffic red packets.
 *
 */
public class BonusSenderHistoryAdapter extends BaseAdapter {
	/**
	 * Package-private so SenderDetailClickListener can start activities from it.
	 */
	Context context;
	private List<MyBonusSend> sendList;
	/**
	 * msgindex values of checked rows. SenderSelectListener edits this list directly, and
	 * getSelectedIds hands out this same list.
	 */
	List<String> selectedIds = new ArrayList<String>();
	private CheckBox selectAllBox;
	/**
	 * Picks the tip text in updateSelectionUi: 0 gives the read prompt, 1 the delete prompt, and
	 * any other value leaves the tip empty.
	 */
	private int mode;
	private boolean selectMode;
	private TextView countText;
	private TextView tipText;

	public BonusSenderHistoryAdapter(Context context, List<MyBonusSend> sendList,
                                     TextView countText, TextView tipText, CheckBox selectAllBox) {
		this.context = context;
		this.sendList = sendList;
		this.countText = countText;
		this.tipText = tipText;
		this.selectAllBox = selectAllBox;
	}
	
	private String getString2(int resId) {
    	return context.getResources().getString(resId);
    }

	/**
	 * Integer.parseInt throws NumberFormatException for null, blank or non-numeric text, so each
	 * of those yields 0; for example "12" gives 12 and "abc" gives 0.
	 */
	static int parseIntOrZero(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	 
	public List<String> getSelectedIds() {
        return selectedIds;
    }
	
	public void updateSelectionUi(int count) {
        String status_tip = "";
        if (mode == 0) {
        	
            status_tip = getString2(R.string.msg_confirm_read);
            
        } else if (mode == 1) {
        	
            status_tip = getString2(R.string.msg_confirm_delete);
            
        }
        // Every "0" in the resource text is replaced by the count, so with count 12 a single "0"
        // placeholder becomes "12".
        countText.setText(getString2(R.string.msg_select_count_tip).replace("0", String.valueOf(count)));
        tipText.setText(status_tip.replace("0", String.valueOf(count)));
        // The select-all box is checked only when the count equals the list size. With an empty
        // list and count 0 it ends up checked.
        if (count != sendList.size()) {
        	selectAllBox.setChecked(false);
		} else {
			selectAllBox.setChecked(true);
		}
    }
	 
	 public void setSendList (List<MyBonusSend> sendList) {
		 this.sendList = sendList;
	 }
	 
	 public void setSelectMode(boolean selectMode) {
	        this.selectMode = selectMode;
	 }
	 
	 public void setMode(int mode) {
	    this.mode = mode;
	 }
	 
	@Override
	public int getCount() {
		return sendList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the MyBonusSend at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private int[] iconRes = {R.drawable.icon_sendable_red, 
			R.drawable.icon_sendable_yellow, R.drawable.icon_sendable_green,
			R.drawable.icon_sendable_blue};
	
	/**
	 * Shared across calls and overwritten by each getView, so it only refers to the row being
	 * bound at that moment.
	 */
	private SenderHistoryHolder holder;
	
    private int[] statusRes = {R.drawable.sender_history_all_recieve, R.drawable.sender_history_expired};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyBonusSend bonusSend = sendList.get(position);
		// A recycled row is reused only if its tag is a SenderHistoryHolder. Otherwise a fresh row
		// is inflated, and its views are looked up once and stored in the holder.
		if (convertView != null && convertView.getTag() instanceof SenderHistoryHolder) {
			holder = (SenderHistoryHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bonus_sender_history_item, null);
			
			holder = new SenderHistoryHolder(this);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.bonus_sender_history_item_img);
			holder.description = (TextView) convertView.findViewById(R.id.bonus_sender_history_item_description);
			holder.sendTime = (TextView) convertView.findViewById(R.id.bonus_sender_history_item_sendtime);
			holder.totalCardNum = (TextView) convertView.findViewById(R.id.bonus_sender_history_item_totalcardnum);
			holder.receiveCardNum = (TextView) convertView.findViewById(R.id.bonus_sender_history_item_recievecardnum);
			holder.checkText = (TextView) convertView.findViewById(R.id.bonus_sender_history_item_check);
			holder.selectBox = (CheckBox) convertView.findViewById(R.id.bonus_sender_history_select_checkbox);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.bonus_sender_history_item_state);
			
			convertView.setTag(holder);
		}
		
		int totalCount = 0;
		int totalTraffic = 0;
		try{
			// A zero or negative send count becomes 0. For example, sendcount "5" and cardvalue
			// "10" give 5 cards and 50 M. A parse failure keeps whatever was set before it: a bad
			// cardvalue leaves totalCount 5 but totalTraffic 0, and a bad sendcount leaves both at
			// 0.
			totalCount = Integer.valueOf(bonusSend.getSendcount())>0?Integer.valueOf(bonusSend.getSendcount()):0;
			totalTraffic = totalCount * Integer.valueOf(bonusSend.getCardvalue());
		} catch (Exception e) {
			Log.e("kx.lin", "MessageMySendAdapter.getView Integer.valueOf(bonusSend.getSendcount() Error");
		}
		
		// Icons cycle through the four colours by position, so rows 0, 4 and 8 get the red one.
		holder.icon.setImageResource(iconRes[position % 4]);
		holder.description.setText("流量红包" + totalTraffic + "M(吉林省内用)");
		holder.totalCardNum.setText("共" + totalCount + "个/已领");
		holder.receiveCardNum.setText(bonusSend.getReceivecount());
	    // The listeners are replaced before the setChecked below, so the check change made while
	    // binding reaches this row's item rather than the item the recycled view showed before.
	    holder.selectBox.setOnCheckedChangeListener(new SenderSelectListener(this, bonusSend));
	    holder.checkText .setOnClickListener(new SenderDetailClickListener(this, bonusSend));

		if (selectMode) {
            holder.selectBox.setVisibility(View.VISIBLE);
            holder.checkText.setVisibility(View.GONE);
            // Outside select mode the box is hidden but keeps whatever checked state the recycled
            // view had.
            holder.selectBox.setChecked(bonusSend.isSelectStatus());
        } else {
            holder.selectBox.setVisibility(View.GONE);
            holder.checkText.setVisibility(View.VISIBLE);
        }
		
		holder.sendTime.setText(bonusSend.getCreatedate());
		
		int totalNum =  bonusSend.getReceivecount()  != null && !"".equals(bonusSend.getReceivecount())?parseIntOrZero(bonusSend.getReceivecount()):0;
        int bonusNum =  bonusSend.getSendcount() != null && !"".equals(bonusSend.getSendcount())?parseIntOrZero(bonusSend.getSendcount()):0;
        int expireFlag = bonusSend.getExpireflag()  != null && !"".equals(bonusSend.getExpireflag())?parseIntOrZero(bonusSend.getExpireflag()):0;
        // Fully claimed wins over expired. Sendcount "5" with receivecount "5" shows the
        // all-received stamp even if expireflag is 1, while "3" of "5" with expireflag "1" shows
        // the expired stamp; otherwise no stamp is shown. Missing counts both parse to 0 and so
        // count as fully claimed.
        if (totalNum == bonusNum) {
        	holder.stateIcon.setVisibility(View.VISIBLE);
        	holder.stateIcon.setImageResource(statusRes[0]);
		} else if (1 == expireFlag) {
        	holder.stateIcon.setVisibility(View.VISIBLE);
        	holder.stateIcon.setImageResource(statusRes[1]);
        } else {
        	holder.stateIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
