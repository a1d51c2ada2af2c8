/*
 * Validates the bind dialog's inputs and saves them on the adapter, where BindCardThread reads
 * them: the phone number without plus signs and the raw traffic text. If either check fails, an
 * error is shown and the dialog stays open. Otherwise the dialog closes and the request thread
 * starts.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;

import com.talletia.traffic.R;

class BindConfirmClickListener implements View.OnClickListener {
    final BindCardClickListener bindClick;

    BindConfirmClickListener(BindCardClickListener bindClick) {
        this.bindClick = bindClick;
    }

    @Override
    public void onClick(View v) {
        bindClick.adapter.phoneNumber = bindClick.adapter.phoneInput.getText().toString().trim()
                .replace("+", "");
        // Traffic text is not trimmed, so surrounding spaces fail the digits check.
        bindClick.adapter.trafficValue = bindClick.adapter.trafficInput.getText().toString();
        if (!bindClick.adapter.isDigits(bindClick.adapter.phoneNumber)) {
            bindClick.adapter.resultDialog.postMessage(0, bindClick.adapter.context.getResources().getString(
                    R.string.card_bind_phone_input_error), null);
            return;
        }
        if (!bindClick.adapter.isDigits(bindClick.adapter.trafficValue)) {
            bindClick.adapter.resultDialog.postMessage(0, bindClick.adapter.context.getResources().getString(
                    R.string.card_bind_traffic_input_error), null);
            return;
        }
        bindClick.adapter.bindDialog.dismiss();
        new BindCardThread(this).start();
    }
}
