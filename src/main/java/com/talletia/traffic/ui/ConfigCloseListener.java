/*
 * Closes the config screen without saving: finishing the activity on click drops any edits that
 * were not saved.
 */
package com.talletia.traffic.ui;

import android.view.View;

 class ConfigCloseListener implements View.OnClickListener {
	 final ConfigActivity activity;

	 /**
	  * Constructor.
	  */
	 ConfigCloseListener(ConfigActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onClick(View view) {
		 activity.finish();
	 }
}
