/*
 * Closes the success dialog opened by SendResultHandler and then calls loadDetail on the activity.
 * The activity is reached through the handler's owner listener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

// 处理单个视图事件的事件监听器的对象
class ConfirmListener implements View.OnClickListener
{
    final SendResultHandler owner;

    ConfirmListener(SendResultHandler handler, Dialog dialog)
    {
        super();
        owner = handler;
        dialog1 = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog1.dismiss();
        owner.owner.activity.loadDetail();
    }

    final Dialog dialog1;
}
