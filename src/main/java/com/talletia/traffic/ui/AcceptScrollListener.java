package com.talletia.traffic.ui;

import android.util.Log;
import android.widget.AbsListView;

class AcceptScrollListener
  implements AbsListView.OnScrollListener
{
  final AcceptSuccessActivity activity;
  
  AcceptScrollListener(AcceptSuccessActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The first visible position plus the visible count, minus 2; for example, first 10 with 5
    // visible gives 13.
    this.activity.selectedIndex = (firstVisibleItem + visibleItemCount - 2);
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Sends message 3 only when scrolling has stopped (state 0), canLoadMore and isLoading are
    // both set, and selectedIndex equals the adapter count.
    if ((!this.activity.canLoadMore) || (!this.activity.isLoading) || (scrollState != 0) || (this.activity.selectedIndex != this.activity.commentAdapter.getCount())) {
      return;
    }
    Log.i("dev.trace", "我的流量  加载更多数据");
    this.activity.handler.sendEmptyMessage(3);
  }
}
