/*
 * Receives a ResponseInfo for the Saturday activity. A null reply shows the empty view with the
 * connection-failed image; otherwise the activity time is shown and SpecialSatLoadThread is
 * started with this handler. It reads msg.obj without looking at msg.what.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.TrafficFormatUtil;

/**
 * 嗨周六活动提示信息Handler
 *
 */
class SatInfoHandler extends Handler {
	/**
	 * 所属fragment
	 */
	final SpecialSatFragment fragment;
	
	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	SatInfoHandler(SpecialSatFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * 处理接收到的嗨周六活动提示信息
	 */
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(fragment.getActivity()).dismissLoading();
		fragment.responseInfo = (ResponseInfo) msg.obj;
		if (fragment.responseInfo == null) {// 获取活动提示信息失败
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.mainView.setVisibility(View.GONE);
			fragment.emptyImage.setImageResource(R.drawable.conn_failed);
		} else {// 获取活动提示信息成功
			fragment.actTimeView.setText(TrafficFormatUtil.emptyIfNull(fragment.responseInfo.getActTimeSection()));
			new SpecialSatLoadThread(this).start();
		}
	}
}
