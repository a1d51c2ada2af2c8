/*
 * Opens the bonus-acceptance screen for the bonus captured when an unreceived row was bound. It
 * copies the bonus id, sender, type and enterprise name, plus the current number from
 * PhoneNumberUtil, into intent extras and starts AcceptBonusActivity on the adapter's context.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.ui.AcceptBonusActivity;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;

class AcceptClickListener implements View.OnClickListener {
    final UnreceivedBonusAdapter owner;
    final TrafficMessageRecBonus bonus;

    AcceptClickListener(UnreceivedBonusAdapter adapter, TrafficMessageRecBonus msg) {
        owner = adapter;
        bonus = msg;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing unless ActivityStack reports a login.
        if (ActivityStack.getInstance().isLoggedIn()) {
            PhoneNumberUtil utils = PhoneNumberUtil.getInstance();
            String receiveNum = utils.getValue();
            bonus.getIsreceive();

            Intent intent = new Intent(owner.context, AcceptBonusActivity.class);

            String bonusid = bonus.getBonusid();
            intent.putExtra("bonusid", bonusid);
            intent.putExtra("receivenum", receiveNum);
            intent.putExtra("sendNum", bonus.getSendnumber());
            intent.putExtra("bonustype", bonus.getBonusType());
            intent.putExtra("ename", bonus.getEntname());

            // msgIndex is added only when the bonus's read flag equals IS_READ_FALSE, so other
            // messages start the activity without it.
            boolean isRead = TrafficMessageRecBonus.IS_READ_FALSE.equals(bonus.getIsread());// 是否已经阅读消息
            if (isRead) {
                intent.putExtra("msgIndex", bonus.getMsgindex());
            }
            // With data source code 0, noticeId is the integer after the first 12 characters of
            // bonusid: 12 characters followed by 42 yield 42, while a shorter id or a non-numeric
            // tail throws before the activity starts.
            if (TrafficConfig.getDataSourceCode() == 0) {
                intent.putExtra("noticeId",
                        Integer.parseInt(bonusid.substring(12)));
            }
            owner.context.startActivity(intent);
        }
    }
}
