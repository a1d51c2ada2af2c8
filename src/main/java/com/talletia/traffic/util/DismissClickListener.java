/*
 * Dismisses the dialog passed in at construction whenever the view it is attached to is clicked,
 * and does nothing else.
 */
package com.talletia.traffic.util;

import android.app.Dialog;
import android.view.View;

/**
 * 取消点击事件
 */
class DismissClickListener implements View.OnClickListener
{
    final AlertDialogBase owner;
    final Dialog dialog;

    DismissClickListener(AlertDialogBase owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
