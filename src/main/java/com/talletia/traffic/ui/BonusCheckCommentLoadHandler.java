/*
 * Runs on the UI thread and drives paging of the comment list. Message 1 marks a load in progress
 * and starts a worker that fetches the next page into activity.messageList. The worker answers
 * with message 0, which clears the loading state. It then shows a failure or empty image, or puts
 * the fetched page in front of the messages already shown.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;

class BonusCheckCommentLoadHandler extends Handler {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentLoadHandler(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();

        switch (msg.what) {
        case 0:
            activity.loading = false;
            activity.emptyTipLayout.setVisibility(View.GONE);
            activity.messageListView.setVisibility(View.VISIBLE);
            activity.setLoadingState(false);

            // A null page means the fetch failed, and the connection-failed image replaces the
            // list.
            if (activity.messageList == null) {
                activity.emptyTipLayout.setVisibility(View.VISIBLE);
                activity.messageListView.setVisibility(View.GONE);
                activity.emptyTipImage.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.conn_failed));
            } else if (activity.messageList.size() == 0 && activity.messages.size() == 0) {
                activity.emptyTipLayout.setVisibility(View.VISIBLE);
                activity.messageListView.setVisibility(View.GONE);
                activity.emptyTipImage.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.message_sys_empty));
            } else {
                activity.emptyTipLayout.setVisibility(View.GONE);
                activity.messageListView.setVisibility(View.VISIBLE);

                // Pages hold nine messages, so a shorter page ends further loading and turns the
                // footer off. Example: 9 returned keeps loading on; 5 turns it off and shows the
                // all-loaded text.
                if (activity.messageList.size() < 9) {
                    activity.canLoadMore = false;
                    activity.footerEnabled = false;
                    activity.loadMoreText.setText("亲，消息已全部加载完成！");
                } else {
                    activity.canLoadMore = true;
                    activity.footerEnabled = true;
                }

                if (activity.messageList.size() > 0) {

                    // When select-all is ticked and rows already exist, the new page is marked
                    // selected before it joins the list.
                    if (activity.allSelectCheckBox.isChecked() && activity.messages.size() > 0) {
                        activity.markSelectedMessages(activity.messageList);
                    }

                    // The page is inserted at index 0, ahead of the messages already held.
                    activity.messages.addAll(0, activity.messageList);

                    activity.refreshAdapter();
                    activity.reloadMessages();

                }
            }
            break;
        case 1:
            // Message 1 is sent by BonusCheckCommentScrollListener; loading stays true until the
            // worker's message 0 arrives.
            activity.loading = true;
            activity.setLoadingState(true);
            new Thread(new BonusCheckCommentNextPageThread(this)).start();
            break;
        }
    }

}
