/*
 * Shows a loading dialog with text, then runs BonusSubmitRunnable on a new thread so the card
 * submission stays off the UI thread.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;

import com.talletia.traffic.ui.BonusHomeActivity;
import com.talletia.traffic.ui.LoadingDialog;

class BonusHomeClickListener implements View.OnClickListener {
    final CardPackageClickListener owner;

    BonusHomeClickListener(CardPackageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's context to be a BonusHomeActivity.
        LoadingDialog.getInstance((BonusHomeActivity) owner.adapter.context)
                .initLoadingWithText("处理中…");
        new Thread(new BonusSubmitRunnable(this)).start();
    }
}
