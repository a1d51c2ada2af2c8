/*
 * Lists system messages, with an optional selection mode for batch read or delete. Each row's
 * checkbox gets a SysMessageCheckListener, which records the message index in selectedIds and
 * calls updateSelectCount. updateSelectCount rewrites the count and confirm labels and ticks
 * select-all when every message is selected. Rows render the message text as HTML, along with its
 * creation date and a new-message marker.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageSys;

import java.util.ArrayList;
import java.util.List;

public class SysMessageAdapter extends BaseAdapter {

    private Context context;
    private SysMessageViewHolder holder;
    private TextView countText;
    private TextView confirmText;
    private CheckBox selectAllBox;
    /**
     * Indexes of checked messages; the host reads it through getSelectedIds.
     */
    List<String> selectedIds = new ArrayList<String>();
    private List<TrafficMessageSys> messages;

    private boolean selectMode;
    private int operationType; // 0 read, 1 delete

    public SysMessageAdapter(Context context, List<TrafficMessageSys> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Supplies the views that updateSelectCount writes to; the two-argument form leaves them null.
     */
    public SysMessageAdapter(Context context, List<TrafficMessageSys> messages, TextView countText,
            TextView confirmText, CheckBox selectAllBox) {
        this.context = context;
        this.messages = messages;
        this.countText = countText;
        this.confirmText = confirmText;
        this.selectAllBox = selectAllBox;
    }

    private String getString7(int nameId) {
        return context.getResources().getString(nameId);
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Replaces each 0 in the tip texts with the size, e.g. size 2 turns "0 items" into "2 items".
     * An operation type other than 0 or 1 leaves the confirm text empty. Select-all is ticked only
     * when the size equals the message count.
     */
    public void updateSelectCount(int size) {
        String operationText = "";
        if (operationType == 0) {
            operationText = getString7(R.string.msg_confirm_read);
        } else if (operationType == 1) {
            operationText = getString7(R.string.msg_confirm_delete);
        }
        countText.setText(getString7(R.string.msg_select_count_tip).replace("0", String.valueOf(size)));
        confirmText.setText(operationText.replace("0", String.valueOf(size)));
        if (size != messages.size()) {
            selectAllBox.setChecked(false);
        } else {
            selectAllBox.setChecked(true);
        }
    }

    /**
     * Does not clear selectedIds.
     */
    public void setMessages(List<TrafficMessageSys> messages) {
        this.messages = messages;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public int getCount() {
        return messages.size();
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
        final TrafficMessageSys message = messages.get(position);
        if (convertView == null || (!(convertView.getTag() instanceof SysMessageViewHolder))) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_sys_item, null);
            holder = new SysMessageViewHolder(SysMessageAdapter.this);
            holder.desc = (TextView) convertView.findViewById(R.id.bonus_sys_des);
            holder.date = (TextView) convertView.findViewById(R.id.bonus_sys_date);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.select_checkbox);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_rel);
            convertView.setTag(holder);
        } else {
            holder = (SysMessageViewHolder) convertView.getTag();
        }

        // Set before setChecked so that any change event from restoring state updates this row's
        // message.
        holder.selectBox.setOnCheckedChangeListener(new SysMessageCheckListener(this, message));
        if (selectMode) {
            holder.selectBox.setVisibility(View.VISIBLE);
            holder.selectBox.setChecked(message.isSelectStatus());
        } else {
            holder.selectBox.setVisibility(View.GONE);
        }
        // Not cached in the holder, so it is looked up on each bind.
        ImageView img_newMsg = (ImageView) convertView.findViewById(R.id.img_newMsg);
        // Message text is parsed as HTML markup; a null text clears the field so a recycled row
        // shows no stale text.
        if (null != message.getMsgtext()) {
            holder.desc.setText(Html.fromHtml(message.getMsgtext()));
        } else {
            holder.desc.setText("");
        }

        holder.date.setText(message.getMsgcreatedate());

        // Flag "1" shows the new-message marker and "2" hides it; anything else keeps the recycled
        // row's state.
        if ("1".equals(message.getIsread())) {
            img_newMsg.setVisibility(View.VISIBLE);
        } else if ("2".equals(message.getIsread())) {
            img_newMsg.setVisibility(View.GONE);
        }
        return convertView;
    }

}
