/*
 * Callback run when a pull-down refresh completes: it starts a new message load on the fragment
 * and sets headerPinned back to false.
 */
package com.talletia.traffic.ui;

import android.util.Log;

class BonusMsgDataUpdateListener implements ActionCallback {
    private final BonusMsgFragment fragment;

    BonusMsgDataUpdateListener(BonusMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        //下拉刷新消息
        this.fragment.startLoading();
        //允许置顶滚动
        this.fragment.headerPinned = false;
        Log.i(this.fragment.logTag, "OnDataUpdateListener-->onUpdate()&initHeaderView()");
    }

}
