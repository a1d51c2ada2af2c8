/*
 * Handles the status reply on the main thread. It hides the loading dialog and reports a null
 * reply through the activity's dialog helper. Otherwise it enables the grab button only when
 * rltCode is 0, and for any other code disables it and shows the server's description.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;

class HuixuerFirstInfoHandler extends Handler {
    
    final HuixuerActFirstActivity activity;
    
    HuixuerFirstInfoHandler(HuixuerActFirstActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // 取消加载状态
        LoadingDialog.getInstance(activity).dismissLoading();
        // 服务器返回的结果
        ResponseInfo response = (ResponseInfo) msg.obj;
        // 如果请求服务器失败，提示用户
        if (null == response) {
            // Both failure paths call postMessage with type 0 and a null third argument.
            activity.dialogHelper.postMessage(0, activity.getResources()
                    .getString(R.string.request_failed_tip),
                    null);
        } else {
            // 请求服务器成功，根据返回值判断是否可进行抢红包操作，不可则弹出提示框
            if (0 == response.getRltCode()) {
                activity.grabButton.setEnabled(true);
            } else {
                activity.grabButton.setEnabled(false);
                // 提示失败原因
                activity.dialogHelper.postMessage(0, response.getDescription(), null);
            }
        }
    }
    
}
