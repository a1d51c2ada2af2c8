/*
 * Routes clicks on the sender bonus details screen by view id: back, continue sending to contacts,
 * continue via WeChat, and retrieving unclaimed traffic. The contact path builds the contact
 * select dialog on the first click and wires its confirm button. Later clicks re-show that dialog
 * and swap in a new position hint view. The WeChat path checks the share helper first and reuses
 * an existing share dialog.
 */
package com.talletia.traffic.ui;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.wxapi.WeixinShareHelper;

class SenderBonusDetailsClickListener implements View.OnClickListener {

	final SenderBonusDetailsActivity activity;

	/**
	 * Hint view currently added to the dialog's window manager. It is kept so the next re-show can
	 * remove it before adding a fresh one, and it is null before the first re-show.
	 */
	private TextView contactListPosition;

	SenderBonusDetailsClickListener(SenderBonusDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.priority_back:
				activity.onBackPressed();
				break;
			case R.id.send_bonus_conti:// 继续发红包
				// Rapid repeat clicks are ignored through the activity's shared fast-click check.
				if (SenderBonusDetailsActivity.isFastClick()) {
					break;
				}
				if (activity.adapter == null) {
					// 弹出联系人选择框
					Log.i("dev.gamma","创建选择联系人对话框");
					activity.adapter = new ContactSelectDialog(activity);
					// 设置“确认”的点击事件
					activity.adapter.confirmButton
							.setOnClickListener(new InviteContactClickListener(this));
				} else {
					// Each re-show inflates a new invisible indicator view that cannot be touched
					// or focused. It replaces the previous one in the window and is handed to the side bar.
					activity.adapter.dialog.show();
					TextView mContactListPosition = (TextView) LayoutInflater.from(activity).inflate(
							R.layout.contact_list_position, null);
					mContactListPosition.setVisibility(View.INVISIBLE);
					WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(
							WindowManager.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.WRAP_CONTENT,
							WindowManager.LayoutParams.TYPE_APPLICATION,
							WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
									| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
							PixelFormat.TRANSLUCENT);
					if (contactListPosition != null) {
						activity.adapter.windowManager.removeView(contactListPosition);
					}
					activity.adapter.windowManager.addView(mContactListPosition, mLayoutParams);
					contactListPosition = mContactListPosition;
					activity.adapter.sideBar.setHintView(mContactListPosition);
				}
				break;
			case R.id.send_bonus_conti_weixin:// 继续发红包 微信
				// When WeChat is not available, a toast is shown and no share dialog opens.
				if(WeixinShareHelper.getInstance().isAvailable()){
					if (activity.shareDialog != null){
						activity.shareDialog.show();
					}else{
						activity.showShareDialog();
					}
				}else{
					Toast.makeText(activity, R.string.wx_share_errcode_no_app,Toast.LENGTH_SHORT).show();
				}
				
				break;
			case R.id.retrieve_rec_btn:// 回收未领的流量
				activity.reloadRecord();
				break;
		}
	}
}
