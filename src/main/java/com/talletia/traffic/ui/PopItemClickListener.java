/*
 * Sends the month text of the tapped popup row to the history activity's handler as message 1. The
 * text is read at tap time, so it matches what the row currently shows.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

class PopItemClickListener implements View.OnClickListener {
    final BonusHistoryPopAdapter adapter;
    final TextView textView;

    PopItemClickListener(BonusHistoryPopAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        Message message = this.adapter.activity.handler.obtainMessage();
        message.obj = this.textView.getText().toString();
        message.what = 1;
        this.adapter.activity.handler.sendMessage(message);
    }
}
