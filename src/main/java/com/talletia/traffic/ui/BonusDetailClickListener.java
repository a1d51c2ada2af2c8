/*
 * Handles the bonus detail screen's back and use buttons. Tapping use after a detail has loaded
 * disables the button and opens a confirmation dialog whose text names the bonus. The cancel
 * button and the result handler are given this listener and the dialog, and the confirm button
 * gets this listener, so each can reach the activity.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;

class BonusDetailClickListener implements View.OnClickListener {

    final BonusDetailRActivity activity;

    BonusDetailClickListener(BonusDetailRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.priority_back:
                activity.onBackPressed();
                break;
            case R.id.priority_btn_bind:
                // Does nothing until BonusDetailLoadThread has stored a detail on the activity.
                if (activity.detail == null) {
                    return;
                }
                // Disabled and greyed with 0xffc9c0c1 while the dialog is open, so further taps
                // open no second dialog.
                activity.useButton.setEnabled(false);
                activity.useButton.setTextColor(0xffc9c0c1);

                Dialog dialog = new Dialog(activity, R.style.alertdialog);
                dialog.setContentView(R.layout.alert_dialog_my_use);
                // Neither touching outside nor the back key closes the dialog, so it ends only
                // through its cancel or confirm button.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();

                TextView dialogTitleView = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView dialogDescView = (TextView) dialog.findViewById(R.id.dialog_desc);
                Button cancelButton = (Button) dialog.findViewById(R.id.button_concel);
                Button confirmButton = (Button) dialog.findViewById(R.id.button_confirm);

                dialogTitleView.setText(R.string.my_use_dialog_title);
                String content = activity.getResources().getString(
                        R.string.my_use_dialog_pre_tip1)
                        + activity.titleView.getText()
                        + "（"
                        + activity.getResources().getString(R.string.change_bonus_mine_adapter)
                        + "）？";
                SpannableString ss = new SpannableString(content);
                // Colours characters 4 to 7 (end index 8 is exclusive) in 0xffdf4d65. The range is
                // fixed, so it depends on the length of the leading tip string.
                ss.setSpan(new ForegroundColorSpan(0xffdf4d65), 4,
                        8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialogDescView.setText(ss);

                cancelButton.setOnClickListener(new EnableResetListener(this, dialog));
                // Stored in the activity's refreshHandler field with this dialog, replacing any
                // handler from an earlier dialog.
                activity.refreshHandler = new SendResultHandler(this, dialog);

                confirmButton.setOnClickListener(new SubmitClickListener(this));
                break;
        }
    }
}
