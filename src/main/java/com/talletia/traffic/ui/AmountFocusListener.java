/*
 * Normalizes an amount EditText on focus changes. On focus loss, the trimmed text is rewritten as
 * an integer, or 0 when it is empty or unparseable. On focus gain, a lone "0" is cleared so the
 * user can type straight in.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.EditText;

class AmountFocusListener implements View.OnFocusChangeListener {

    final BonusDistributeActivity activity;
    
    AmountFocusListener(BonusDistributeActivity a) {
        activity = a;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String s = ((EditText) v).getText().toString();
        if (!hasFocus) {
            // Example: " 12 " becomes "12"; "abc" or "" becomes "0"; "99999999999" overflows
            // Integer.valueOf, the exception is swallowed and "0" is written.
            Integer num = 0;
            if (s != null) {
                if (s.trim().length() != 0) {
                    try {
                        num = Integer.valueOf(s.trim());
                    } catch (Exception e) {
                    }
                }
            }
            ((EditText) v).setText(num.toString());
        } else {
            // Only the exact text "0" is cleared; "00" or " 0" stay as typed.
            if ("0".equals(s)) {
                ((EditText) v).setText("");
            }
        }
    }

}
