/*
 * Applies the result of the salesman query to AgentSalesmanActivity on the UI thread. A null list
 * sets selectedIndex to -1, an empty list sets it to 0, and otherwise it holds the list size. The
 * click listener compares that value against the cap of 100. The count label shows how many more
 * may be added, e.g. 37 loaded gives 100 - 37 = 63.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.BonusSalesmanAdapter;

import java.util.ArrayList;

class AgentSalesmanHandler extends Handler {
	
	private AgentSalesmanActivity activity;
	
	AgentSalesmanHandler(AgentSalesmanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.getInstance(activity).dismissLoading();
		activity.salesmen = (ArrayList)msg.obj;
		if(activity.salesmen == null || activity.salesmen.size() == 0){
			activity.noneTipLayout.setVisibility(View.VISIBLE);
			activity.salesmanListView.setVisibility(View.GONE);
			if(activity.salesmen == null){
				activity.selectedIndex = -1;
				activity.noneTipImage.setImageResource(R.drawable.conn_failed);
			}else{
				activity.selectedIndex = 0;
				activity.countTip.setText("已添加人员：" + activity.selectedIndex + "　（还可以添加100人）");
				activity.noneTipImage.setImageResource(R.drawable.agent_salesman_list_empty);
			}
		}else{
			//根据销售人员数目显示状态
			activity.selectedIndex = activity.salesmen.size();
			activity.countTip.setText("已添加人员：" + activity.selectedIndex + "　（还可以添加"+ (100 - activity.selectedIndex) +"人）");
			
			// The adapter is created on the first non-empty load and listens to the activity for
			// operations. Later loads only hand it the new list and refresh it.
			if(activity.salesmanAdapter == null){
				activity.salesmanAdapter = new BonusSalesmanAdapter(activity, activity.salesmen);
				activity.salesmanAdapter.setOperationListener(activity);
				activity.salesmanListView.setAdapter(activity.salesmanAdapter);
			}else{
				activity.salesmanAdapter.setSalesmen(activity.salesmen);
				activity.salesmanAdapter.notifyDataSetChanged();
			}
			activity.noneTipLayout.setVisibility(View.GONE);
			activity.salesmanListView.setVisibility(View.VISIBLE);
		}
	}

}
