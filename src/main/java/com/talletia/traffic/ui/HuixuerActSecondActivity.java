/*
 * List page that reloads on every onResume by showing the loading dialog and running
 * HuixuerSecondLoadTask on a new thread. HuixuerSecondHandler is built with this activity. As a
 * CountListener, the activity can also be told to open the bonus home screen.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talletia.traffic.R;
import com.talletia.traffic.util.CountListener;

public class HuixuerActSecondActivity extends BaseActivity implements CountListener{
	
	ListView listView;
	RelativeLayout emptyLayout;
	Handler handler = new HuixuerSecondHandler(this);
	
	
	private void initViews(){
		listView=(ListView) findViewById(R.id.huixuer_act2_listview);
		emptyLayout=(RelativeLayout) findViewById(R.id.none_tip_rl);
	}
	
	private void loadList(){
		LoadingDialog.getInstance(this).initLoading(); 
		new Thread(new HuixuerSecondLoadTask(this)).start();
	}
	
	@Override
	public void onProgress(int flag) {
		// Only flag 1 acts: it opens BonusHomeFragmentActivity with home_tab_set 2. Every other
		// flag is ignored.
		if(flag==1){
			Intent i = new Intent(this, BonusHomeFragmentActivity.class);
			i.putExtra("home_tab_set", 2);
			startActivity(i);
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huixuer_act2_activity);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadList();
	}

}
