/*
 * Receives the card count result on the main thread and hides the loading dialog first. It then
 * shows a failure toast for a null result, starts payment verification for the chosen card type on
 * success, or shows the server's reason in a message dialog.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.CardPayController;

class CardApplyHandler extends Handler {
    
    final CardApplyClickListener listener;
    
    CardApplyHandler(CardApplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // 取消加载提示
        LoadingDialog.getInstance(listener.adapter.activity).dismissLoading();
        // 判断是否服务器处理请求失败
        if (null == msg.obj) {
            Toast.makeText(listener.adapter.activity, R.string.request_failed_tip, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Only what = 1, which CardCountTask sends, is handled; any other code does nothing
            // after the dialog is dismissed.
            switch (msg.what) {
            case 1:
                ResponseInfo response = (ResponseInfo) msg.obj;
                // Only rltCode 0 builds a CardPayController for this listener's card type; any
                // other code shows getDescription in a notifier dialog of type 1 with a fixed
                // title.
                if (0 == response.getRltCode()) {
                    // 请求成功，进入支付
                    CardPayController payController = new CardPayController(
                            listener.adapter
                                    .activity, listener.cardType);
                    payController.startVerification();
                } else {
                    // 提示失败原因
                    new MessageNotifier(listener
                            .adapter.activity)
                            .postMessage(1, response
                                    .getDescription(), "提示");
                }
                break;
            }
        }
    }
    
}
