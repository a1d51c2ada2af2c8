/*
 * Merges comment pages loaded in the background into the activity's list on the handler's thread.
 * Message what 1 applies the page left in newComments. Message what 3 starts CommentPageLoader,
 * which later sends what 1 to the activity's refreshHandler. Every message first dismisses the
 * loading dialog.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.R;

//评论列表处理
class CommentListHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(this.activity).dismissLoading();
		switch (msg.what) {
		case 1: { // 默认加载+刷新评论
			this.activity.setLoadingMore(false);

			// A null page means the request failed, so only the toast is shown and the message
			// ends here.
			if (this.activity.newComments != null) {
			} else {
				Log.i("llsha", "获取评论信息 分页 亲，网络似乎不给力哦，稍后再试吧~");
				Toast.makeText(
						this.activity.getApplicationContext(),
						this.activity.getResources().getString(
								R.string.request_failed_tip),
						Toast.LENGTH_SHORT).show();
				// 清空评论
				if (this.activity.commentList != null
						&& this.activity.commentList.size() == 0) {
					this.activity.commentList.clear();
				}
				break;
			}

			// For the first page, commentList takes the page object itself, so both fields then
			// point at one list. A page shorter than pageSize, such as 7 of 10, means no more
			// pages.
			if (this.activity.commentList == null
					|| this.activity.commentList.size() == 0) {
				this.activity.hasMore = false;
				this.activity.commentList = this.activity.newComments;
				if (this.activity.newComments.size() < this.activity.pageSize) { // 说明是全部的评论
					this.activity.canLoadMore = false;
				}
				if (this.activity.commentList.size() >= this.activity.pageSize) {
					this.activity.hasMore = true;
				}
			} else {
				this.activity.hasMore = true;
				// 根据返回的新评论数判断是否还有更多评论
				if (this.activity.newComments.size() > 0) {
					this.activity.commentList.addAll(this.activity.newComments);
				} else {
					if (this.activity.commentList.size() > 0) {// 没有更多评论的情况
						// 设置为不能加载更多
						this.activity.canLoadMore = false;
						// 已经显示全部评论
						this.activity.loadMoreText.setText("亲，以上是所有评论了");
					}
				}
			}
			if (this.activity.commentList.size() != 0) {
				this.activity.refreshAdapter();
			}
		}
			break;
		case 3: {// 滚动加载更多数据
			this.activity.setLoadingMore(true);
			new Thread(new CommentPageLoader(this)).start();
		}
			break;
		default:
			break;
		}
	}
	
	
	CommentListHandler(RecieverBonusDetailActivity activity){this.activity = activity;}
	final RecieverBonusDetailActivity activity;
	
}
