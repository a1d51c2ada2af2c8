/*
 * Shows the outcome of a grab, using a result code and a description passed as intent extras. The
 * code chooses between the success and failure layouts, and the back, action and info views are
 * looked up inside the chosen layout. Both clickable views share one close listener.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class GrabResultActivity extends Activity {

	private TextView backView;
	private Button actionButton;

	private TextView infoView;

	private int resultCode;
	private String resultDescription;

	private View rootView;
	/**
	 * A single instance serves both controls, so back and action behave the same way.
	 */
	private View.OnClickListener clickListener = new GrabResultCloseListener(this);

	private void bindClicks() {
		backView.setOnClickListener(clickListener);
		actionButton.setOnClickListener(clickListener);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		// A missing extra reads as 0, which shows the success layout.
		resultCode = getIntent().getIntExtra("nov_rltcode", 0);
		resultDescription = getIntent().getStringExtra("nov_rltdescription");
		rootView = View.inflate(this, R.layout.grab_bonus_result, null);
		setContentView(rootView);
		RelativeLayout successLayout = (RelativeLayout) findViewById(R.id.grab_success);
		RelativeLayout failedLayout = (RelativeLayout) findViewById(R.id.grab_failed);
		// Only the chosen layout is made visible. bindClicks must run after this branch, because
		// the fields are null until it assigns them.
		if (resultCode == 0) {
			successLayout.setVisibility(View.VISIBLE);
			backView = (TextView) findViewById(R.id.priority_back_success);
			actionButton = (Button) findViewById(R.id.ok_success);
			infoView = (TextView) findViewById(R.id.bonus_info_success);
			infoView.setText(resultDescription);
		} else {
			failedLayout.setVisibility(View.VISIBLE);
			backView = (TextView) findViewById(R.id.priority_back_failed);
			actionButton = (Button) findViewById(R.id.ok_failed);
			infoView = (TextView) findViewById(R.id.fail_info);
			infoView.setText(resultDescription);
		}

		bindClicks();

	}
}
