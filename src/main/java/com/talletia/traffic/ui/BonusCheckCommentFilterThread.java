/*
 * Copies, off the UI thread, the activity's messages whose comment type is 2 into a new list and
 * posts it in msg.obj to the activity's refresh handler. The activity's own messages list is left
 * unchanged.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.CheckCommentMsgBean;

import java.util.ArrayList;

class BonusCheckCommentFilterThread extends Thread {
    final BonusCheckCommentActivity activity;

    BonusCheckCommentFilterThread(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<CheckCommentMsgBean> messageList = new ArrayList<CheckCommentMsgBean>();

        for (CheckCommentMsgBean bean : activity.messages) {
            if (bean.getCommentType() == 2) {
                messageList.add(bean);
            }
        }
        Message msg = activity.refreshHandler.obtainMessage();
        msg.obj = messageList;
        activity.refreshHandler.sendMessage(msg);
    }
}
