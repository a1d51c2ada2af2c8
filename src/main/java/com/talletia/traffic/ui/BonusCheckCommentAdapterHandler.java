/*
 * Passes the ArrayList of comment messages carried in msg.obj to the activity's adapter as its
 * selected comments, on the handler's thread; the message's what code is ignored.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.beans.CheckCommentMsgBean;

import java.util.ArrayList;

class BonusCheckCommentAdapterHandler extends Handler {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentAdapterHandler(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.adapter.setSelectedComments((ArrayList<CheckCommentMsgBean>) msg.obj);
    }

}
