/*
 * Lists sent bonus records, with an optional selection mode for batch read or delete. Each row's
 * checkbox gets a MyBonusSendCheckListener, which records the item's message index in selectedIds
 * and calls updateSelectCount. updateSelectCount rewrites the count and confirm labels and ticks
 * the select-all box when every item is selected. Each row shows the total value as send count
 * times card value, the received/sent ratio, a new-message marker and a status icon.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;

import java.util.ArrayList;
import java.util.List;

public class MessageMySendAdapter extends BaseAdapter {

    private Context context;
    private MyBonusSendViewHolder holder;
    private TextView countText;
    private TextView confirmText;
    private CheckBox selectAllBox;
    /**
     * Message indexes of checked items, kept free of duplicates by the check listener; the host
     * reads it through getSelectedIds.
     */
    List<String> selectedIds = new ArrayList<String>();
    private List<MyBonusSend> sends;

    private boolean selectMode;
    private int operationType; // 0 read, 1 delete

    public MessageMySendAdapter(Context context, List<MyBonusSend> sends) {
        this.context = context;
        this.sends = sends;
    }

    /**
     * updateSelectCount needs the three views this constructor supplies; the two-argument form
     * leaves them null.
     */
    public MessageMySendAdapter(Context context, List<MyBonusSend> sends, TextView countText, TextView confirmText,
            CheckBox selectAllBox) {
        this.context = context;
        this.sends = sends;
        this.countText = countText;
        this.confirmText = confirmText;
        this.selectAllBox = selectAllBox;
    }

    private String getString6(int nameId) {
        return context.getResources().getString(nameId);
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Each literal 0 in the tip strings is replaced by the size, e.g. "0 selected" becomes "3
     * selected". Any other 0 in the text is replaced as well. An operation type other than 0 or 1
     * leaves the confirm text empty. Select-all is ticked only when the size equals the list size.
     */
    public void updateSelectCount(int size) {
        String operationText = "";
        if (operationType == 0) {
            operationText = getString6(R.string.msg_confirm_read);
        } else if (operationType == 1) {
            operationText = getString6(R.string.msg_confirm_delete);
        }
        countText.setText(getString6(R.string.msg_select_count_tip).replace("0", String.valueOf(size)));
        confirmText.setText(operationText.replace("0", String.valueOf(size)));
        if (size != sends.size()) {
            selectAllBox.setChecked(false);
        } else {
            selectAllBox.setChecked(true);
        }
    }

    /**
     * Replacing the list leaves selectedIds as it is.
     */
    public void setSends(List<MyBonusSend> sends) {
        this.sends = sends;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public int getCount() {
        return sends.size();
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
        final MyBonusSend send = sends.get(position);
        if (convertView == null || (!(convertView.getTag() instanceof MyBonusSendViewHolder))) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_mysend_item, null);
            holder = new MyBonusSendViewHolder(MessageMySendAdapter.this);
            holder.desc = (TextView) convertView.findViewById(R.id.bonus_mysend_des);
            holder.value = (TextView) convertView.findViewById(R.id.bonus_mysend_value);
            holder.date = (TextView) convertView.findViewById(R.id.bonus_mysend_date);
            holder.info = (TextView) convertView.findViewById(R.id.bonus_mysend_info);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.select_checkbox);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_rel);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.bonus_mysend_status);
            convertView.setTag(holder);
        } else {
            holder = (MyBonusSendViewHolder) convertView.getTag();
        }

        // The listener is replaced before setChecked below, so restoring a recycled row's state
        // updates this row's item and not the previous one. If the checked state changes,
        // setChecked still fires the listener, which re-runs updateSelectCount.
        holder.selectBox.setOnCheckedChangeListener(new MyBonusSendCheckListener(this, send));
        if (selectMode) {
            holder.selectBox.setVisibility(View.VISIBLE);
            holder.selectBox.setChecked(send.isSelectStatus());
        } else {
            holder.selectBox.setVisibility(View.GONE);
        }
        // Looked up on every bind because the holder does not keep it.
        ImageView img_newMsg = (ImageView) convertView.findViewById(R.id.img_newMsg);

        // A non-numeric or null count or value is logged and leaves the total at 0, and a negative
        // count is treated as 0. For example, count 3 and value 50 give 150, and count -2 gives 0.
        int cardTotalValue = 0;
        try {
            int count = Integer.valueOf(send.getSendcount()).intValue();
            int value = Integer.valueOf(send.getCardvalue()).intValue();
            cardTotalValue = (count > 0 ? count : 0) * value;
        } catch (Exception e) {
            Log.e("", "MessageMySendAdapter.getView Integer.valueOf(bonusSend.getSendcount() Error");
        }
        holder.value.setText(cardTotalValue + "");
        holder.date.setText(send.getCreatedate());
        holder.info.setText(send.getReceivecount() + "/" + send.getSendcount());

        // Read flag "1" shows the new-message marker and "2" hides it; any other value leaves the
        // recycled view's visibility unchanged.
        if ("1".equals(send.getIsread())) {
            img_newMsg.setVisibility(View.VISIBLE);
        } else if ("2".equals(send.getIsread())) {
            img_newMsg.setVisibility(View.GONE);
        }

        int receivedCount = 0;
        int sendedCount = 0;
        int expireFlag = 0;
        // Null or empty fields stay 0; any other text goes through parseIntOrZero.
        if (send.getReceivecount() != null && !"".equals(send.getReceivecount())) {
            receivedCount = BonusSenderHistoryAdapter.parseIntOrZero(send.getReceivecount());
        }
        if (send.getSendcount() != null && !"".equals(send.getSendcount())) {
            sendedCount = BonusSenderHistoryAdapter.parseIntOrZero(send.getSendcount());
        }
        if (send.getExpireflag() != null && !"".equals(send.getExpireflag())) {
            expireFlag = BonusSenderHistoryAdapter.parseIntOrZero(send.getExpireflag());
        }

        // All-received takes precedence over expiry, so 5/5 with expire flag 1 shows the
        // all-accepted icon. Missing counts are both 0, which also counts as all received.
        if (receivedCount == sendedCount) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_mysend_allaccepted));
        } else if (1 == expireFlag) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_mysend_outdate));
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
