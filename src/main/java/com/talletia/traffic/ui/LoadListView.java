/*
 * A ListView that adds a footer and asks a LoadMoreListener for the next page. By default, with
 * internal scroll, loading starts when scrolling stops with the last row visible and the footer
 * unlocked. Otherwise the user must drag the footer past pullThreshold and let go. Touch moves
 * grow the footer's bottom margin, and on release a Scroller animates it back through
 * computeScroll. The caller reports each page with finishLoading, which compares the count with
 * pageSize to keep the footer open or lock it.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 
 * 实现上拉加载更多的ListView;<br/>
 * 使用内部滚动时(默认)，当滚动到最后并且没有锁定时直接加载，而非内部滚动时，在有效的上拉状态时才进行加载;
 * 
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

	/** 默认无效值 */
	public static int NO_POSITION = -1;
	public static int NO_OFFSET = -1;

	/** 默认的每页数，载入后若少于此数则锁定页尾 */
	private int pageSize = 6;

	/** 上拉加载的触发阈值 */
	private int pullThreshold = 50;

	/** 加载更多的触发接口 */
	private LoadMoreListener loadListener;

	/** 是否使用内部滚动 */
	private boolean useInternalScroll = true;

	/** 正在加载 */
	private boolean loading;

	/** 底部加载的视图 */
	LoadMoreFooterView footerView;

	/** 列表中的总项目数 */
	private int totalItemCount;

	/** 页尾是否已添加 */
	private boolean footerAdded;

	/** 是否已锁定页尾(返回的新数据不够一页就会自动锁定，不会再触发下拉与执行回调) */
	private boolean footerLocked;

	/** 手动请求加载 */
	private boolean loadRequested;

	/** 是否是首次载入 */
	private boolean firstLoad = true;

	/** 最后处理的触摸事件的坐标 */
	private float lastTouchY = -1;

	/** 滑动控制 */
	private Scroller scroller;// 用于模拟滑动
	private AbsListView.OnScrollListener userScrollListener;

	/** 滚动控制 */
	private int lastVisibleIndex = NO_POSITION;

	public LoadListView(Context context) {
		super(context);
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 根据触摸事件的移动距离更新页尾加载视图的高度
	 * 
	 * @param delta
	 *            触摸事件的垂直方向移动距离
	 */
	private void updateFooterHeight(float delta) {
		// For example, a margin of 45 plus a delta of 10 gives 55, which is above the threshold of
		// 50 and selects state 3; while loading, only the margin changes.
		int height = (int) (footerView.getBottomMargin() + delta);
		if (!loading) { // 不是正在加载
			if (height > pullThreshold) // 超过阈值就更改为按下即可加载的状态
				footerView.setState(3);
			else
				footerView.setState(2);
		}
		footerView.setBottomMargin(height);
	}

	/**
	 * 初始化视图
	 * 
	 * @param context
	 *            上下文
	 */
	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The listener is registered through super so that the overridden setOnScrollListener does
		// not store this view as the user listener.
		super.setOnScrollListener(this);

		footerView = new LoadMoreFooterView(this, context);
		loading = false;
		footerLocked = false;
		footerView.setState(2);

		footerView.setOnClickListener(new LoadMoreClickListener(this));
	}

	/** 加载超时计时 */
	private CountDownTimer loadTimer = new LoadMoreCountDownTimer(this, 15 * 1000, 1000);
	boolean timerRunning = false;

	/** 开始加载 */
	final void startLoading() {

		// refresh fires only while loadRequested is true, and loadRequested starts false and is
		// set only by finishLoading. So the listener is not called until finishLoading has run
		// once, and after that once per finishLoading.
		loading = true;
		footerView.setState(1);
		if (loadListener != null) {
			if (!timerRunning && loadTimer != null && !useInternalScroll) {
				timerRunning = true;
				loadTimer.start();
			}
			if (loadRequested) { // 一次手动请求加载只能触发回调一次
				loadRequested = false;
				// 触发回调
				loadListener.refresh();
			}
		}
	}

	/** 复原页尾加载视图的高度 */
	private void resetFooterHeight() {
		int height = footerView.getBottomMargin();
		Log.i("dev.beta", "重置高度：" + height);
		if (height > 0) {
			// The scroll runs from the current height down to 0 over 400 ms, and computeScroll
			// copies each step into the footer margin.
			scroller.startScroll(0, height, 0, -height, 400);
			invalidate();
		}
	}

	/**
	 * 重置ListView
	 */
	public void reset() {
		// loading is set true so the next finishLoading is processed; firstLoad is restored so a
		// short first page hides the footer instead of showing it as complete.
		loading = true;
		firstLoad = true;
		footerLocked = false;
	}

	/**
	 * 加载完毕，结束加载动画并按本次加载的数量更新页尾加载视图的状态
	 * 
	 * @param newCount
	 *            本次加载的条目数
	 */
	public void finishLoading(int newCount) {
		if (timerRunning && loadTimer != null && !useInternalScroll) {
			timerRunning = false;
			loadTimer.cancel();
		}
		loadRequested = true; // 开放加载请求
		// Apart from the timer and loadRequested, nothing here changes unless loading is true.
		if (loading) {
			loading = false; // 加载完毕
			// With pageSize 6: a count of 6 keeps the footer open. A count of 3 locks it, hiding
			// it on the first load and otherwise showing state 4. A negative count also locks it
			// in state 4.
			if (newCount == pageSize) {
				// 可能还有下一页
				footerView.setState(2);
				footerLocked = false;
			} else if (newCount < pageSize && newCount >= 0) {
				// 全部加载完毕
				if (firstLoad) {
					firstLoad = false;
					footerView.setState(0); // 隐藏页尾视图
				} else
					footerView.setState(4); // 加载已完成状态
				footerLocked = true;
			} else {
				footerView.setState(4);
				footerLocked = true;
			}
			firstLoad = false;
		}
	}

	/** 设置加载更多的监听 */
	public void setLoadListener(LoadMoreListener loadListener) {
		this.loadListener = loadListener;
	}

	/** 设置加载状态 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/** 隐藏页尾的加载视图 */
	public void hideFooter() {
		footerView.setState(0);
	}

	/** 设置每页的数量，小于此值就视为完全加载完毕 */
	public void setPageSize(int count) {
		pageSize = count;
	}

	/** 设置是否锁定页尾，锁定后将不会监听触发事件 */
	public void setFooterLocked(boolean locked) {
		footerLocked = locked;
	}

	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			footerView.setBottomMargin(this.scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	/* ================== 以下是重写的滚动监听与事件响应 ================== */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The total is kept for the last-row tests in onScrollStateChanged and onTouchEvent.
		this.totalItemCount = totalItemCount;
		if (useInternalScroll) { // 设置了内部滚动才执行
			// This is one past the last visible row, so it equals totalItemCount only when the
			// final row, footer included, is on screen.
			lastVisibleIndex = firstVisibleItem + visibleItemCount;
		} else if (userScrollListener != null) { // 没有设置内部滚动时，执行其他监听器
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (useInternalScroll) { // 设置了内部滚动（滚动到最后就自动加载下一页）
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE // 看起来不在滚动了
					&& lastVisibleIndex == totalItemCount && !footerLocked) { // 最后一个视图可见时
				startLoading(); // 开始加载
			}
		} else { // 没有设置内部滚动时，执行其他监听器
			if (userScrollListener != null) {
				userScrollListener.onScrollStateChanged(view, scrollState);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// -1 marks "no previous touch", so the first event of a gesture yields a delta of 0.
		if (-1 == lastTouchY)
			lastTouchY = ev.getRawY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging upward gives a negative delta. An 18 px upward move gives -18, and -(-18) /
			// 1.8 adds 10 to the footer margin.
			float deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			if (
			// 条件1：最后视图可见
			getLastVisiblePosition() == totalItemCount - 1
			// 条件2：没有被锁定
					&& !footerLocked
					// 条件3：页尾视图底部边距大于0或下拉距离为负
					&& (footerView.getBottomMargin() > 0 // 加载视图出来了
							|| deltaY < 0)) { // 或是向上拉
				// 调整页尾视图高度
				updateFooterHeight(-deltaY / 1.8f); // 1.8是摩擦系数
			}
			break;
		default: // 其他手势
			// Up, cancel and any other action end the gesture, and the footer always springs back
			// if the last row is visible and unlocked.
			lastTouchY = -1;

			if (
			// 条件1：和上面的一致
			getLastVisiblePosition() == totalItemCount - 1
					// 条件2：和上面的一致
					&& !footerLocked) {
				if (
				// 条件3.1：下拉距离大于阈值
				footerView.getBottomMargin() > pullThreshold
						// 条件3.2：非内滚动
						&& !useInternalScroll) {
					// 开始加载动画，执行回调
					startLoading();
				}
				resetFooterHeight(); // 复原高度
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, so setting a new adapter does not stack another footer.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
			footerView.resetFooterHeight();
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// This view stays the real scroll listener, and the caller's listener only receives events
		// when internal scroll is off.
		super.setOnScrollListener(this);
		userScrollListener = listener;
	}
}
