/*
 * Builds and shows the phone-binding dialog. The dialog and each of its widgets are stored on the
 * shared CardBindAdapter, so the contact, confirm and cancel listeners created here can reach them
 * later through this listener's adapter field. The phone field is prefilled with the device line
 * number, minus plus signs and spaces, unless the card is already bound to that number. The
 * traffic field starts at the detail card's total value.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;

class BindCardClickListener implements View.OnClickListener {
    final CardBindAdapter adapter;

    BindCardClickListener(CardBindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Each tap creates a fresh dialog and overwrites adapter.bindDialog, which the cancel and
        // confirm listeners later dismiss.
        adapter.bindDialog = new Dialog(adapter.context, R.style.alertdialog);
        View view = View.inflate(adapter.context, R.layout.phone_bind_alert_dialog, null);
        adapter.bindDialog.setContentView(view);
        adapter.bindDialog.setCanceledOnTouchOutside(false);
        adapter.bindDialog.show();
        adapter.bindTitle = (TextView) view.findViewById(R.id.phone_bind_title);
        adapter.bindTitle.setText(adapter.context.getResources().getString(R.string.card_bind_title_tips));
        adapter.phoneInput = (EditText) view.findViewById(R.id.input_phone);
        TelephonyManager telephonyManager = (TelephonyManager) adapter.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String currentNumber = telephonyManager.getLine1Number();
        // With a null number the cleanup is skipped, and null goes on to isBoundTo and possibly to
        // setText.
        if (null != currentNumber) {
            // For example "+1 555 0100" becomes "15550100".
            currentNumber = currentNumber.replace("+", "").replaceAll(" ", "");
        }
        // The field is prefilled only when the card is not already bound to this device's number.
        if (!adapter.cardInfo.isBoundTo(currentNumber)) {
            adapter.phoneInput.setText(currentNumber);
        }

        adapter.trafficInput = (EditText) view.findViewById(R.id.input_max_traffic);
        adapter.trafficInput.setText(String.valueOf(adapter.detailCard.getTotalValue()));

        adapter.inputLayout = (LinearLayout) view.findViewById(R.id.ln0);
        adapter.contactName = (TextView) view.findViewById(R.id.contact_name);
        adapter.contactButton = (LinearLayout) view.findViewById(R.id.contact_button);
        adapter.contactButton.setOnClickListener(new PickContactClickListener(this));
        adapter.confirmButton = (Button) view.findViewById(R.id.dialog_confirm);
        adapter.confirmButton.setOnClickListener(new BindConfirmClickListener(this));
        adapter.cancelButton = (Button) view.findViewById(R.id.dialog_cancel);
        adapter.cancelButton.setOnClickListener(new BindCancelClickListener(this));
    }
}
