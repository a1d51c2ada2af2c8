/*
 * Runs the contact picker's deferred UI work on the handler's looper. Message 0 copies the
 * application's contacts, clears their flags and the selection, installs the adapter, and wires
 * the side bar to a floating letter hint added through the window manager. Message 4 redraws the
 * list after a manual number is added. Other message codes are ignored.
 */
package com.talletia.traffic.ui.dialog;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.contact.util.SideBar;

import java.util.ArrayList;

class DialogHandler extends Handler {
	final ContactSelectDialog owner;
	
	DialogHandler(ContactSelectDialog contactSelectDialog) {
		this.owner=contactSelectDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 0：加载联系人列表；4：刷新列表
		switch(msg.what){
		case 0:
			// ArrayList.clone is shallow: the list is new but the beans are shared, so resetting
			// flags also resets them in the application's list.
			this.owner.contacts=(ArrayList<ContactBean>) this.owner.app.getContactBeanList().clone();
			for (ContactBean contact : this.owner.contacts) {
				contact.setFlag(0);
			}
			this.owner.adapter = new ContactAdapter(owner,this.owner.activity,this.owner.contacts);
			this.owner.listView.setAdapter(this.owner.adapter);
			this.owner.sideBar=(SideBar) this.owner.dialog.findViewById(R.id.sideBar);
			this.owner.sideBar.setListView(this.owner.listView);
			this.owner.positionView=(TextView) LayoutInflater.from(this.owner.activity).inflate(R.layout.contact_list_position, null);
			this.owner.positionView.setVisibility(View.INVISIBLE);
			// The hint overlay takes neither focus nor touches, so taps pass through to the dialog
			// beneath.
			final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
	                WindowManager.LayoutParams.TYPE_APPLICATION,
	                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE 
	                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
	                PixelFormat.TRANSLUCENT);
			this.owner.windowManager.addView(this.owner.positionView, lp);
			final View hintView = this.owner.positionView;
			final WindowManager hintWindowManager = this.owner.windowManager;
			// Ties the overlay to the list's window: it is removed when the list detaches and
			// re-added on reattach, and the getParent checks stop it from being added or removed
			// twice.
			this.owner.listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					if (hintView.getParent() == null) {
						hintWindowManager.addView(hintView, lp);
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					if (hintView.getParent() != null) {
						hintWindowManager.removeViewImmediate(hintView);
					}
				}
			});
			this.owner.sideBar.setHintView(this.owner.positionView);
			// Each load starts with no selection, matching the cleared flags.
			this.owner.selectedContacts.clear();
			if (this.owner.contacts.size() > 0) {
				this.owner.noneTipView.setVisibility(View.GONE);
			} else {
				this.owner.noneTipView.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			this.owner.adapter.notifyDataSetChanged();
			// A manual number has just been added, so the list is no longer empty.
			if(this.owner.noneTipView.isShown()){
				this.owner.noneTipView.setVisibility(View.GONE);
			}
			break;
		}
	}

}
