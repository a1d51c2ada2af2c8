package com.talletia.traffic.ui;

/**
 * touchlistview中移除事件接口
 */
public interface TouchListRemoveListener
{

    /**
     * 元素移除的回调方法
     */
    void onItemRemoved(int which);
}
