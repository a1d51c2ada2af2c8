/*
 * Sends one bonus to all selected contacts on a background thread. It joins their numbers with
 * '$', adding a country code to each, and sends them with the bonus id and sender number. If the
 * distribution view has not paused, the response is handed over through SenderDetailsSendCallback
 * when that view finishes; otherwise it is handled at once.
 */
package com.talletia.traffic.ui;

import android.util.Log;

import com.talletia.traffic.beans.BonusSend;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class SenderDetailsSendThread extends Thread {

    final SenderBonusDetailsActivity activity;

    SenderDetailsSendThread(SenderBonusDetailsActivity senderBonusDetailsActivity) {
        activity = senderBonusDetailsActivity;
    }

    @Override
    public void run() {

        String number = "";
        StringBuffer buffstreceivenumbers = new StringBuffer();

        for (int i = 0; i < activity.adapter.selectedContacts.size(); i++) {
            number = activity.adapter.selectedContacts.get(i).getNumber();
            // 增加国家代码前缀
            number = PhoneNumberUtil.getInstance().addCountryCode(number);
            // The separator goes before every number except the first, so contacts A, B and C give
            // "A$B$C"; with no contacts the string stays empty.
            if (i == 0)
                buffstreceivenumbers.append(number);
            else
                buffstreceivenumbers.append("$" + number);
        }

        BonusSend bonusSend = new BonusSend();
        bonusSend.setBonusid(activity.bonusId);
        bonusSend.setSendnumber(activity.sendNumber);
        // trim strips only leading and trailing whitespace; the inner '$' separators are kept.
        bonusSend.setReceivenumbers(buffstreceivenumbers.toString().trim());
        Log.e("zhiwei.zhao", "继续选择好友发送红包-->receivenumbers:" + bonusSend.getReceivenumbers());
        ResponseInfo send = DataSourceFactory.getDataSource().sendBonus(bonusSend);
        // When the view is already paused, handleResponse is called immediately, still on this
        // background thread.
        if (!activity.distributeGifView.isPaused()) {
            // 还没有显示结束
            activity.distributeGifView.setOnFinishListener(new SenderDetailsSendCallback(this, send));
        } else {
            activity.handleResponse(send);
        }
    }
}
