/*
 * Tracks the current guide page. A change updates the page indicator image and the stored index.
 * Selecting the page already current does nothing unless it is the last child of the slide layout;
 * then BonusHomeFragmentActivity opens with fromLogin set and the guide closes.
 */
package com.talletia.traffic.ui;

import android.content.Intent;

class GuidePageChangeListener implements SortIndexListener {
    
    final GuidePageActivity activity;
    
    GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSortIndexChanged(int index) {
        if (activity.currentPage == index) {
            if (activity.currentPage == activity.slideLayout.getChildCount() - 1) {
                // 在最后一页再次选中时，跳转到红包首页
                Intent intent = new Intent(activity, BonusHomeFragmentActivity.class);
                intent.putExtra("fromLogin", true);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // 翻页指示器变化
            activity.pageTurnView.setImageResource(activity.pageIcons[index]);
            // pageIcons needs one entry per page; e.g. index 2 shows pageIcons[2].
            activity.currentPage = index;
        }
    }
    
}
