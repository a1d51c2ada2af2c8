/*
 * Runs the chosen batch operation on the system messages off the UI thread. It joins the adapter's
 * selected ids, sends them with operationState to the data source, and signals listHandler with
 * code 0. It then posts through progressHelper the server's description, or a failure tip when
 * there is no response.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.Iterator;

class SysOperationThread extends Thread {
    final MessageSysActivity activity;

    SysOperationThread(MessageSysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Selected ids joined as "$id1$id2...", the leading "$" is cut off below
        StringBuffer idParam = new StringBuffer();
        Iterator iterator = this.activity.adapter.getSelectedIds().iterator();
        while (iterator.hasNext()) {
            idParam.append("$" + ((String) iterator.next()));
        }
        // Needs at least one selected id, since substring(1) on the empty joined string throws.
        // Ids "a" and "b" give "$a$b", and "a$b" is sent.
        ResponseInfo operationResult = DataSourceFactory.getDataSource().operateMessages(this.activity.operationState, idParam.toString().substring(1));
        this.activity.listHandler.sendEmptyMessage(0);
        if (operationResult == null) {
            this.activity.progressHelper.postMessage(0, this.activity.getResources().getString(R.string.request_failed_tip), null);
        } else {
            this.activity.progressHelper.postMessage(0, operationResult.getDescription(), null);
        }
    }
}
