/*
 * Receives the Thursday activity info on the handler's looper thread and stores it on the fragment
 * as responseInfo.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.TrafficFormatUtil;

/**
 * 特价周四：活动描述handler
 */
class SpecialThuActivityHandler extends Handler {

    final SpecialThuFragment fragment;

    SpecialThuActivityHandler(SpecialThuFragment specialThuFragment) {
        fragment = specialThuFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.responseInfo = (ResponseInfo) msg.obj;
        // A null reply only sets the failure text, and the web view keeps what it showed before; a
        // non-null reply refreshes both the time section and the description.
        if (fragment.responseInfo == null) {
            fragment.actTimeView.setText("活动时间获取失败...");
        } else {
            fragment.actTimeView.setText(TrafficFormatUtil.emptyIfNull(fragment.responseInfo.getActTimeSection()));
            fragment.webView.loadHtml(fragment.responseInfo.getDescription(), 12);
        }
    }
}
