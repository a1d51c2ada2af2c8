/*
 * Rows are recycled through a FriendViewHolder stored in the view tag. On each bind, the checkbox
 * state comes from whether the static selection contains a Friends built from the row's name and
 * phone with spaces removed. A ContactCheckListener for that position is then attached, so a
 * recycled checkbox follows the current data, not its previous row.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.Friends;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.List;

/**
 * Lists friends with one checkbox each; checking a row adds it to, or removes it from, the static
 * ContactSelectActivity.selectedFriends list.
 */
class FriendSelectAdapter extends BaseAdapter {

    final ContactSelectActivity activity;

    private LayoutInflater inflater;

    /**
     * Package visible so ContactCheckListener can read the friend at its position.
     */
    List<Friends> friends;

    /**
     * Only the holder of the latest bind; each getView call overwrites it.
     */
    private FriendViewHolder holder;


    public FriendSelectAdapter(ContactSelectActivity activity, Context context,
            List friends) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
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
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position, which this class leaves
        // at the BaseAdapter default.
        return false;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new FriendViewHolder(this);
            
            convertView = inflater.inflate(
                    R.layout.contact_select_item, null);
            //联系人的选中状态
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.contact_checked);
            //联系人名字和电话号码显示
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.contact_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.contact_phonenum);
            convertView.setTag(holder);
        } else {

            holder = (FriendViewHolder) convertView.getTag();

        }
        holder.nameText.setText(friends.get(position).getFriendName());
        holder.phoneText.setText(friends.get(position).getFriendPhone());
        //联系人选中监听
        holder.checkBox.setOnCheckedChangeListener(null);
        // With the previous listener removed just above, setChecked below cannot fire
        // ContactCheckListener for a recycled row's old position; emptyIfNull avoids a null before
        // the spaces are stripped.
        Friends shown = new Friends();
        shown.setFriendName(TrafficFormatUtil.emptyIfNull(friends.get(position).getFriendName()).replaceAll(" ",""));
        shown.setFriendPhone(TrafficFormatUtil.emptyIfNull(friends.get(position).getFriendPhone()).replaceAll(" ",""));
        holder.checkBox.setChecked(ContactSelectActivity.selectedFriends.contains(shown));
        // Attaching the listener after setChecked means only later changes to the box update the
        // selection.
        holder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, position));
        return convertView;
    }


}
