/*
 * Loads the next page of comments for the activity's bonus on a worker thread, stores the list in
 * the activity's replies field, and sends empty message 1 to the activity handler so the UI can
 * refresh on the main thread.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.util.DataSourceFactory;

import java.util.ArrayList;

/**
 * 分页加载评论数据
 *
 */
class AcceptSuccessPageLoader implements Runnable {

    final AcceptSuccessHandler owner;

    AcceptSuccessPageLoader(AcceptSuccessHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With a positive pageLimit, the loaded page count is the ceiling of the adapter count
        // over pageLimit, e.g. 25 items at 10 per page gives 3 and page 4 is requested; otherwise
        // -2 makes the requested page -1.
        int theoreticalPage = -2;
        if (owner.activity.pageLimit > 0) {
            // 已加载的页数
            theoreticalPage = owner.activity.commentAdapter.getCount()
                    / owner.activity.pageLimit;
            if (owner.activity.commentAdapter.getCount()
                    % owner.activity.pageLimit > 0) {
                theoreticalPage = theoreticalPage + 1;
            }
        }
        // replies is written before the message is sent, so the handler reads the new list.
        owner.activity.replies = (ArrayList) DataSourceFactory
                .getDataSource()
                .listBonusComments(owner.activity.bonusId,
                        (theoreticalPage + 1), owner.activity.pageLimit);
        owner.activity.handler.sendEmptyMessage(1);
    }
}
