/*
 * Handles results posted to the bonus details screen: code 0 carries the sender's bonus status and
 * code 1 the response to a single send. Every message first hides the loading dialog. A null
 * payload in either case shows the request-failed toast. Otherwise code 0 opens the retrieve
 * dialog with the free count, and code 1 shows the server description and refreshes the data.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusStatusSender;
import com.talletia.traffic.beans.ResponseInfo;

class SenderStatusHandler extends Handler {

    final SenderBonusDetailsActivity activity;

    SenderStatusHandler(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        LoadingDialog.getInstance(activity).dismissLoading();

        switch (msg.what) {
        case 0: {
            BonusStatusSender sender = (BonusStatusSender) msg.obj;
            if (sender == null)
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.request_failed_tip), Toast.LENGTH_LONG)
                        .show();
            else {
                activity.showRetrieveDialog(sender.getFreenum());
            }
        }
            break;
        case 1: {
            ResponseInfo info = (ResponseInfo) msg.obj;
            if (info == null) {
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.request_failed_tip), Toast.LENGTH_LONG)
                        .show();
                // A null response breaks out before refreshData, so the screen is not reloaded
                // after a failed request.
                break;
            } else if (info.getRltCode() == 0) {
                Toast.makeText(activity, info.getDescription(),
                        Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(activity, info.getDescription(),
                        Toast.LENGTH_LONG).show();
            // This block has no break, so control falls into default, which only breaks.
            activity.refreshData();
        }
        default:
            break;
        }

    }
}
