/*
 * Checks the purchase form on click and starts a BuyThread. Type 4 also needs a phone number, and
 * every type needs an auth code. A fast double click is dropped only after these checks, so the
 * error tips still appear.
 */
package com.talletia.traffic.bonus;

import android.view.View;

import com.talletia.traffic.ui.LoadingDialog;

class BuyClickListener implements View.OnClickListener {
    BuyClickListener(OrderPayManager page, int type) {
        this.manager = page;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if ((this.type == 4) && (this.manager.phoneInput.getText().toString().trim().length() == 0)) {
            this.manager.loadingHelper.postMessage(0, "请先填写手机号", null);
            return;
        }
        if (this.manager.authCodeInput.getText().toString().trim().length() == 0) {
            this.manager.loadingHelper.postMessage(0, "请先填写验证码", null);
            return;
        }
        if (OrderPayManager.isFastDoubleClick()) {
            return;
        }
        // The loading dialog is opened here on the UI thread, before the worker thread starts.
        LoadingDialog.getInstance(this.manager.activity).initLoadingWithText("购买中...");
        new BuyThread(this).start();
    }

    final OrderPayManager manager;
    final int type;
}
