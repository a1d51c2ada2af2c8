/*
 * Shows the send-history list posted by BonusSenderHistoryRunnable and keeps it in
 * activity.sendHistory. A null list is treated as a failed request and an empty one as no history.
 * Both hide the content and show the tip layout with a matching image. A non-empty list reuses the
 * existing adapter when there is one and makes the list visible.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.BonusSenderHistoryAdapter;

import java.util.List;

class BonusSenderListHandler extends Handler {
	final BonusSenderActivity activity;
	BonusSenderListHandler(BonusSenderActivity activity){
		this.activity=activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();
        
        activity.sendHistory = (List) msg.obj;
		if (activity.sendHistory == null || activity.sendHistory.size() == 0) {
			activity.bonusSenderContainer.setVisibility(View.GONE);
			activity.historyListView.setAdapter(null);
			// Dropping the adapter makes the next non-empty result build a new one instead of
			// updating an adapter that is no longer attached.
			activity.historyAdapter = null;
			activity.noneTipLayout.setVisibility(View.VISIBLE);
			//历史记录查询不上来时
			if (activity.sendHistory == null) {
				Toast.makeText(activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
				activity.noneTipImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.conn_failed));
			} else {//历史记录为空时
				activity.noneTipImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_sys_empty));
			}
			return;
		}
		if (activity.historyAdapter == null) {
			activity.historyAdapter = new BonusSenderHistoryAdapter(activity, activity.sendHistory, null, null, null);
			activity.historyListView.setAdapter(activity.historyAdapter);
			if(!activity.historyListView.isShown()){
				activity.historyListView.setVisibility(View.VISIBLE);
			}
			
		} else if (activity.sendHistory != null) {
			// Later results replace the adapter's list rather than adding to it, so the list shows
			// only the latest fetch.
			activity.historyAdapter.setSendList(activity.sendHistory);
			activity.historyAdapter.notifyDataSetChanged();
			if(!activity.historyListView.isShown()){
				activity.historyListView.setVisibility(View.VISIBLE);
			}
		}
    }

}
