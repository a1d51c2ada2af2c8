/*
 * Confirm handler for an AlertDialogBase. It dismisses the given dialog and shows the shared
 * LoadingDialog for that activity unless it is already showing. It then starts a new thread
 * running BindApnTask with the dialog base, so that work stays off the click thread.
 */
package com.talletia.traffic.util;

import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.ui.LoadingDialog;

//alertdialog点击确定执行的事件
class DialogConfirmListener
    implements android.view.View.OnClickListener
{

    final Dialog dialog;
    final AlertDialogBase dialogBase;

    DialogConfirmListener(AlertDialogBase dialogBase, Dialog dialog1)
    {
        this.dialogBase = dialogBase;
        dialog = dialog1;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
        if(!LoadingDialog.getInstance(dialogBase.activity).isShowing())
            LoadingDialog.getInstance(dialogBase.activity).initLoading();
        ((new Thread(new BindApnTask(dialogBase)))).start();
    }
}
