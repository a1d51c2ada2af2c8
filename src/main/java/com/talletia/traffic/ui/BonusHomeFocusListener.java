/*
 * Logs every focus change of the views it is attached to, with the view and its new focus state,
 * under the bonus.trace tag.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;

/**
 *
 * 输入焦点相关内部类
 *
 */
class BonusHomeFocusListener implements View.OnFocusChangeListener {
    final BonusHomeFragmentActivity activity;

    BonusHomeFocusListener(BonusHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Log.i("bonus.trace", view + "  " + hasFocus);
    }
}
