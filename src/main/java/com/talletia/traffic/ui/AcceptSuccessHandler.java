/*
 * Runs on the handler's thread and turns three kinds of message from the accept-success screen
 * into list updates. Message 1 merges the activity's freshly fetched replies into its comments
 * list and updates the paging flags. Message 2 passes a ResponseInfo to the activity. Message 3
 * marks the screen as loading and starts an AcceptSuccessPageLoader on a new thread with this
 * handler. The loading dialog is dismissed before any message is handled.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;

class AcceptSuccessHandler extends Handler {
	final AcceptSuccessActivity activity;

	AcceptSuccessHandler(AcceptSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs for every message code, including 3, which then starts another load.
		LoadingDialog.getInstance(activity).dismissLoading();
		switch (msg.what) {
		case 1:// 获取评论信息 分页
			activity.setLoadingMore(false);
			// A null replies list means the fetch failed. A toast is shown and any comments
			// already listed are kept.
			if (activity.replies == null) {
				Log.i("jdoe", "获取评论信息 分页 亲，网络似乎不给力哦，稍后再试吧~");
				Toast.makeText(activity.getApplicationContext(),
						activity.getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
				if (activity.comments != null && activity.comments.size() == 0) {
					activity.comments.clear();
				}
			} else {
				// Example: with pageLimit 10, a first page of 7 replies leaves both canLoadMore
				// and hasMore false. A first page of 10 sets hasMore true and leaves canLoadMore
				// as it was.
				if (activity.comments == null || activity.comments.size() == 0) { // 首次加载
					activity.hasMore = false;
					activity.comments = activity.replies; // 赋值
					// 不足一页则不可再加载
					if (activity.replies.size() < activity.pageLimit) {
						activity.canLoadMore = false;
					}
					if (activity.comments.size() >= activity.pageLimit) {
						activity.hasMore = true;
					}
				} else { // 加载更多
					activity.hasMore = true;
					if (activity.replies.size() > 0) {
						activity.comments.addAll(activity.replies);
					} else { // 判断现有数据是否为空
						if (activity.comments.size() > 0) {
							activity.canLoadMore = false;
							activity.loadMoreText.setText("亲，以上是所有评论啦");
						}
					}
				}
				activity.refreshAdapter();
			}
			break;
		case 2: // 评论
			activity.handleCommentResult((ResponseInfo) msg.obj);
			break;
		case 3: // 加载更多
			activity.setLoadingMore(true);
			new Thread(new AcceptSuccessPageLoader(this)).start();
			break;
		default:
			break;
		}
	}
}
