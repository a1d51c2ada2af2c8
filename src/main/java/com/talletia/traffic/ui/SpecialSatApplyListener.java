/*
 * Handles a tap on a Saturday apply button. It returns early while
 * SpecialSatFragment.isRepeatedCall() or the ActivityStack isLoggingIn check is true. Otherwise it
 * starts CardPayController verification for the bound card with code 16.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

class SpecialSatApplyListener implements View.OnClickListener {
    final SpecialSatAdapter adapter;
    final CardType card;

    SpecialSatApplyListener(SpecialSatAdapter adapter, CardType card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        if (SpecialSatFragment.isRepeatedCall() || ActivityStack.getInstance().isLoggingIn(adapter.context)) {
            return;
        }
        new CardPayController(adapter.fragment.getActivity(), card).startVerification(16);
    }
}
