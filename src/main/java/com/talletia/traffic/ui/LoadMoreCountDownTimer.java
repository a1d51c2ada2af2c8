/*
 * Ends a load-more wait. When the countdown finishes and the list still marks its timer as
 * running, it clears that mark and switches the footer to state 2, the load-more prompt.
 */
package com.talletia.traffic.ui;

import android.os.CountDownTimer;

class LoadMoreCountDownTimer extends CountDownTimer
{
    final LoadListView loadListView;

    LoadMoreCountDownTimer(LoadListView loadListView, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.loadListView = loadListView;
    }

    @Override
    public void onFinish()
    {
        if (loadListView.timerRunning)
        {
            loadListView.timerRunning = false;
            loadListView.footerView.setState(2);
        }
    }

    /**
     * Intermediate ticks do nothing; only completion has an effect.
     */
    @Override
    public void onTick(long l)
    {
    }
}
