/*
 * Keeps its scroll position across layout passes: onMeasure records the offsets and onLayout
 * scrolls back to them after the parent's layout. Each change in vertical scroll is passed to a
 * ValueCallback when one is set.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 带有scroll的Scrollview,必须重写onLayout方法，否则自动滚到中间
 */
public class MyScrollView extends ScrollView 
{

	
	//用于记录scrollview之前的滚动位置  
    float lastScrollX = 0;  
    float lastScrollY = 0;
    // scrollView滚动通知监听器
    private ValueCallback scrollListener;
	
	/**
	 * Passes a default style of 0 to the three-argument constructor.
	 */
	public MyScrollView(Context context, AttributeSet attrs) 
	{  
        this(context, attrs, 0);  
    } 
	
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    //恢复scrollview之前的位置  
        int x = (int)lastScrollX;  
        int y = (int)lastScrollY;  
        super.onLayout(changed, l, t, r, b);
        // 关键，要在super.onLayout之后再滚动到记录的位置，否则就像上面说的，自动滚到中间位置。  
        scrollTo(x, y); 
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Recorded before measuring, so onLayout restores the position held before the layout
		// pass.
		lastScrollX = getScrollX();  
        lastScrollY = getScrollY();  
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		 // t 是距离view顶端的距离
		if (scrollListener != null) {
			// t is the new vertical offset in pixels.
			scrollListener.onValue(t);
		}
	}

}
