/*
 * Turns the loaded promotion cards into groups for an expandable list on the main thread and
 * expands each group. A null list shows the connection-failure image and an empty list shows the
 * none-flow image; neither case touches the adapter. Up to four cards form a single group. With
 * more than four, the first four form one group and the rest form a second group.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.bonus.BonusPromoteAdapter;

import java.util.ArrayList;
import java.util.List;

class PromoteHandler extends Handler {

    PromoteHandler(BonusPromoteActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        switch (msg.what) {
        case 0:
            if (msg.obj == null) {
                activity.showEmptyState(R.drawable.conn_failed);
                return;
            }
            // The load runnable puts the result of getPromoteCards in obj, so a non-null value is
            // cast to a list of card types.
            List<CardType> cardTypes = (List<CardType>) msg.obj;
            if (cardTypes.size() == 0) {
                activity.showEmptyState(R.drawable.none_flow);
                return;
            }
            List<List<CardType>> childList = new ArrayList<List<CardType>>();
            String groupNames[] = null;

            // This size check always passes here, because the empty case returned above.
            if (cardTypes.size() > 0)
                if (cardTypes.size() <= 4) {
                    groupNames = (new String[] { "夏日冰品" });
                    childList.add(cardTypes);
                } else {
                    groupNames = (new String[] { "夏日冰品", "促销冰品" });
                    childList.add(cardTypes.subList(0, 4));
                    childList.add(cardTypes.subList(4, cardTypes.size()));
                }
            // The first load builds and attaches the adapter; later loads replace its group names
            // and children before notifying it.
            if (activity.adapter == null) {
                activity.adapter = new BonusPromoteAdapter(activity,
                        childList, groupNames);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.setGroupNames(groupNames);
                activity.adapter.setChildList(childList);
                activity.adapter.notifyDataSetChanged();
            }
            // Groups are expanded after the adapter has its data, so the loop covers the one or
            // two groups just built.
            for (int i = 0; i < activity.adapter.getGroupCount(); i++)
                activity.listView.expandGroup(i);

            break;
        default:
            break;
        }
    }

    private BonusPromoteActivity activity;
}
