/*
 * Requests the cards for activity "14" off the main thread, so only this thread waits on the call.
 * It sends the result, possibly null, as message 0 to the fragment's dataHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class SpringFestivalLoadThread extends Thread {
    final SpecialSpringFestivalFragment fragment;

    SpringFestivalLoadThread(SpecialSpringFestivalFragment specialSpringFestivalFragment) {
        fragment = specialSpringFestivalFragment;
    }

    @Override
    public void run() {
        Message msg = fragment.dataHandler.obtainMessage();
        msg.what = 0;
        msg.obj = DataSourceFactory.getDataSource().getActivityCards("14");
        fragment.dataHandler.sendMessage(msg);
    }
}
