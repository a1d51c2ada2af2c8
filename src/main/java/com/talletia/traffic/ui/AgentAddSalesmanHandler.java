/*
 * Finishes setting up the contact-picking screen on the UI thread, working directly on fields
 * owned by AgentAddSalesmanActivity. Code 0x0 builds the selection adapter over the activity's
 * contact list and links the side index bar to the list. It also floats a letter-hint view over
 * the window. Code 0x4 only refreshes the adapter that 0x0 created.
 */
package com.talletia.traffic.ui;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.contact.util.SideBar;

class AgentAddSalesmanHandler extends Handler {
	
	private AgentAddSalesmanActivity activity;
	
	AgentAddSalesmanHandler(AgentAddSalesmanActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0x0:
			// Code 0x4 calls notifyDataSetChanged on the adapter assigned here, so it relies on a
			// 0x0 message having been handled first.
			activity.contactAdapter = new ContactSelectAdapter(activity, activity, activity.contactList);
			activity.contactListView.setAdapter(activity.contactAdapter);
			activity.sideBar = (SideBar)activity.findViewById(R.id.sideBar);
			activity.sideBar.setListView(activity.contactListView);
			activity.countText = (TextView)LayoutInflater.from(activity).inflate(R.layout.contact_list_position, null);
			activity.countText.setVisibility(View.INVISIBLE);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
	                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
	                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
	                PixelFormat.TRANSLUCENT);
			// The hint view is added to the WindowManager rather than the layout. Its flags make
			// it neither focusable nor touchable, so touches pass through to the list beneath.
			activity.windowManager.addView(activity.countText, lp);
			activity.sideBar.setHintView(activity.countText);
			// Any earlier selection is cleared each time the list is rebuilt.
			activity.selectedContacts.clear();
			if(activity.contactList.size() > 0){
				activity.noneTipView.setVisibility(View.GONE);
			}else{
				activity.noneTipView.setVisibility(View.VISIBLE);
			}
			break;
		case 0x4:
			activity.contactAdapter.notifyDataSetChanged();
			if(activity.noneTipView.isShown()){
				activity.noneTipView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		
	}

}
