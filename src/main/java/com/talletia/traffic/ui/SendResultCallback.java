/*
 * Holds one send response until onDone is called, then passes it to activity.handleResponse.
 * SendToReceiversThread registers this callback on gifView, so the result is handled only after
 * the animation finishes.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.beans.ResponseInfo;

class SendResultCallback implements ResultCallback
{
    final SendToReceiversThread owner;
    final ResponseInfo response;

    SendResultCallback(SendToReceiversThread sendtoreceiversthread,
            ResponseInfo responseinfo)
    {
        owner = sendtoreceiversthread;
        response = responseinfo;
    }

    @Override
    public void onDone()
    {
        owner.activity.handleResponse(response);
    }
}
