/*
 * Handles the Huixuer activity query reply on the main thread. It hides the loading dialog,
 * reports a null reply through the dialog helper with the request failed text, and passes any
 * other reply to showResultDialog.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.HuiXuerAct1Bean;

class HuixuerFirstListHandler extends Handler {
    
    final HuixuerActFirstActivity activity;
    
    HuixuerFirstListHandler(HuixuerActFirstActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // 取消加载的对话框
        LoadingDialog.getInstance(activity).dismissLoading();
        // 获取服务器端返回的对象
        HuiXuerAct1Bean response = (HuiXuerAct1Bean) msg.obj;
        if (null == response) {
            // 如果服务器返回null，则提示用户
            activity.dialogHelper.postMessage(0,
                    activity.getResources().getString(R.string.request_failed_tip),
                    null);
        } else {
            activity.showResultDialog(response);
        }
    }
    
}
