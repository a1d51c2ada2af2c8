/*
 * Each click starts a new thread that lists and logs card packages, so the request never runs on
 * the UI thread.
 */
package com.talletia.traffic.ui;

import android.view.View;

/*
 * 根据流量卡取得对应的负载列表
 */
class CardPackageListClickListener implements View.OnClickListener {
    final MainActivity activity;

    CardPackageListClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        new CardPackageListThread(this).start();
    }
}
