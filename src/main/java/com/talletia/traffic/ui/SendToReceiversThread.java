/*
 * On a background thread, joins every selected contact's number, each with a country code added,
 * into one string separated by '$'. It then builds a BonusPack with card, count, amount, sender
 * and that receiver list. The pack goes through sendFreeBonus when activity.freeCharge is set, or
 * through sendBonus otherwise. If gifView is still playing, the response is handed over through
 * SendResultCallback when the animation ends; otherwise handleResponse runs at once on this worker
 * thread.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

class SendToReceiversThread extends Thread
{
    final BonusDistributeActivity activity;

    SendToReceiversThread(BonusDistributeActivity distributeActivity)
    {
        super();
        activity = distributeActivity;
    }

    @Override
    public void run()
    {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < activity.shareHelper.selectedContacts.size(); i++)
        {
            String receiverNumber = activity.shareHelper.selectedContacts.get(i).getNumber();

            // '$' goes only between entries: numbers a, b and c give "a$b$c". An empty selection
            // gives an empty receiver string.
            if (i == 0)
            {
                sb.append(PhoneNumberUtil.getInstance().addCountryCode(receiverNumber));
            }
            else
            {
                sb.append("$");
                sb.append(PhoneNumberUtil.getInstance().addCountryCode(receiverNumber));
            }
        }
        BonusPack bonuspack = new BonusPack();
        bonuspack.setCardid(activity.cardInfo.getCardId());
        bonuspack.setCardpin(activity.cardInfo.getCardPin());
        bonuspack.setBonusnum((new StringBuilder()).append(activity.count)
                .toString());
        bonuspack.setDeductvalue((new StringBuilder()).append(activity.amount)
                .toString());
        bonuspack.setSendnumber(activity.userPin);
        // trim removes only leading and trailing whitespace; the '$' separators stay.
        bonuspack.setReceivenum(sb.toString().trim());
        ResponseInfo info;
        if (!activity.freeCharge)
        {
            info = DataSourceFactory.getDataSource().sendBonus(bonuspack);
        }
        else
        {
            info = DataSourceFactory.getDataSource().sendFreeBonus(bonuspack);
        }

        // 动画未结束时等动画结束后再处理结果
        if (!activity.gifView.isPaused())
        {
            // gifView later calls the callback's onDone, which passes this same info to
            // handleResponse.
            activity.gifView.setOnFinishListener(new SendResultCallback(this, info));
        }
        else
        {
            // In this branch handleResponse is called from this worker thread, not from the UI
            // thread.
            activity.handleResponse(info);
        }
    }
}
