/*
 * Runs on a worker thread. It calls the data source's deleteById with the card type's count id and
 * sends the result, as returned, to the given handler as message 1.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class CardCountTask implements Runnable {
    
    final CardApplyClickListener listener;
    final Handler handler;
    
    CardCountTask(CardApplyClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = DataSourceFactory.getDataSource().deleteById(
                listener.cardType.getCardCountId());
        handler.sendMessage(msg);
    }
    
}
