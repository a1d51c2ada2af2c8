/*
 * Handles clicks in the comment screen's header by view id. Two taps on the title within half a
 * second scroll the list to the bottom; the activity's click counter and timestamp track the pair.
 * The back button goes back. The delete button first enters delete mode, and on a later tap asks
 * to confirm deletion of the selected messages.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

class BonusCheckCommentClickListener implements View.OnClickListener {

    final BonusCheckCommentActivity activity;

    BonusCheckCommentClickListener(BonusCheckCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.head_title:
            // First tap: remember its time and count it.
            if (activity.retryCount == 0) {
                activity.lastUpdateTime = System.currentTimeMillis();
                activity.retryCount++;
            } else if (activity.retryCount == 1) {

                // Example: taps at 1000 ms and 1300 ms differ by 300, under 500, so the list
                // scrolls; taps 800 ms apart only reset the counter.
                if (System.currentTimeMillis() - activity.lastUpdateTime < 500) {
                    activity.scrollToBottom();
                }
                // Reset after the second tap either way, so a third tap starts a new pair.
                activity.retryCount = 0;
                activity.lastUpdateTime = 0;
            } else {
                // Any other count is logged and the counter reset.
                Log.d("sample.dev", "The clickCount is " + activity.retryCount);
                activity.retryCount = 0;
                activity.lastUpdateTime = 0;
            }

            break;

        case R.id.head_back:
            activity.onBackPressed();
            break;

        case R.id.head_delete:
            // With no adapter or no messages there is nothing to delete, so a toast says so and
            // the click ends.
            if (activity.adapter == null || activity.messages == null
                    || activity.messages.size() == 0) {
                Toast.makeText(activity, "当前没有可操作数据哦~", Toast.LENGTH_SHORT).show();
                return;
            }
            // A visible operation tip bar is taken to mean delete mode is already on.
            if (activity.operationTipLayout.isShown()) {
                if (activity.adapter.getSelectedIds().size() == 0) {
                    Toast.makeText(activity, "请先选择要删除的消息记录",
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.showDeleteDialog();
                    Log.i("sample.dev", "BonusCheckCommentActivity--selected Items:"
                            + activity.adapter.getSelectedIds().size());
                }
            } else {
                activity.enterDeleteMode();
            }
            break;
        }
    }

}
