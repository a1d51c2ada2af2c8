/*
 * Fetches the activity zone list off the UI thread and posts it as message 0 to the fragment's
 * handler, where BonusZoneHandler treats a null result as a failed load.
 */
package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

class BonusZoneLoadThread extends Thread {
    
    final BonusZoneFragment fragment;
    
    BonusZoneLoadThread(BonusZoneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        Message message = fragment.handler.obtainMessage();
        message.what = 0;
        message.obj = DataSourceFactory.getDataSource().getActivityZones();
        fragment.handler.sendMessage(message);
    }
}
