/*
 * Sends the text in the comment input to the data source off the main thread, together with the
 * activity's receiver and sender numbers (each given a country code), bonus id, card value, bonus
 * type and enterprise name, then posts the response to the activity handler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

/**
 * 提交评论
 *
 */
class AcceptSuccessSubmitTask implements Runnable {

    final AcceptSuccessActivity activity;
    
    AcceptSuccessSubmitTask(AcceptSuccessActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        String comment = activity.commentInput.getText().toString();
        ResponseInfo response = DataSourceFactory.getDataSource()
                .performComplexAction(
                        PhoneNumberUtil.getInstance().addCountryCode(
                                activity.receiveNum), comment,
                        activity.bonusId,
                        PhoneNumberUtil.getInstance()
                        .addCountryCode(activity.sendNum),
                        activity.cardValue, activity.bonusType,
                        activity.enterpriseName);
        // The response goes in obj as returned, and what = 2 tells it apart from the comment page
        // signal, which uses 1.
        Message msg = new Message();
        msg.obj = response;
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
