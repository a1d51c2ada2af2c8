package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.BonusSenderHistoryAdapter;

import java.util.List;

/**
 * Shows the history list. Null means the request failed and empty means no records. Both cases
 * clear the adapter and show the empty layout.
 */
class BonusSenderListHandler extends Handler {
	final BonusSenderActivity activity;
	BonusSenderListHandler(BonusSenderActivity activity){
		this.activity=activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();
        
        activity.historyList = (List) msg.obj;
		if (activity.historyList == null || activity.historyList.size() == 0) {
			activity.progressView.setVisibility(View.GONE);
			activity.listView.setAdapter(null);
			activity.historyAdapter = null;
			activity.emptyLayout.setVisibility(View.VISIBLE);
			//历史记录查询不上来时
			if (activity.historyList == null) {
				Toast.makeText(activity, R.string.request_failed_tip, Toast.LENGTH_SHORT).show();
				activity.emptyImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.conn_failed));
			} else {//历史记录为空时
				activity.emptyImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.message_sys_empty));
			}
			return;
		}
		// The adapter is created once. Later lists replace its data rather than being appended.
		if (activity.historyAdapter == null) {
			activity.historyAdapter = new BonusSenderHistoryAdapter(activity, activity.historyList, null, null, null);
			activity.listView.setAdapter(activity.historyAdapter);
			if(!activity.listView.isShown()){
				activity.listView.setVisibility(View.VISIBLE);
			}
			
		} else if (activity.historyList != null) {
			activity.historyAdapter.setSendList(activity.historyList);
			activity.historyAdapter.notifyDataSetChanged();
			if(!activity.listView.isShown()){
				activity.listView.setVisibility(View.VISIBLE);
			}
		}
    }

}
