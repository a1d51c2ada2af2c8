/*
 * Receives the result on the handler that CardPayController's one-argument constructor sets as
 * confirmHandler of its OrderPayManager. A null result shows the standard request-failed tip
 * through dialogHelper. Otherwise the result code and description are put into an Intent and
 * GrabResultActivity is started.
 */
package com.talletia.traffic.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.HuiXuerAct1Bean;
import com.talletia.traffic.ui.GrabResultActivity;

/**
 * 抢流量结果处理
 */
class GrabResultHandler extends Handler
{
    final CardPayController owner;

    GrabResultHandler(CardPayController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // msg.obj is cast without a type check, so any object other than a HuiXuerAct1Bean or null
        // throws ClassCastException.
        HuiXuerAct1Bean act =
                (HuiXuerAct1Bean) msg.obj;
        if (act == null)
        {
            owner.dialogHelper.postMessage(0,
                owner.activity.getResources().getString(R.string.request_failed_tip), null);
        }
        else
        {
            // 把结果码和描述传递到结果页面
            Intent grabResultIntent =
                    new Intent(owner.activity, GrabResultActivity.class);
            grabResultIntent.putExtra("nov_rltcode", act.getRltcode());
            grabResultIntent.putExtra("nov_rltdescription", act.getDescription());
            owner.activity.startActivity(grabResultIntent);
        }
    }
}
