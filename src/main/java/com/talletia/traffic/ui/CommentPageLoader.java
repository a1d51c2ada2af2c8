/*
 * Fetches the next comment page into newComments on a worker thread, then sends what 1 to
 * refreshHandler.
 */
package com.talletia.traffic.ui;

import java.util.ArrayList;

import com.talletia.traffic.util.DataSourceFactory;

class CommentPageLoader implements Runnable {
	
	public void run() {
		//设置页面索引 加载更多
		int pageIndex = -2;
		// Shown pages are the adapter count over pageSize, rounded up, plus one: 20 items at size
		// 10 ask for page 3, and 25 ask for page 4.
		if (this.handler.activity.pageSize > 0) {
			pageIndex = this.handler.activity.adapter.getCount()/this.handler.activity.pageSize;
			if(this.handler.activity.adapter.getCount()%this.handler.activity.pageSize > 0){
				pageIndex++;
			}
		}
		this.handler.activity.newComments = (ArrayList) DataSourceFactory.getDataSource()
				.listBonusComments(this.handler.activity.bonusId, pageIndex + 1, this.handler.activity.pageSize);	
		//发送更新评论消息
		this.handler.activity.refreshHandler.sendEmptyMessage(1);
	}
	
	
	CommentPageLoader(CommentListHandler handler){this.handler = handler;}
	final CommentListHandler handler;
}
