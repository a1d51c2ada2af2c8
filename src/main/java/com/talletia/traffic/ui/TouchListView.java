package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 可拖拽排序的列表：长按一行后拖动，松手时通过TouchListSwapListener报告起止位置。
 * A fast fling to the right while dragging removes the row through removeListener, when one is
 * set.
 */
public class TouchListView extends ListView
{

    /** 拖动中的浮动图像，未拖动时为null */
    ImageView dragView;

    Rect tempRect = new Rect();

    /** 拖动中手指下方的位置 */
    int dragPosition = INVALID_POSITION;

    TouchListRemoveListener removeListener;

    private TouchListSwapListener swapListener;

    /** 开始拖动时的位置 */
    private int firstDragPosition = INVALID_POSITION;

    private GestureDetector gestureDetector;

    private WindowManager windowManager;

    private WindowManager.LayoutParams windowParams;

    private Bitmap dragBitmap;

    /** 按下点在该行内的纵向偏移 */
    private int dragPointY;

    private int downX, downY, downRawY;

    private int touchSlop;

    /** 拖动开始后直到手指抬起，事件都不交给ListView自身处理 */
    private boolean inDrag;

    private final Runnable startDragTask = new Runnable() {
        @Override
        public void run() {
            startDragging();
        }
    };

    public TouchListView(Context context) {
        super(context);
        init(context);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new TouchListFlingListener(this));
    }

    /**
     * 设置拖动交换的回调
     */
    public void setCallback(TouchListSwapListener listener) {
        this.swapListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fling listener needs the whole gesture, and it only acts while a row is dragged.
        if (removeListener != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackLongPress(ev);
        if (inDrag) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!inDrag) {
            trackLongPress(ev);
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    dragTo((int) ev.getY(), (int) ev.getRawY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inDrag = false;
                // dragView is already null when a fling removed the row.
                if (dragView != null) {
                    stopDragging();
                    resetViews(false);
                    if (action == MotionEvent.ACTION_UP && swapListener != null
                            && dragPosition != firstDragPosition
                            && dragPosition >= 0 && dragPosition < getCount()) {
                        swapListener.onItemSwapped(firstDragPosition, dragPosition);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 按下后不移动、超过长按时长即开始拖动
     */
    private void trackLongPress(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                downRawY = (int) ev.getRawY();
                removeCallbacks(startDragTask);
                postDelayed(startDragTask, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(startDragTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startDragTask);
                break;
            default:
                break;
        }
    }

    private void startDragging() {
        int position = pointToPosition(downX, downY);
        if (position == INVALID_POSITION || dragView != null) {
            return;
        }
        View item = getChildAt(position - getFirstVisiblePosition());
        if (item == null || item.getWidth() <= 0 || item.getHeight() <= 0) {
            return;
        }
        dragPointY = downY - item.getTop();

        dragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(dragBitmap));

        int[] location = new int[2];
        getLocationOnScreen(location);
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = location[0] + item.getLeft();
        windowParams.y = downRawY - dragPointY;
        windowParams.width = item.getWidth();
        windowParams.height = item.getHeight();
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        windowParams.token = getWindowToken();
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.alpha = 0.8f;

        ImageView image = new ImageView(getContext());
        image.setImageBitmap(dragBitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(image, windowParams);
        dragView = image;

        firstDragPosition = position;
        dragPosition = position;
        inDrag = true;
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        // The list's own press and click handling for this gesture ends here.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        hideDraggedRow();
    }

    /**
     * 移动浮动图像，记录手指下方的位置，靠近上下边缘时滚动列表
     */
    private void dragTo(int y, int rawY) {
        windowParams.y = rawY - dragPointY;
        windowManager.updateViewLayout(dragView, windowParams);

        int position = pointToPosition(getWidth() / 2, y);
        if (position != INVALID_POSITION) {
            dragPosition = position;
        } else if (y < 0) {
            dragPosition = getFirstVisiblePosition();
        } else if (y >= getHeight()) {
            dragPosition = getLastVisiblePosition();
        }

        int edge = getHeight() / 4;
        int step = (int) (8 * getResources().getDisplayMetrics().density);
        if (y < edge && getChildCount() > 0 && (getFirstVisiblePosition() > 0 || getChildAt(0).getTop() < 0)) {
            smoothScrollBy(-step, 0);
        } else if (y > getHeight() - edge && getLastVisiblePosition() < getCount() - 1) {
            smoothScrollBy(step, 0);
        }
        hideDraggedRow();
    }

    /**
     * 拖动中被拖的原行不显示（列表滚动后行视图会被复用，所以每次都重新设置）
     */
    private void hideDraggedRow() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(first + i == firstDragPosition ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 结束拖动，移除浮动图像
     */
    void stopDragging() {
        removeCallbacks(startDragTask);
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
    }

    /**
     * 恢复各行的显示；deletion为true时数据已删除一行，各行重新取视图
     */
    void resetViews(boolean deletion) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        if (deletion) {
            invalidateViews();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopDragging();
        inDrag = false;
        super.onDetachedFromWindow();
    }
}
