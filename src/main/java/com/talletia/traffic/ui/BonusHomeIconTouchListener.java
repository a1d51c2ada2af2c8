/*
 * Touch listener that plays the fragment's press-down animation when a finger goes down and the
 * press-up animation on release or cancel. Only on release does it forward the touch to the
 * fragment's clickListener as a click.
 */
package com.talletia.traffic.ui;

import android.view.MotionEvent;
import android.view.View;

class BonusHomeIconTouchListener implements View.OnTouchListener {
    private final BonusHomeShopXCFragment fragment;

    BonusHomeIconTouchListener(BonusHomeShopXCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                view.startAnimation(fragment.pressDownAnimation);
                break;
            // 抬起,取消
            case MotionEvent.ACTION_UP:
                view.startAnimation(fragment.pressUpAnimation);

                // A cancelled gesture skips this, so only a real release counts as a click.
                if (fragment.clickListener != null) {
                    fragment.clickListener.onClick(view);
                }
                view.clearAnimation();
                break;
            case MotionEvent.ACTION_CANCEL:
                view.startAnimation(fragment.pressUpAnimation);

                view.clearAnimation();
                break;
        }
        // Returning true consumes every event, so the view's own click handling never runs and
        // this listener must raise the click itself.
        return true;
    }
}
