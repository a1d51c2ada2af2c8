/*
 * Handles the feedback reply on the main thread. It hides the loading dialog on every outcome,
 * then shows a failure toast for a null reply. For rltCode 0 it shows a success toast and closes
 * the screen; for any other code it shows the server's description.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;

class FeedBackResultHandler extends Handler {

    final FeedBackActivity activity;

    FeedBackResultHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();
        // msg.what is not checked, so any message sent to this handler is read as a feedback
        // reply.
        if (null == msg.obj){
            // 如果返回为null，表示请求服务器出现异常
            Toast.makeText(activity, activity.requestFailedTip,
                    Toast.LENGTH_SHORT).show();
        } else {
            // 根据返回值判断反馈是否成功
            if (0 == ((ResponseInfo) msg.obj).getRltCode()) {
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.feedback_submit_success),
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(
                        activity,
                        ((ResponseInfo) msg.obj).getDescription(),
                        Toast.LENGTH_SHORT).show();
            }
        }
        
    }
}
