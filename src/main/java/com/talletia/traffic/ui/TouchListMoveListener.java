package com.talletia.traffic.ui;

/**
 * touchlistview中移动事件接口
 */
public interface TouchListMoveListener
{

    /**
     * 元素移动位置时的回调。
     */
    void onItemMoved(int from, int to);
}
