/*
 * Sends the ids of the selected comments to the server in one request off the UI thread. It then
 * signals the activity's callback handler and posts a result text through the comment loader.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class BonusCheckCommentDeleteThread extends Thread {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentDeleteThread(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each id is prefixed with $ and the first character is then cut off. Example: ids 7 and 9
        // give "$7$9", which becomes "7$9".
        StringBuffer buffer = new StringBuffer();

        for (String ids : activity.adapter.getSelectedIds()) {
            buffer.append("$" + ids);
        }
        ResponseInfo responseInfo = DataSourceFactory.getDataSource().sendStatusMessage(
                1, buffer.toString().substring(1));

        // The callback handler is signalled before the result text is posted, whether or not the
        // request succeeded.
        activity.callbackHandler.sendEmptyMessage(0);
        // A null reply posts the generic failure text; otherwise the server's description is
        // posted.
        if (responseInfo == null) {
            activity.commentLoader.postMessage(0,
                    activity.getResources().getString(R.string.request_failed_tip), null);
        } else {
            activity.commentLoader.postMessage(0,
                    responseInfo.getDescription(), null);
        }
    }
}
