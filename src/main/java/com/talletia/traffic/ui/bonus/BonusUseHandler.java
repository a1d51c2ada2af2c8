/*
 * Shows the result of a use request as a tip dialog that can be closed neither by touching outside
 * nor by cancelling. Each message builds a new dialog. What 0 carries an APNInfo and what 1 a
 * ResponseInfo, and a result code of 0 means success. Text comes from the originating
 * BonusUseClickListener, whose descView names the card, and from the adapter's context and
 * highlightColor. Any other what value builds the dialog but never shows it.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.util.TrafficFormatUtil;

class BonusUseHandler extends Handler {
    final BonusUseClickListener parent;

    BonusUseHandler(BonusUseClickListener outer) {
        parent = outer;
    }

    public void handleMessage(Message message) {
        Dialog dialog;
        dialog = new Dialog(parent.adapter.context, R.style.alertdialog);
        dialog.setContentView(R.layout.alert_common_tip);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView textMessage = (TextView) dialog.findViewById(R.id.dialog_desc);
        Button btnConfirm = (Button) dialog.findViewById(R.id.button_confirm);
        textView.setText(R.string.my_use_dialog_title);

        switch (message.what) {
            case 0: {
                // Casts the adapter's context to Activity, so the adapter must have been built
                // with an Activity context. The loading indicator is cleared before any result
                // text is shown.
                LoadingDialog.getInstance((Activity) parent.adapter.context).dismissLoading();
                APNInfo apnInfo = (APNInfo) message.obj;
                if (apnInfo != null && apnInfo.getRltCode() == 0) {
                    CharSequence charSequenceTemp;
                    String strErr;
                    // On success, the confirm button opens BonusUseActivity.
                    btnConfirm.setOnClickListener(new DialogOpenActivityListener(this, dialog));
                    // apnType 2 gets a plain message with the characters at indexes 3 to 5
                    // coloured. Other types get HTML text in which the card description is wrapped
                    // in a highlight colour tag.
                    if (2 == apnInfo.getApnType()) {
                        String post_tip = parent.adapter.context.getResources().getString(R.string.my_use_dialog_post_tip1);
                        post_tip += parent.descView.getText();
                        post_tip += "！";
                        post_tip += "\n";
                        post_tip += parent.adapter.context.getResources().getString(R.string.my_use_dialog_post_tip2);
                        SpannableString sp = new SpannableString(post_tip);
                        sp.setSpan(new ForegroundColorSpan(parent.adapter.highlightColor), 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textMessage.setText(sp);
                    } else {
                        String title = "<font color=#ffba00>" + parent.descView.getText().toString() + "</font>";
                        String strTemp = parent.adapter.context.getResources().getString(R.string.my_use_dialog_apn_tip1);
                        strTemp += title;
                        strTemp += parent.adapter.context.getResources().getString(R.string.my_use_dialog_apn_tip2);
                        strErr = strTemp;
                        strErr += "<br/>";
                        strErr += parent.adapter.context.getResources().getString(R.string.my_use_dialog_post_tip2);
                        charSequenceTemp = Html.fromHtml(strErr);
                        textMessage.setText(charSequenceTemp);
                    }
                } else {
                    // On failure, the confirm button just closes the dialog.
                    btnConfirm.setOnClickListener(new BonusUseFailDismissListener(this, dialog));
                    String strErr;
                    if (apnInfo != null) {
                        strErr = TrafficFormatUtil.emptyIfNull(apnInfo.getDescription());

                        // If emptyIfNull yields an empty string, the no-card tip is shown;
                        // otherwise the server's description is shown as is. A null APNInfo gets
                        // the request-null text instead.
                        if (strErr.equals("")) {
                            strErr = parent.adapter.context.getResources().getString(R.string.bonus_send_no_card_tip);
                        } else {
                            strErr = apnInfo.getDescription();
                        }
                        textMessage.setText(strErr);
                    } else {
                        strErr = parent.adapter.context.getResources().getString(R.string.package_request_null);
                        textMessage.setText(strErr);
                    }
                }
                dialog.show();
                break;

            }
            case 1: {
                ResponseInfo responseInfo = (ResponseInfo) message.obj;
                // Success shows no dialog here: refreshTask runs on a new thread, and the break
                // skips dialog.show().
                if (responseInfo != null && responseInfo.getRltCode() == 0) {
                    Thread myUseThread = new Thread(parent.adapter.refreshTask);
                    myUseThread.start();
                    break;
                }
                // The failure text is the server description when it is non-empty and post_tip3
                // otherwise. A null response also gets post_tip3.
                if (responseInfo != null) {
                    if (responseInfo.getDescription() != null && !responseInfo.getDescription().equals("")) {
                        SpannableString spanStrErr;
                        spanStrErr = new SpannableString(responseInfo.getDescription());
                        textMessage.setText(spanStrErr);
                    } else {
                        textMessage.setText(R.string.my_use_dialog_post_tip3);
                    }
                } else {
                    textMessage.setText(R.string.my_use_dialog_post_tip3);
                }
                btnConfirm.setOnClickListener(new BonusUseResultDismissListener(this, dialog));
                dialog.show();
                break;
            }
        }
    }
}
