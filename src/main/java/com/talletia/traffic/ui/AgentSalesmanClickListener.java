/*
 * Handles taps on the salesman-list screen. The back button closes the screen. The add button
 * opens AgentAddSalesmanActivity with the current salesman list, unless that list failed to load
 * or already holds 100 entries.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;

class AgentSalesmanClickListener implements View.OnClickListener{
	
	private AgentSalesmanActivity activity;
	
	AgentSalesmanClickListener(AgentSalesmanActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back:
				activity.finish();
				break;
			case R.id.add_salesman_btn:
				if(activity.selectedIndex == -1){  //查询人员列表时失败，无法进行添加
					Toast.makeText(activity, "当前列表数据获取失败，请重试！", Toast.LENGTH_SHORT).show();
					return;
				}
				// selectedIndex is the loaded count written by AgentSalesmanHandler, and the cap
				// check is an exact match against 100.
				if(activity.selectedIndex == 100){
					Toast.makeText(activity, "亲，当前销售人员已达最大额，无法再添加了噢~", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent addIntent = new Intent(activity, AgentAddSalesmanActivity.class);
				addIntent.putExtra("SALESMAN_LIST", activity.salesmen);
				activity.startActivity(addIntent);
				break;
			default:
				break;
		}

	}

}
