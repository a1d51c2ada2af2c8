/*
 * Turns a fast rightward fling during a drag into removal of the dragged item from the
 * TouchListView.
 */
package com.talletia.traffic.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滑动手势监听器
 */
class TouchListFlingListener extends GestureDetector.SimpleOnGestureListener
{

    final TouchListView view;

    TouchListFlingListener(TouchListView view)
    {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if (view.dragView != null)
        {
            // Removal needs a horizontal velocity above 1000 and a release x past two thirds of
            // the drag view's drawing rect, in integer arithmetic. For example, with right at 300
            // the release x must exceed 200. Any fling during a drag is consumed by returning
            // true.
            if (velocityX > 1000)
            {
                Rect r = view.tempRect;
                view.dragView.getDrawingRect(r);
                if (e2.getX() > r.right * 2 / 3)
                {
                    // fast fling right with release near the right edge of the screen
                    view.stopDragging();
                    view.removeListener.onItemRemoved(view.dragPosition);
                    view.resetViews(true);
                }
            }
            return true;
        }
        return false;
    }
}
