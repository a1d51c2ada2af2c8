/*
 * Global layout listener that stores the header view's height in headHeight on every layout pass.
 * It passes that height to the current tab fragment's onTabUnselected.
 */
package com.talletia.traffic.ui;

import android.view.ViewTreeObserver;

class BonusMsgLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final BonusMsgFragment fragment;

    BonusMsgLayoutListener(BonusMsgFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取布局高度
     */
    @Override
    public void onGlobalLayout() {
        this.fragment.headHeight = this.fragment.headView.getHeight();
        if (this.fragment.currentFragment != null) {
            this.fragment.currentFragment.onTabUnselected(this.fragment.headHeight);
        }
    }
}
