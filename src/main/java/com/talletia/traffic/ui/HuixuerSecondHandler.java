/*
 * Receives the card type list on the main thread, hides the loading dialog, and shows a failure
 * toast for a null result. For what = 0 it installs a new CardTypeAdapter over the list. It then
 * shows the list when the list has items, or the empty layout when it has none.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

import java.util.ArrayList;

class HuixuerSecondHandler extends Handler {
    
    final HuixuerActSecondActivity activity;
    
    HuixuerSecondHandler(HuixuerActSecondActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // 取消加载状态
        LoadingDialog.getInstance(activity).dismissLoading();
        // 如果请求服务器的结果为null，则提示用户
        if (null == msg.obj) {
            Toast.makeText(activity, R.string.request_failed_tip, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Only what = 0 is handled; other codes do nothing after the dialog is dismissed.
            switch (msg.what) {
            case 0:
                ArrayList cardTypes = (ArrayList) msg.obj;
                // 设置适配器
                activity.listView.setAdapter(new CardTypeAdapter(activity, activity,
                        cardTypes));
                // The adapter is installed before visibility is chosen, so even an empty result
                // leaves an adapter on the list view.
                if (cardTypes.size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
