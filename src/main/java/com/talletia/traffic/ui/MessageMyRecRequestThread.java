/*
 * Runs the chosen batch operation on the received messages off the UI thread. It joins the
 * adapter's selected ids and sends them with operationState to the data source. It then signals
 * selectHandler and posts to the loading dialog the server's description, or a failure tip when
 * there is no response.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.Iterator;

class MessageMyRecRequestThread extends Thread {
    final MessageMyRecActivity activity;

    MessageMyRecRequestThread(MessageMyRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Selected ids joined as "$id1$id2...", the leading "$" is cut off below
        StringBuffer idParam = new StringBuffer();
        Iterator iterator = this.activity.recBonusAdapter.getSelectedIds().iterator();
        while (iterator.hasNext()) {
            idParam.append("$" + ((String) iterator.next()));
        }
        // Needs at least one selected id: with none the joined string is empty and substring(1)
        // throws. For ids "a" and "b" the buffer holds "$a$b" and "a$b" is sent.
        ResponseInfo result = DataSourceFactory.getDataSource().operateMessages(this.activity.operationState, idParam.toString().substring(1));
        this.activity.selectHandler.sendEmptyMessage(0);
        if (result == null) {
            this.activity.loadingDialog.postMessage(0, this.activity.getResources().getString(R.string.request_failed_tip), null);
        } else {
            this.activity.loadingDialog.postMessage(0, result.getDescription(), null);
        }
    }
}
