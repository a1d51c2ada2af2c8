package com.talletia.traffic.ui;

/**
 * touchlistview中交换事件接口
 */
public interface TouchListSwapListener
{

    /**
     * 元素交换的回调方法
     */
    void onItemSwapped(int from, int dest);
}
