/*
 * Off the UI thread, reads the current bonus status value and fetches bonus details for the
 * activity's bonusId, sendNumber and msgIndex, storing both results on the activity.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class LoadBonusThread extends Thread {

    final SenderBonusDetailsActivity activity;

    LoadBonusThread(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    @Override
    public void run() {
        // 获取发送者的状态
        activity.bonusStatus = PhoneNumberUtil.getInstance().getValue();
        activity.bonusDetails = DataSourceFactory.getDataSource().getBonusDetails(
                activity.bonusId, activity.sendNumber, activity.msgIndex);
        // The message is sent only after both fields are assigned, so the handler reads the new
        // values when it processes code 0.
        activity.refreshHandler.sendEmptyMessage(0);
    }
}
