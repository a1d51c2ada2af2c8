/*
 * Confirm button of the bind dialog. It copies the phone and traffic fields into the adapter and
 * validates them; only when both pass does it close the dialog and start CardBuyBindThread.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

import com.talletia.traffic.R;

/**
 * 绑定
 * 
 */
class ConfirmBindClickListener implements OnClickListener {

    final CardBuyBindClickListener owner;

    ConfirmBindClickListener(CardBuyBindClickListener owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View arg0) {
        // Only plus signs and outer spaces are removed, so "+86 138" still fails isNumeric because
        // of its inner space.
        owner.owner.phone = owner.owner.phoneInput.getText().toString().trim().replace("+", "");
        owner.owner.traffic = owner.owner.trafficInput.getText().toString();

        if (!owner.owner.isNumeric(owner.owner.phone)) {
			owner.owner.toaster.postMessage(0, owner.owner.context.getResources().getString(
                R.string.card_bind_phone_input_error), null);
        } else if (owner.owner.traffic != null && !owner.owner.isNumeric(owner.owner.traffic)) {
            owner.owner.toaster.postMessage(0, owner.owner.context.getResources().getString(
                com.talletia.traffic.R.string.card_bind_traffic_input_error), null);
        } else {
            owner.owner.bindDialog.dismiss();
            CardBuyBindThread thread = new CardBuyBindThread(this);
            thread.start();
        }
    }

}
