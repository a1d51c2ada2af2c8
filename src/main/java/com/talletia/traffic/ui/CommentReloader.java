/*
 * Reloads comments from page 1 into newComments on a worker thread and sends what 1 to
 * refreshHandler to apply them.
 */
package com.talletia.traffic.ui;

import java.util.ArrayList;

import com.talletia.traffic.util.DataSourceFactory;

//刷新评论列表
class CommentReloader implements Runnable {
	
	public void run() {
		// The previous page list is emptied before the field is replaced.
		if(this.activity.newComments != null){
			this.activity.newComments.clear();
		}
		
		this.activity.newComments = (ArrayList) DataSourceFactory.getDataSource()
				.listBonusComments(this.activity.bonusId, 1, this.activity.pageSize);
		//发送刷新评论消息
		this.activity.refreshHandler.sendEmptyMessage(1);
	}	
	
	CommentReloader(RecieverBonusDetailActivity activity){this.activity = activity;}
	final RecieverBonusDetailActivity activity;
}
