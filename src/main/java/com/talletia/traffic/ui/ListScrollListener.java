/*
 * Tracks the last visible row. When the list comes to rest at its end after an upward swipe, it
 * asks refreshHandler for another page with what 3.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.widget.AbsListView;

//列滑动加载
class ListScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// With first visible row 5 and 8 rows visible, lastPosition is 11.
			this.activity.lastPosition = firstVisibleItem + visibleItemCount - 2;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (this.activity.canLoadMore) {
					//判断当前状态
					if (this.activity.loadingFlag && scrollState == 0
							&& this.activity.lastPosition == this.activity.adapter.getCount()) {
						Log.i("jl.yao", "我的流量  加载更多数据");
						this.activity.refreshHandler.sendEmptyMessage(3);
					}

				}
			
		}
		
		ListScrollListener(RecieverBonusDetailActivity activity){this.activity = activity;}
		final RecieverBonusDetailActivity activity;
}
