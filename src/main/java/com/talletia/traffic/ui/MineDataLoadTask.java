/*
 * Loads the first page of traffic data for the fragment's mobile number, stores it in trafficInfo
 * and signals MineFragmentHandler with what 1 to render it.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 数据加载任务
 *
 */
class MineDataLoadTask implements Runnable {
    final BonusHomeMineFragment fragment;

    MineDataLoadTask(BonusHomeMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Always requests page 1 with the fragment's page size; later pages are fetched by
        // MinePageLoadTask.
        fragment.trafficInfo = DataSourceFactory.getDataSource().queryTrafficByPage(fragment.mobileNumber, 1, fragment.pageSize);
        // 发送空消息表示第一次加载完毕
        fragment.scrollHandler.sendEmptyMessage(1);
    }
}
