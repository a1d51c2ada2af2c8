/*
 * Keeps the home tabs in step with the ViewPager. A page selected while the pager is shown sets
 * pageScrolling. If the matching tab is not selected, its view is clicked to sync it. When
 * scrolling goes idle with the flag set, the flag is cleared and the current fragment is loaded.
 */
package com.talletia.traffic.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BonusHomeFragmentActivity activity;

    PageChangeListener(BonusHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        Log.i("kq.ren", "onPageSelected : " + arg0);
        Log.i("kq.ren", "mViewPager.isShown : " + activity.viewPager.isShown());
        // The flag set here lets TabClickListener skip the login check for swipes, and defers
        // loading until the scroll ends.
        if (activity.viewPager.isShown() && !activity.pageScrolling) {
            activity.pageScrolling = true;
        }
        Log.i("kq.ren","pageScrolled : " + activity.pageScrolling);

        // performClick runs TabClickListener, which updates the tab widget and selects the tab.
        if (!activity.tabWidget.getChildAt(arg0).isSelected()) {
            Log.i("kq.ren", "当前tab 已 是 " + activity.tabNames[arg0]);
            activity.tabViews[arg0].performClick();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        Log.i("kq.ren", "BonusHomeFragmentActivity.mPageChangeListener.onPageScrollStateChanged arg0 : " + arg0);
        switch (arg0) {
            case 0:
                // State 0 is ViewPager's idle state; loading happens once per swipe because the
                // flag is cleared first.
                if (activity.pageScrolling) {
                    activity.pageScrolling = false;
                    Log.i("kq.ren", "页面滑动结束");
                    activity.loadCurrentFragment();
                }
                break;
        }
    }
}
