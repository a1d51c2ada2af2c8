/*
 * Re-enables useButton, sets its text color to -1 (opaque white) and closes the failure dialog
 * from SendResultHandler, so the user can submit again.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

// 处理单个视图事件的事件监听器的对象
class ResetButtonListener implements View.OnClickListener
{
    final SendResultHandler owner;

	ResetButtonListener(SendResultHandler handler, Dialog dialog)
    {
        super();
        owner = handler;
        dialog1 = dialog;
    }

    @Override
    public void onClick(View view)
    {
        owner.owner.activity.useButton.setEnabled(true);
        owner.owner.activity.useButton.setTextColor(-1);
        dialog1.dismiss();
    }

    final Dialog dialog1;
}
