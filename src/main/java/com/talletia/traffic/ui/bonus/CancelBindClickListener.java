package com.talletia.traffic.ui.bonus;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 取消绑定
 * 
 */
class CancelBindClickListener implements OnClickListener {

    final BindCardClickListener2 owner;

    CancelBindClickListener(BindCardClickListener2 owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View arg0) {
        // Closes only the bind dialog. Nothing is sent.
        owner.owner.bindDialog.dismiss();
    }

}
