/*
 * Each click starts its own submit thread, so repeated clicks send separate requests that run at
 * the same time.
 */
package com.talletia.traffic.ui;

import android.view.View;

/*
 * 发送对应流量流量卡的负载信息
 */
class CardPackageSubmitClickListener implements View.OnClickListener {
    final MainActivity activity;

    CardPackageSubmitClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        new CardPackageSubmitThread(this).start();
    }
}
