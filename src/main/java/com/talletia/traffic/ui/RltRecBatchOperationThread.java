/*
 * Runs a batch operation on the adapter's selected bonus ids on a worker thread. It then signals
 * the delete handler and posts the outcome text through the alert helper. The operation type is
 * the activity's pendingCount, which the operation handler sets to 0 for marking read and to 1 for
 * deletion.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

import java.util.Iterator;

class RltRecBatchOperationThread extends Thread {

    RltRecBatchOperationThread(BonusRecRltRecActivity activity) {
        this.activity = activity;
    }

    public void run() {
        StringBuffer mergedIds = new StringBuffer();
        String id;
        // The loop puts "$" before each id, so ids a and b build "$a$b"; substring(1) then drops
        // the leading "$" to give "a$b".
        for (Iterator<String> iterator = activity.adapter.getSelectedIds()
                .iterator(); iterator.hasNext(); mergedIds.append("$")
                .append(id))
            id = iterator.next();

        ResponseInfo info = DataSourceFactory.getDataSource().operateBonuses(
                activity.pendingCount,
                mergedIds.toString().substring(1));
        // The delete handler is signalled whether or not the request succeeded; a null response
        // shows the generic failure text, otherwise the server's description is shown.
        activity.deleteHandler.sendEmptyMessage(0);
        if (info == null) {
            activity.alertHelper.postMessage(0,
                    activity.getResources().getString(R.string.request_failed_tip),
                    null);
        } else {
            activity.alertHelper.postMessage(0, info.getDescription(),
                    null);
        }
    }

    private BonusRecRltRecActivity activity;
}
