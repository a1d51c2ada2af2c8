/*
 * Receives a card type list on the handler's thread and closes the loading dialog. If the list is
 * null it shows a request-failed tip; otherwise it installs a new CardTypeAdapter on the
 * activity's list view.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;

import java.util.ArrayList;

class ActsLaborDayHandler extends Handler{
    final ActsLaborDayActivity activity;

    ActsLaborDayHandler(ActsLaborDayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Dismissed first, so the loading dialog closes on both the failure path and the success
        // path.
        LoadingDialogHelper.getInstance(activity).dismiss();
        // The cast expects an ArrayList in msg.obj; a list of another class would throw
        // ClassCastException here.
        ArrayList<CardType> list=(ArrayList<CardType>)msg.obj;
        if (list == null)
        {
            activity.tipDialog.showTip(0, activity.getResources().getString(R.string.request_failed_tip), null);
        }
        else
        {
            // The first load builds the adapter around this list. Later loads build a new adapter
            // around the freshly fetched list.
            if (activity.cardAdapter == null)
            {
                activity.cardAdapter = new CardTypeAdapter(activity, list);
                activity.cardListView.setAdapter(activity.cardAdapter);
            }
            else
            {
                activity.cardAdapter = new CardTypeAdapter(activity, list);
                activity.cardListView.setAdapter(activity.cardAdapter);
            }
        }
    }
}
