/*
 * Shows the confirmation dialog for unbinding one bound number from the card. The prompt joins
 * three string resources with the detail card's description and the bound number, and colors those
 * two inserted parts. The confirm and cancel listeners receive this listener and the dialog, so
 * the confirm path can reach the adapter, the bound record and its row position.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardUsedInfo;

class UnbindCardClickListener implements View.OnClickListener {
    final CardBindAdapter adapter;
    final CardUsedInfo info;
    /**
     * List position of the row, which counts the header as 0, so the record sits at boundCards
     * index arg2 - 1.
     */
    final int arg2;

    UnbindCardClickListener(CardBindAdapter adapter, CardUsedInfo info, int arg2) {
        this.adapter = adapter;
        this.info = info;
        this.arg2 = arg2;
    }

    @Override
    public void onClick(View v) {
        // Kept local rather than in adapter.unbindDialog; the two listeners below receive it
        // directly.
        Dialog unbindDialog = new Dialog(adapter.context, R.style.alertdialog);
        View view = View.inflate(adapter.context, R.layout.phone_unbind_alert_dialog, null);
        unbindDialog.setContentView(view);
        unbindDialog.setCanceledOnTouchOutside(false);
        unbindDialog.show();

        TextView titleView = (TextView) view.findViewById(R.id.phone_unbind_title);
        titleView.setText(adapter.context.getResources().getString(R.string.card_unbind_title_tips));

        TextView contentView = (TextView) view.findViewById(R.id.phone_unbind_content);
        String contentPart1 = adapter.context.getResources().getString(R.string.card_unbind_first);
        String contentPart2 = adapter.detailCard.getDescription();
        String contentPart3 = adapter.context.getResources().getString(R.string.card_unbind_second);
        String contentPart4 = String.valueOf(info.getMsisdn());
        String contentPart5 = adapter.context.getResources().getString(R.string.card_unbind_third);
        SpannableString ssb = new SpannableString(contentPart1 + contentPart2 + contentPart3 + contentPart4
                + contentPart5);
        ForegroundColorSpan span1 = new ForegroundColorSpan(0xffdf4d65);
        // Span bounds come from cumulative lengths and share one color. For example, parts of
        // lengths 4, 6, 3 and 11 color characters 4 to 10 and 13 to 24, with the end excluded.
        ssb.setSpan(span1, contentPart1.length(), (contentPart1 + contentPart2).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(0xffdf4d65);
        ssb.setSpan(span2, (contentPart1 + contentPart2 + contentPart3).length(),
                (contentPart1 + contentPart2 + contentPart3 + contentPart4).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(ssb);

        Button confirmButton = (Button) view.findViewById(R.id.dialog_confirm);
        Button cancelButton = (Button) view.findViewById(R.id.dialog_cancel);
        confirmButton.setOnClickListener(new UnbindConfirmClickListener(this, unbindDialog));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, unbindDialog));
    }
}
