/*
 * When onDone fires, shows the shared loading dialog with the text 发送中... ("Sending..."). The
 * loading view therefore appears only once the callback is called.
 */
package com.talletia.traffic.ui;

class SendProgressCallback implements ResultCallback
{
    final BonusDistributeActivity activity;

    SendProgressCallback(BonusDistributeActivity distributeActivity)
    {
        activity = distributeActivity;
    }

    @Override
    public void onDone()
    {
        LoadingDialog.getInstance(activity).initLoadingWithText("发送中...");
    }
}
