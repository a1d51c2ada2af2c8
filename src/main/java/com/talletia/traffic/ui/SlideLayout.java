/*
 * A horizontal pager that lays its children side by side and shows one page at a time by
 * scrolling; a page is the layout's own width. A drag scrolls directly, but never past the first
 * or last page. On release, a fast fling moves one page and a slow release snaps to the nearest
 * page; a Scroller animates the move, and computeScroll steps it each frame. currentPage is set as
 * soon as a snap starts. The page listener hears of page changes, and the scroll listener hears
 * when the offset leaves or reaches a multiple of the screen width; the scroll listener must be
 * set before the view scrolls, because it is called without a null check.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SlideLayout extends ViewGroup{
   
    /**
     * Fling threshold in pixels per second; the matching negative bound in onTouchEvent is written
     * as -600.
     */
    private static final int SNAP_VELOCITY = 600;
    private int currentPage;
    private float lastX;
    private SortIndexListener pageListener;
    private Scroller scroller;
    private int screenWidth;
    private VelocityTracker velocityTracker;
    private SortSelectionListener scrollListener;
    
    public SlideLayout(Context context){
        super(context);
        init(context);
    }

    public SlideLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context){
        this.currentPage = 0;
        this.scroller = new Scroller(context);
        // The display width; only onScrollChanged uses it, to detect page-aligned offsets, while
        // paging itself uses getWidth().
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }
    
    // A drag by dx is allowed unless it would move past the first or last page
    private boolean canScroll(int dx){
        return (getScrollX() > 0 || dx >= 0)
                && (getScrollX() < (getChildCount() - 1) * getWidth() || dx <= 0);
    }

    /**
     * Rounds the current offset to the nearest page. Example: width 720 and scrollX 400 give (400
     * + 360) / 720 = 1.
     */
    public void snapToDestination(){
        int scrollX = getWidth();
        int totalOffset = (getScrollX() + scrollX / 2);
        snapToPage(totalOffset / scrollX);
    }

    /**
     * Clamps the page to the children's range and returns if the layout is already there.
     * Otherwise it records the page and animates at 2 ms per pixel, so a full 720 px page takes
     * 1440 ms. The page listener is told at once, before the animation ends.
     */
    public void snapToPage(int page){
        int curPage = Math.max(0, Math.min(page, getChildCount() - 1));
        int childWidth = getScrollX();
        int deltaWidth = getWidth() * curPage;
        if (childWidth == deltaWidth){
            return;
        }
        else{
            currentPage = curPage;
            int i = getWidth() * currentPage;
            int nowWidth = getScrollX();
            int deltaX = i - nowWidth;
            scroller.startScroll(getScrollX(), 0, deltaX, 0, 2 * Math.abs(deltaX));
            invalidate();
            if (pageListener != null){
                pageListener.onSortIndexChanged(currentPage);
                return;
            }
            return;
        }
    }

    public void setScrollListener(SortSelectionListener listener){
        scrollListener = listener;
    }

    public void setPageListener(SortIndexListener listener){
        pageListener = listener;
    }

    @Override
    public void computeScroll(){
        if (!scroller.computeScrollOffset()){
            return;
        }
        else{
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
            return;
        }
    }

    /**
     * Runs only when the bounds change. Children whose visibility is not 8 (View.GONE) are placed
     * left to right at their measured width with top 0. Example: two 720 px children are placed at
     * 0–720 and 720–1440. GONE children take no space.
     */
    @Override
    protected void onLayout(boolean changed, int l,
            int t, int r, int b){
        if (!changed){
            return;
        }
        
        int childCount = getChildCount();
        int i = 0;
        for (int j = 0; ; j++){
            if (j >= childCount){
                return;
            }
            View childView = getChildAt(j);
            if (childView.getVisibility() != 8){
                int k = childView.getMeasuredWidth();
                childView.layout(i, 0, k + i, childView.getMeasuredHeight());
                i += k;
            }
            else{
                continue;
            }
            
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(widthMeasureSpec);
        int screenWidth = getChildCount();
        for (int childCount = 0;; childCount++){
            if (childCount >= screenWidth)
            {
                scrollTo(currentPage * width, 0);
                return;
            }
            getChildAt(childCount).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT){
        super.onScrollChanged(l, t, oldL, oldT);
        if (oldL % screenWidth == 0){
            scrollListener.onCancel();
        }
        if (l % screenWidth == 0){
            scrollListener.onSortSelected(currentPage);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event){
        int i = 0;
        int deltaX = 0;
        int action = event.getAction();
        float x = event.getX();
        event.getY();
        switch (action){
        case MotionEvent.ACTION_MOVE:
            deltaX = (int)(lastX - x);
            if (canScroll(deltaX))
            {
                if (velocityTracker != null)
                    velocityTracker.addMovement(event);
                lastX = x;
                scrollBy(deltaX, 0);
            }
            break;
        case MotionEvent.ACTION_DOWN:
            Log.i("", "onTouchEvent  ACTION_DOWN");
            // The tracker is created on down and recycled on up, so each gesture measures its own
            // velocity.
            if (velocityTracker == null){
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
            }
            // A new touch stops a running snap, and the finger takes over from the current offset.
            if (!scroller.isFinished())
                scroller.abortAnimation();
            lastX = x;
            break;
        case MotionEvent.ACTION_UP:
            if (velocityTracker != null){
                velocityTracker.addMovement(event);
                // Velocity in pixels per second; a positive value means the finger moved right,
                // which goes back one page.
                velocityTracker.computeCurrentVelocity(1000);
                i = (int)velocityTracker.getXVelocity();
            }
            if ((i > SNAP_VELOCITY) && (currentPage > 0)){
                Log.i("SlideLayout", "snap left");
                snapToPage(currentPage - 1);
            }
            else if ((i < -600) && (currentPage < -1 + getChildCount())){
                Log.i("SlideLayout", "snap right");
                snapToPage(currentPage + 1);
            }
            else{
                // A slow release on the last page still reports that page to the listener, even
                // when the snap leaves it unchanged.
                if (currentPage == -1 + getChildCount()) {
                    Log.i("SlideLayout", "rightmost");
                    if (pageListener != null) {
                        pageListener.onSortIndexChanged(currentPage);
                    }
                }
                Log.i("SlideLayout", "snapToDestination");
                snapToDestination();
            }
            if (velocityTracker != null){
                velocityTracker.recycle();
                velocityTracker = null;
            }
            break;
        }
        return true;
    }
}
