/*
 * Runs the feedback request on a worker thread. It passes the spinner's selected type, read at run
 * time, plus the trimmed content and contact captured at tap time, to applyTriple, then posts the
 * response to the activity handler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

class FeedBackSubmitTask implements Runnable {

    final FeedBackSubmitListener listener;
    final String contentInput;
    final String contactInput;

    FeedBackSubmitTask(FeedBackSubmitListener listener, String contentInput, String contactInput) {
        this.listener = listener;
        this.contentInput = contentInput;
        this.contactInput = contactInput;
    }

    @Override
    public void run() {
        ResponseInfo response = DataSourceFactory.getDataSource()
                .applyTriple(listener.activity.typeSpinner.getSelectedItem().toString(), contentInput,
                        contactInput);
        // The message keeps the default what of 0 and carries the response as returned in obj.
        Message responseMsg = new Message();
        responseMsg.obj = response;
        listener.activity.handler.sendMessage(responseMsg);
    }
    
}
