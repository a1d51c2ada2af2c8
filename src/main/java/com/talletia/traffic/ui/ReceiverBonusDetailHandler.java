/*
 * Handles the reply to a bonus-detail request and updates the activity. A null payload shows a
 * failure toast and closes the loading dialog. A message with what 0 copies values from
 * bonusDetail, then redraws the bonus info, adapter and comments.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;

/*
 * 请求红包详情
 */
class ReceiverBonusDetailHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		if(msg.obj == null) {
			Toast.makeText(this.activity, this.activity.getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
			LoadingDialog.getInstance(this.activity).dismissLoading();
			return ;
		}
		switch(msg.what){
		case 0:
			// msg.obj is only null-checked; the values are read from the activity's bonusDetail,
			// which must already be set when this message arrives.
			this.activity.bonusSize = this.activity.bonusDetail.getTotalvalue();
			this.activity.receiveTime = this.activity.bonusDetail.getReceivetime();
			this.activity.deadline = this.activity.bonusDetail.getExpiredate();
			this.activity.showBonusInfo(); //显示红包信息
			this.activity.refreshAdapter();
			this.activity.reloadComments(); //评论列表
			break;
		default:
			break;
		}
	}
	
	ReceiverBonusDetailHandler(RecieverBonusDetailActivity activity){this.activity = activity;}
	final RecieverBonusDetailActivity activity;
}
