/*
 * Handles a tap on a Valentine apply button. If the user is logged in, it starts CardPayController
 * verification with code 15. Otherwise it shows a toast and opens LoginActivity with the boolean
 * extra SpecialValentineFragment.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

class ValentineApplyListener implements View.OnClickListener {
    final ValentineAdapter adapter;
    final CardType card;

    ValentineApplyListener(ValentineAdapter adapter, CardType card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // Because isRapidClick is checked first, it records any tap it passes, even one that the
        // isLoggingIn check then discards.
        if (adapter.isRapidClick() || ActivityStack.getInstance().isLoggingIn(adapter.context)) {
            return;
        }
        if (ActivityStack.getInstance().isLoggedIn()) {
            new CardPayController(adapter.fragment.getActivity(), card).startVerification(15);
        } else {
            Toast.makeText(adapter.fragment.getActivity(), "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(adapter.fragment.getActivity(), LoginActivity.class);
            intent.putExtra("SpecialValentineFragment", true);
            adapter.fragment.getActivity().startActivity(intent);
        }
    }
}
