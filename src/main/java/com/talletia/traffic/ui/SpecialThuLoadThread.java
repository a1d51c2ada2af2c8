/*
 * Fetches the activity "4" cards off the main thread and writes them straight into
 * fragment.cardTypes. Only after that does it send the empty message 0 that makes refreshHandler
 * read the field.
 */
package com.talletia.traffic.ui;

import java.util.ArrayList;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 特价周四：网络加载线程
 */
class SpecialThuLoadThread extends Thread {
    final SpecialThuFragment fragment;

    SpecialThuLoadThread(SpecialThuFragment specialThuFragment) {
        fragment = specialThuFragment;
    }

    @Override
    public void run() {
        fragment.cardTypes = (ArrayList) DataSourceFactory.getDataSource().getActivityCards("4");
        fragment.refreshHandler.sendEmptyMessage(0);
    }
}
