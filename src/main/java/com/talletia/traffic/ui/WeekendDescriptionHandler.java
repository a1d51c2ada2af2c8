/*
 * Shows the weekend activity description in the fragment's web view on the handler's looper
 * thread. A null reply loads a fixed failure text instead, and both cases pass 13 as the second
 * loadHtml argument.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;

/**
 * 特价周末：活动描述handler
 */
class WeekendDescriptionHandler extends Handler {

    final SpecialWeekendFragment fragment;

    WeekendDescriptionHandler(SpecialWeekendFragment specialWeekendFragment) {
        fragment = specialWeekendFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        if (responseInfo == null) {
            fragment.webView.loadHtml("活动描述获取失败...",13);
        } else {
            fragment.webView.loadHtml(responseInfo.getDescription(),13);
        }
    }
}
