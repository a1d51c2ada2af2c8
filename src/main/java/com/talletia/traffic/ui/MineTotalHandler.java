/*
 * Applies a time posted as a Long in msg.obj to the "mine" fragment. A nonzero value becomes
 * createTime and is pushed to the adapter, which is then redrawn.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 更新当前时间的消息处理器
 *
 */
class MineTotalHandler extends Handler {
    final BonusHomeMineFragment fragment;

    MineTotalHandler(BonusHomeMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a non-null Long, or the unboxing cast throws; a value of 0 is ignored.
        long time = (Long) msg.obj;
        if (0 != time) {
            fragment.createTime = time;
            if (fragment.mineAdapter != null) {
                fragment.mineAdapter.setCurrentTime(fragment.createTime);
                fragment.mineAdapter.notifyDataSetChanged();
            }
        }
    }
}
