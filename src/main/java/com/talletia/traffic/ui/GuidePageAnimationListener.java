/*
 * Links guide page selection events to frame animation. Selecting a page starts that page's
 * sequence at frame 0. Cancelling stops the current player, then replaces it with a fresh one over
 * the same views and frame sets at 100 ms per frame.
 */
package com.talletia.traffic.ui;

class GuidePageAnimationListener implements SortSelectionListener {

    final GuidePageActivity activity;

    GuidePageAnimationListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // 停止引导页的动画
        if (activity.animator == null) {
            return;
        }
        activity.animator.running = false;
        activity.animator = null;
        activity.animator = new FrameAnimationPlayer(activity,
                activity.aniViews,
                activity.frameSets, 100);
    }

    @Override
    public void onSortSelected(int index) {
        if (activity.animator != null) {
            activity.animator.startFrames(true, index, 0);
        }
    }

}
