/*
 * Turns useButton back on and sets its text color to -1, the color int for opaque white, then
 * closes its dialog. This lets the user submit again after the dialog.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.view.View;

// 处理单个视图事件的事件监听器的对象
class EnableResetListener implements View.OnClickListener
{
    final BonusDetailClickListener owner;

    EnableResetListener(BonusDetailClickListener listener,
            Dialog dialog)
    {
        super();
        owner = listener;
        dialog1 = dialog;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.useButton.setEnabled(true);
        owner.activity.useButton.setTextColor(-1);
        dialog1.dismiss();
    }

    final Dialog    dialog1;
}
