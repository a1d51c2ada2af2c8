/*
 * Handles messages on the distribute screen by their what code. Code 1 closes the loading dialog
 * and the share dialog, and code 2 asks the activity for its result dialog. Code 3 shows a warning
 * that lists numbers. Its message.obj holds those numbers joined by '$', and each listed number is
 * removed from shareHelper.selectedContacts before the dialog is built. As a result,
 * ContinueSendListener's call to sendBonus starts with only the contacts that remain. Any other
 * code is ignored.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;

class BonusResultHandler extends Handler
{
    final BonusDistributeActivity activity;

    BonusResultHandler(BonusDistributeActivity distributeActivity)
    {
        super();
        activity = distributeActivity;
    }

    // 函数功能：根据消息类型处理发送结果
    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);

        switch (message.what)
        {
            case 1:
                LoadingDialog.getInstance(activity).dismissLoading();
                activity.shareHelper.dialog.dismiss();
                break;

            case 2:
                activity.showResultDialog(1, null, 0, -1);
                break;

            case 3:
                // split takes a regex, so '$' is escaped. For example, "a$b" gives two numbers,
                // and each is shown on its own line.
                String[] numbers = message.obj.toString().split("\\$");
                StringBuffer sb = new StringBuffer();

                for (String receiverNum : numbers)
                {
                    sb.append(receiverNum).append('\n');

                    for (int i = 0; i < activity.shareHelper.selectedContacts.size(); i++)
                    {
                        // Numbers are compared as exact strings, so a contact matches only if its
                        // stored number is written the same way as the listed one.
                        if (activity.shareHelper.selectedContacts.get(i).getNumber().equals(receiverNum))
                        {
                            activity.shareHelper.selectedContacts.remove(i);
                            // 删除后下一个元素移到当前位置
                            i--;
                        }
                    }
                }
                final Dialog dialog = new Dialog(activity,
                        R.style.alertdialog);
                // Outside touches do not close this dialog, but the back key still can.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.alert_dialog_bonus_failed);
                TextView titleTV = (TextView) dialog
                        .findViewById(R.id.dialog_title);
                TextView descTV = (TextView) dialog
                        .findViewById(R.id.dialog_desc);
                TextView desc1TV = (TextView) dialog
                        .findViewById(R.id.dialog_desc1);
                Button cancelBtn = (Button) dialog
                        .findViewById(R.id.button_concel);
                Button confirmBtn = (Button) dialog
                        .findViewById(R.id.button_confirm);
                titleTV.setText(activity
                        .getResourceString(R.string.warm_tips));
                descTV.setText(activity
                        .getResourceString(R.string.bonus_send_dif_group));
                desc1TV.setText(sb);
                cancelBtn.setText(activity.getResourceString(R.string.cancel));
                // Cancel only closes the dialog; the contacts already removed stay removed.
                cancelBtn.setOnClickListener(new CancelDialogListener(this,
                        dialog));
                confirmBtn.setText(activity
                        .getResourceString(R.string.continue_operation));
                confirmBtn.setOnClickListener(new ContinueSendListener(this,
                        dialog));

                // When every contact has been removed, there is nobody left to send to. Continue
                // is made unclickable, and the two buttons swap styles so cancel looks like the
                // main choice.
                if (activity.shareHelper.selectedContacts == null
                        || activity.shareHelper.selectedContacts.size() == 0)
                {
                    confirmBtn.setClickable(false);
                    confirmBtn
                            .setBackgroundResource(R.drawable.button_cancle_style);
                    confirmBtn.setPadding(20, 5, 20, 5);
                    cancelBtn
                            .setBackgroundResource(R.drawable.button_sure_style);
                    cancelBtn.setPadding(20, 5, 20, 5);
                }
                dialog.show();
                break;
        }
    }
}
