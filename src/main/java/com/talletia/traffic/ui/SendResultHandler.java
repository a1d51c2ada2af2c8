/*
 * Shows the result of a card-use request that arrives as what 1 with a ResponseInfo in obj, as
 * SubmitTask posts it. For any message it first closes the loading dialog. For code 1 it closes
 * the dialog passed in and opens a result dialog. On rltCode 0 it disables useButton and shows a
 * success text that includes titleView's text; the confirm button then reloads the detail through
 * ConfirmListener. Otherwise it shows the response description, or a fixed tip when there is no
 * response, and confirm re-enables useButton through ResetButtonListener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;

class SendResultHandler extends Handler
{
    final BonusDetailClickListener owner;

    SendResultHandler(BonusDetailClickListener listener,
            Dialog dialog)
    {
        super();
        owner = listener;
        dialog1 = dialog;
    }

    @Override
    public void handleMessage(Message message)
    {
        // This runs before the switch, so even unknown codes close the loading dialog.
        LoadingDialog.getInstance(owner.activity).dismissLoading();
        // The cast runs for every message, so obj must be a ResponseInfo or null, or a
        // ClassCastException is thrown.
        ResponseInfo responseinfo = (ResponseInfo) message.obj;
        switch (message.what)
        {
            case 1:
                dialog1.dismiss();

                // rltCode 0 counts as success. A null response or any other code falls through to
                // the failure dialog below.
                if ((responseinfo != null) && (responseinfo.getRltCode() == 0))
                {
                    // useButton stays disabled after a success; ResetButtonListener and
                    // EnableResetListener are the shown ways to turn it back on.
                    owner.activity.useButton.setEnabled(false);
                    Dialog dialog = new Dialog(owner.activity, R.style.alertdialog);
                    dialog.setContentView(R.layout.alert_dialog_my_use);
                    dialog.setCanceledOnTouchOutside(false);
                    // Neither outside touches nor the back key close this dialog, so it ends only
                    // through confirm, which reloads the detail.
                    dialog.setCancelable(false);
                    dialog.show();

                    TextView textview = (TextView) dialog
                            .findViewById(R.id.dialog_title);
                    TextView textview1 = (TextView) dialog
                            .findViewById(R.id.dialog_desc);
                    ((Button) dialog.findViewById(R.id.button_concel))
                            .setVisibility(View.GONE);
                    Button button = (Button) dialog.findViewById(R.id.button_confirm);
                    textview.setText(R.string.my_use_dialog_title);
                    // s is tip1 followed by the title text and a full-width exclamation mark. Its
                    // length limits the size span below.
                    String s = (new StringBuilder(owner.activity.getResources()
                            .getString(R.string.my_use_dialog_post_tip1)))
                            .append(owner.activity.titleView.getText()).append("！")
                            .toString();
                    SpannableString spannablestring = new SpannableString((new StringBuilder(s))
                            .append("\n")
                            .append(owner.activity
                                    .getResources()
                                    .getString(
                                            R.string.my_use_dialog_post_tip2))
                            .toString());
                    // Characters 3 to 6 (end exclusive) of the first resource string get the
                    // colour. Editing my_use_dialog_post_tip1 moves what is coloured.
                    spannablestring.setSpan(new ForegroundColorSpan(-2142875),
                            3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Only the first line, s, gets 18 dip text (true makes the size dip); the
                    // newline and tip2 keep the default size. For example, if s has 10 characters,
                    // characters 0 to 9 are enlarged.
                    spannablestring.setSpan(
                            new AbsoluteSizeSpan(18, true), 0,
                            s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textview1.setText(spannablestring);
                    button.setOnClickListener(new ConfirmListener(this, dialog));

                    // On success this break skips the failure dialog that follows.
                    break;
                }
                TextView textview2;
                Button button1;
                // This local variable hides the field of the same name. The field's dialog was
                // already closed at the start of case 1.
                Dialog dialog1 = new Dialog(owner.activity, R.style.alertdialog);
                dialog1.setContentView(R.layout.alert_dialog_my_use);
                // Like the success dialog, neither touching outside nor the back key closes it, so
                // it ends only through its confirm button, which re-enables submit.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(false);
                dialog1.show();
                textview2 = (TextView) dialog1.findViewById(R.id.dialog_title);
                TextView textview3 = (TextView) dialog1.findViewById(R.id.dialog_desc);
                ((Button) dialog1.findViewById(R.id.button_concel))
                        .setVisibility(View.GONE);
                button1 = (Button) dialog1.findViewById(R.id.button_confirm);

                textview2.setText(R.string.my_use_dialog_title);
                // The server's description is shown as it is; a null response shows the fixed tip3
                // instead.
                if (responseinfo != null)
                {
                    textview3.setText(new SpannableString(responseinfo.getDescription()));
                }
                else
                {
                    textview3.setText(R.string.my_use_dialog_post_tip3);
                }
                button1.setOnClickListener(new ResetButtonListener(this, dialog1));
                break;
        }
    }

    /**
     * The dialog passed in at construction; case 1 closes it before opening a result dialog.
     */
    final Dialog dialog1;
}
