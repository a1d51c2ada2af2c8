/*
 * Opens the confirmation dialog when a card's use button is pressed. The message quotes the row's
 * current description text. Cancel just dismisses the dialog, and confirm is handed to
 * SendRedPacketClickListener together with this listener and the dialog. Before that, a new
 * BonusUseHandler holding this listener is stored in the adapter's handler field, so results
 * delivered to it name this card's description.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;

class BonusUseClickListener implements View.OnClickListener {
    final BonusUseAdapter adapter;
    final TextView descView;
    final CardPackage card;

    BonusUseClickListener(BonusUseAdapter outer, TextView descView, CardPackage pkg) {
        adapter = outer;
        this.descView = descView;
        card = pkg;
    }

    public void onClick(View v) {
        Dialog dialog = new Dialog(adapter.context, R.style.alertdialog);
        dialog.setContentView(R.layout.alert_dialog_my_use);
        // Touching outside the dialog leaves it open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView textMessage = (TextView) dialog.findViewById(R.id.dialog_desc);
        Button btnCancel = (Button) dialog.findViewById(R.id.button_concel);
        Button btnConfirm = (Button) dialog.findViewById(R.id.button_confirm);
        textView.setText(R.string.my_use_dialog_title);

        // The prompt is the prefix resource, then the description currently shown in the row, then
        // the adapter resource in full-width parentheses, closed by a full-width question mark.
        SpannableString sp = new SpannableString(adapter.context.getResources().getString(R.string.my_use_dialog_pre_tip1) +
                descView.getText() + "（" + adapter.context.getResources().getString(R.string.change_bonus_mine_adapter) + "）？");
        // Colours the characters at indexes 4 to 7 of the combined text, whatever the prefix
        // resource contains.
        sp.setSpan(new ForegroundColorSpan(adapter.highlightColor), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String three = adapter.context.getResources().getString(R.string.my_use_dialog_pre_tip3);
        SpannableString spannableString = new SpannableString(three);
        // The second line is the tip3 text at 60% size, underlined and red, appended after a line
        // break.
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, three.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 0, three.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xffe64c66), 0, three.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence charSequenceTemp = new SpannableStringBuilder().append(sp).append("\n")
                .append(spannableString);
        textMessage.setText(charSequenceTemp);
        btnCancel.setOnClickListener(new DialogCancelListener(this, dialog));
        adapter.handler = new BonusUseHandler(this);

        btnConfirm.setOnClickListener(new SendRedPacketClickListener(this, dialog));
    }
}
