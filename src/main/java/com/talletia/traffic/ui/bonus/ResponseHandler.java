/*
 * Handles the reply to a request made from a BonusSalesmanAdapter row. It closes the loading
 * dialog and tells the adapter's operation listener when the result code is 0. It then posts the
 * reply's description, or a generic failure tip when no reply came, through the adapter's
 * notifier.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.AgentSalesmanActivity;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.util.TrafficFormatUtil;

class ResponseHandler extends Handler
{
    ResponseHandler(BonusSalesmanAdapter bonussalesmanadapter)
    {
        owner = bonussalesmanadapter;
    }

    public void handleMessage(Message msg)
    {
        // The dialog is closed before any other step, even for a null reply. The cast requires the
        // adapter's context to be an AgentSalesmanActivity.
        LoadingDialog.getInstance((AgentSalesmanActivity)owner.context).dismissLoading();
        ResponseInfo responseInfo = (ResponseInfo)msg.obj;
        if(responseInfo != null)
        {
            String msgString = TrafficFormatUtil.emptyIfNull(responseInfo.getDescription());
            // For message codes 257 and 258, the description is posted whatever the result code
            // is.
            if(responseInfo.getRltCode() == 0)
                owner.operationListener.onComplete();
            if(msg.what == 257)
                owner.notifier.postMessage(0, msgString, null);
            else
            if(msg.what == 258)
                owner.notifier.postMessage(0, msgString, null);
        } else
        {
            owner.notifier.postMessage(0, owner.context.getResources().getString(R.string.request_failed_tip), null);
        }
    }

    final BonusSalesmanAdapter owner;
}
