/*
 * Opens the details screen for a tapped row of the activity's sent-bonus list. It passes that
 * bonus's id and the activity's user id as extras.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BonusMySendItemClickListener implements AdapterView.OnItemClickListener {

    BonusMySendItemClickListener(BonusMySendActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(this.activity,
                SenderBonusDetailsActivity.class);
        // The row position indexes sendList directly, so the list must stay in step with the rows
        // the adapter shows.
        intent.putExtra("bonusid",
                this.activity.sendList.get(position)
                        .getBonusid());
        intent.putExtra("sendnumber", this.activity.userId);
        this.activity.startActivity(intent);
    }

    private BonusMySendActivity activity;
}
