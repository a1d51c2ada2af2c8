/*
 * FriendSelectAdapter builds one listener for each row it binds and attaches it to that row's
 * checkbox. On every change it also leaves the touched friend's name and phone on the activity.
 */
package com.talletia.traffic.ui;

import android.widget.CompoundButton;

import com.talletia.traffic.beans.Friends;

/**
 * Keeps the static ContactSelectActivity.selectedFriends list in step with one row's checkbox.
 */
class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final FriendSelectAdapter adapter;
    final int position;
    
    ContactCheckListener(FriendSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onCheckedChanged(
            CompoundButton buttonView, boolean isChecked) {
        // Spaces are stripped from both name and phone so the entry matches the key
        // FriendSelectAdapter builds when deciding whether to show the box checked.
        adapter.activity.contactName = adapter.friends.get(position).getFriendName().toString().replaceAll(" ","");
        adapter.activity.contactPhone = adapter.friends.get(position).getFriendPhone().toString().replaceAll(" ","");
        Friends selectedFriends = new Friends();
        selectedFriends.setFriendName(adapter.activity.contactName);
        selectedFriends.setFriendPhone(adapter.activity.contactPhone);
        // contains and remove compare through Friends.equals, so matching depends on that method
        // treating entries with the same stripped name and phone as equal; a match blocks a second
        // add.
        if (isChecked) {
            if (!ContactSelectActivity.selectedFriends.contains(selectedFriends)) {
                ContactSelectActivity.selectedFriends.add(selectedFriends);
            }
        } else {
            if (ContactSelectActivity.selectedFriends.contains(selectedFriends)) {
                ContactSelectActivity.selectedFriends.remove(selectedFriends);
            }
        }

    }
    
}
