/*
 * Cancel button of the bind dialog: it reaches the adapter through the bind listener that created
 * it and closes bindDialog without sending anything.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 取消绑定
 * 
 */
class CancelBindClickListener implements OnClickListener {

    final CardBuyBindClickListener owner;

    CancelBindClickListener(CardBuyBindClickListener owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View arg0) {
        owner.owner.bindDialog.dismiss();
    }

}
