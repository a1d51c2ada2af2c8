/*
 * Callback that, when invoked, shows the activity's shared loading dialog with a sending text.
 */
package com.talletia.traffic.ui;

class ProgressStarter implements ResultCallback {

    final SenderBonusDetailsActivity activity;

    ProgressStarter(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    public void onDone() {
        LoadingDialog.getInstance(activity).initLoadingWithText("发送中...");
    }
}
