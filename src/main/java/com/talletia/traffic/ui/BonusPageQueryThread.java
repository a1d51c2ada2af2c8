/*
 * Fetches the next page of bonus history off the UI thread and posts the result to the activity's
 * handler as what 0. The 1-based page number is derived from how many rows the adapter already
 * holds, six per page.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.util.DataSourceFactory;

class BonusPageQueryThread extends Thread {

    final BonusHistoryHandler handler;
    final String time;
    
    BonusPageQueryThread(BonusHistoryHandler handler, String time) {
        this.handler = handler;
        this.time = time;
    }
    
    @Override
    public void run() {
        // Rounds up by page size 6: 12 rows give cursor 2 and request page 3; 13 rows give cursor
        // 3 and request page 4.
        int pagecursor = handler.activity.loader.getCount() / 6;
        int extra = handler.activity.loader.getCount() % 6;
        if (extra > 0) {
            pagecursor = pagecursor + 1;
        }
        Log.i("zheng.li", "请求第" + (pagecursor + 1) + "页数据");
        Message m = handler.activity.handler.obtainMessage();
        m.what = 0;
        m.obj = DataSourceFactory.getDataSource().unbindBonus(handler.activity.phoneNumber,
                    time, (pagecursor + 1) + "", "6");
        handler.activity.handler.sendMessage(m);
    }

}
