/*
 * Handles the apply button of one card row. Taps inside the adapter's fast-click window, or made
 * while a login is in progress, are dropped. When logged in, card payment verification starts for
 * this row's card; otherwise a toast asks the user to log in first and LoginActivity opens with
 * the SpecialWeekendFragment extra set.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;

class CardClickListener implements View.OnClickListener
{

    final CardType type;

    final SpecialWeekendAdapter adapter;

    CardClickListener(SpecialWeekendAdapter adapter, CardType type)
    {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v)
    {
        // isFastClick records the time of each accepted tap, so even a tap later dropped by the
        // login checks starts a new 1.5 s window.
        if (adapter.isFastClick())
        {
            return;
        }
        if (ActivityStack.getInstance().isLoggingIn(adapter.context))
        {
            return;
        }
        if (ActivityStack.getInstance().isLoggedIn())
        {
            new CardPayController(adapter.fragment.getActivity(), type).startVerification(new Object[]{13});
        }
        else
        {
            Toast.makeText(adapter.fragment.getActivity(), "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(adapter.fragment.getActivity(), LoginActivity.class);
            intent.putExtra("SpecialWeekendFragment", true);
            adapter.fragment.getActivity().startActivity(intent);
        }
    }
}
