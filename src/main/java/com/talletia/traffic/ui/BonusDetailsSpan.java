/*
 * Makes a span of text clickable; a tap opens SenderBonusDetailsActivity and passes the activity's
 * transactionId as "bonusid" and userPin as "sendnumber".
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class BonusDetailsSpan extends ClickableSpan
{
    final BonusDistributeActivity activity;

    BonusDetailsSpan(BonusDistributeActivity distributeActivity)
    {
        super();
        activity = distributeActivity;
    }

    // 函数功能：当该对象的文字被点击的时候一个连接的事件的监听器的对象
    @Override
    public void onClick(View view)
    {
        // Both extras are read when the span is tapped, not when it is built.
        Intent intent = new Intent(activity, SenderBonusDetailsActivity.class);
        intent.putExtra("bonusid", activity.transactionId);
        intent.putExtra("sendnumber", activity.userPin);
        activity.startActivity(intent);
    }
}
