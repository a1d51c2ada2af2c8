/*
 * Handles the confirm button of the payment-method dialog. It dispatches on manager.resultFlag,
 * the icon id of the selected option that OptionAdapter writes. The phone icon opens the auth code
 * dialog, and the Alipay and phone-money icons start those payments. When no phone number is
 * stored, the dialog is dismissed and only a tip is shown.
 */
package com.talletia.traffic.bonus;

import android.app.Dialog;
import android.view.View;

import com.talletia.traffic.R;

class ConfirmClickListener implements View.OnClickListener {
    final int position;
    final Dialog dialog;

    ConfirmClickListener(OrderPayManager page,Dialog dialog , int position) {
        this.manager = page;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if ((this.manager.phoneNumber != null) && (this.manager.phoneNumber.trim().length() != 0)) {
            // resultFlag is compared by value with each icon id; if it matches none of them,
            // nothing happens and the dialog stays open.
            if (this.manager.resultFlag == this.manager.phonePayIcon) {
                this.dialog.dismiss();
                // A position of -1 stands for no position, so showAuthCodeDialog gets an empty
                // argument array instead of an index.
                if (-1 == this.position) {
                    this.manager.showAuthCodeDialog(new Object[0]);
                } else {
                    this.manager.showAuthCodeDialog(Integer.valueOf(this.position));
                }
            } else if (this.manager.resultFlag == this.manager.aliPayIcon) {
                this.dialog.dismiss();
                this.manager.payByAlipay();
            } else if (this.manager.resultFlag == this.manager.phoneMoneyIcon) {
                this.dialog.dismiss();
                this.manager.payByPhoneMoney();
            }
        } else {
            this.dialog.dismiss();
            this.manager.loadingHelper.postMessage(1, this.manager.activity.getResources().getString(R.string.package_none_phoneno_tip), this.manager.activity.getResources().getString(R.string.package_none_phoneno_title));
        }
    }

    final OrderPayManager manager;
}
