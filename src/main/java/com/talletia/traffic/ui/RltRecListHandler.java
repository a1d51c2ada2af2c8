/*
 * Shows the received-bonus list delivered under code 11 on the main thread, after closing the
 * loading dialog; the list can come from the intent cache or from a fresh server load. A missing
 * or empty list hides the list, drops the adapter and shows the empty layout, with an image that
 * tells the two cases apart. A non-empty list either builds the adapter, wired to the selection
 * tip, confirm view and checkbox, or swaps its data into the existing adapter.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.ReceivedBonusAdapter;

import java.util.List;

class RltRecListHandler extends Handler {

    RltRecListHandler(BonusRecRltRecActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(this.activity).dismissLoading();
        switch (msg.what) {
        case 11:
            // The list is stored on the activity before the checks, so even a null or empty result
            // replaces the previous messages.
            activity.messages = (List) msg.obj;
            if (activity.messages == null || activity.messages.size() == 0) {
                activity.listView.setVisibility(View.GONE);
                // Detaching and nulling the adapter makes the next non-empty load build a new
                // adapter instead of refreshing the old one.
                activity.listView.setAdapter(null);
                activity.adapter = null;
                activity.emptyLayout.setVisibility(View.VISIBLE);
                // Null means a failed load and shows the connection image; an empty list also
                // shows a toast saying there are no bonuses yet.
                if (activity.messages == null) {
                    activity.emptyImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.conn_failed));
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "呃，一个红包都木有~，赶快索要吧", Toast.LENGTH_SHORT).show();
                    activity.emptyImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.message_sys_empty));
                }
                return;
            }
            if (activity.adapter == null) {
                activity.adapter = new ReceivedBonusAdapter(activity,
                        activity.messages, activity.selectTipView,
                        activity.confirmView, activity.selectAllCheckBox);
                activity.listView.setAdapter(activity.adapter);
                // An earlier empty load may have hidden the list, so it is made visible again.
                if (!activity.listView.isShown())
                    activity.listView.setVisibility(View.VISIBLE);
            } else {
                // This check always passes here, because the null case returned above.
                if (activity.messages != null) {
                    activity.adapter.setBonuses(activity.messages);
                    activity.adapter.notifyDataSetChanged();
                    if (!activity.listView.isShown())
                        activity.listView.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    private BonusRecRltRecActivity activity;
}
