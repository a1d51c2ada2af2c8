/*
 * Opens SenderBonusDetailsActivity for a tapped item in the sent-bonus list, passing the item's
 * bonus id and message index along with the activity's mobile number.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.traffic.R;

class MessageMySendItemClickListener implements AdapterView.OnItemClickListener {
    final MessageMySendActivity activity;

    MessageMySendItemClickListener(MessageMySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.message_send_listview:
                Intent intent = new Intent(this.activity, SenderBonusDetailsActivity.class);
                // The click position is used directly as the dataList index, with no header offset
                // as on the received list, so this list view must have no header rows.
                intent.putExtra("bonusid", this.activity.dataList.get(position).getBonusid());
                intent.putExtra("sendnumber", this.activity.mobileNumber);
                intent.putExtra("msgIndex", this.activity.dataList.get(position).getMsgindex());
                this.activity.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
