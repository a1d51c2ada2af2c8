/*
 * Finishes a delivery request on the UI thread: it closes the loading dialog, re-enables the
 * activity's delivery button, then reads a ResponseInfo from the message object and reports
 * failures through the activity's message notifier.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;

/**
 * 终端领取活动处理
 *
 *
 */
class ActsDeliveryHandler extends Handler {
	/**
	 * 所属activity
	 */
	private final ActsDeliveryActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	ActsDeliveryHandler(ActsDeliveryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 领取活动后执行处理逻辑
	 */
	@Override
	public void handleMessage(Message msg) {
		// 关闭动画
		LoadingDialog.getInstance(activity).dismissLoading();
		ResponseInfo responseInfo = (ResponseInfo) msg.obj;
		// 恢复“赠送按钮”可用
		activity.deliveryButton.setEnabled(true);
		// 兑换失败显示对应信息
		if (responseInfo == null) {
			// A null reply means the request itself failed, so a fixed string resource is shown; a
			// reply with result code 0 posts nothing here.
			activity.messageNotifier.postMessage(0, activity.getResources().getString(R.string.request_failed_tip), null);
		} else if (responseInfo.getRltCode() != 0) {
			activity.messageNotifier.postMessage(0, responseInfo.getDescription(), null);
		}
	}
}
