/*
 * Screen that shows a speed value sent by traffic-statistics broadcasts. A NetSpeedReceiver
 * registered in onCreate posts each value to a SpeedHandler, and the handler calls showSpeed with
 * the value. The receiver is unregistered in onDestroy.
 */
package com.welveren.gmcchh.util;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.talletia.traffic.R;

public class NetSpeedActivity extends Activity{
	/**
	 * Built during field setup, so the handler is bound to the thread that creates the activity
	 * and calls back into this instance.
	 */
	private Handler handler = new SpeedHandler(this);
	private NetSpeedReceiver receiver;
	
	public void showSpeed(String speed){
		// The view is looked up on every call, so this only works after setContentView in
		// onCreate.
		TextView view = (TextView) findViewById(R.id.netSpeedTxt);
		view.setText("speed:"+speed);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.net_speed);
		
		receiver = new NetSpeedReceiver(handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talletia.stats.service.Action.TrafficStats");
		// An intent matches only if all of its categories are among these three and its action is
		// the one above.
		filter.addCategory("com.talletia.stats.service.Category.SnapshotChanged");
		filter.addCategory("com.talletia.stats.service.Category.SnapshotRemoved");
		filter.addCategory("com.talletia.stats.service.Category.SnapshotCleared");
		
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Undoes the registerReceiver in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	
}
