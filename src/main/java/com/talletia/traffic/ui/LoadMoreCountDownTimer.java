package com.talletia.traffic.ui;

import android.os.CountDownTimer;

class LoadMoreCountDownTimer extends CountDownTimer
{
    final LoadListView loadListView;

    LoadMoreCountDownTimer(LoadListView loadlistview, long l, long l1)
    {
        super(l, l1);
        loadListView = loadlistview;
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

    @Override
    public void onTick(long l)
    {
    }
}
