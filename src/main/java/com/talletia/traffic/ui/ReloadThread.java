/*
 * Follows the same loading steps as LoadBonusThread, with one extra first step: when msgIndex is
 * null, it sends refreshHandler code 2 before loading.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class ReloadThread extends Thread {

    final SenderBonusDetailsActivity activity;

    ReloadThread(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    @Override
    public void run() {
        if (activity.msgIndex == null) {
            // The method does not return here; the details request still runs with the null index,
            // and code 0 is sent afterwards.
            activity.refreshHandler.sendEmptyMessage(2);
        }

        // 获取发送者的状态
        activity.bonusStatus = PhoneNumberUtil.getInstance().getValue();
        activity.bonusDetails = DataSourceFactory.getDataSource().getBonusDetails(
                activity.bonusId, activity.sendNumber, activity.msgIndex);
        activity.refreshHandler.sendEmptyMessage(0);
    }
}
