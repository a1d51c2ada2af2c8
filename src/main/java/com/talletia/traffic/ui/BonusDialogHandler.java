/*
 * Reacts to three message codes for the bonus details screen on the thread that owns its looper.
 * Code 1 hides the shared loading dialog, and code 2 opens the activity's tip dialog. Code 3
 * removes the numbers carried by the message from the adapter's selected contacts, then shows a
 * failure dialog that lists those numbers. In that dialog, Continue (ContinueListener) sends again
 * to the contacts that remain, and Cancel (CancelListener) only closes it.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;

class BonusDialogHandler extends Handler {

    /**
     * Owning screen; case 3 edits its adapter's selection list in place, and ContinueListener
     * later reads that trimmed list.
     */
    final SenderBonusDetailsActivity activity;

    BonusDialogHandler(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // 结束loading
                LoadingDialog.getInstance(activity).dismissLoading();

                break;
            case 2:
                // 返回成功提示页面
                activity.showTipDialog(1, null, 0, -1);
                break;
            case 3: {
                // msg.obj holds numbers joined by '$', the separator SenderDetailsSendThread also
                // uses; for example "A$B" gives two entries, and the dialog text below becomes
                // "A\nB\n".
                String[] numbers = msg.obj.toString().split("\\$");
                final StringBuffer text = new StringBuffer();
                for (String number2 : numbers) {
                    text.append(number2).append('\n');

                    for (int i = 0; i < activity.adapter.selectedContacts.size(); i++) {
                        if (activity.adapter.selectedContacts.get(i).getNumber().equals(
                                number2)) {
                            // The post-decrement keeps i on the same index after a removal, so the
                            // element that shifts into that slot is still compared; every matching
                            // entry is removed, duplicates included.
                            activity.adapter.selectedContacts.remove(i--);
                        }
                    }
                }

                final Dialog dialog = new Dialog(activity,
                        R.style.alertdialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.alert_dialog_bonus_failed);
                TextView title = (TextView) dialog
                        .findViewById(R.id.dialog_title);
                TextView p1 = (TextView) dialog.findViewById(R.id.dialog_desc);
                TextView p2 = (TextView) dialog.findViewById(R.id.dialog_desc1);
                Button leftButton = (Button) dialog
                        .findViewById(R.id.button_concel);
                Button rigntButton = (Button) dialog
                        .findViewById(R.id.button_confirm);
                title.setText("温馨提示");
                p1.setText(activity.getResources().getString(R.string.bonus_send_dif_group));
                p2.setText(text);
                leftButton.setText("取消");
                leftButton
                        .setOnClickListener(new CancelListener(this, dialog));

                rigntButton.setText("继续");
                rigntButton
                        .setOnClickListener(new ContinueListener(this, dialog));
                // With no contacts left to send to, Continue is made unclickable and the two
                // buttons swap background styles, so Cancel becomes the highlighted choice.
                if (activity.adapter.selectedContacts == null
                        || activity.adapter.selectedContacts.size() == 0) {
                    rigntButton.setClickable(false);
                    rigntButton
                            .setBackgroundResource(R.drawable.button_cancle_style);
                    rigntButton.setPadding(20, 5, 20, 5);
                    leftButton
                            .setBackgroundResource(R.drawable.button_sure_style);
                    leftButton.setPadding(20, 5, 20, 5);
                }
                dialog.show();
                break;
            }
        }
    }
}
