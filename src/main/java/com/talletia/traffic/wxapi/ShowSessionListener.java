/*
 * Click handler that hides the main button row with GONE and shows the panel where the user types
 * text for a friend-session share.
 */
package com.talletia.traffic.wxapi;

import android.view.View;
import android.widget.LinearLayout;

class ShowSessionListener implements View.OnClickListener {
	final LinearLayout mainLayout;
	final LinearLayout sessionLayout;
	
	ShowSessionListener(final LinearLayout mainLayout,final LinearLayout sessionLayout) {
		super();
		this.mainLayout = mainLayout;
		this.sessionLayout = sessionLayout;
	}

	@Override
	public void onClick(View v) {
		mainLayout.setVisibility(View.GONE);
		sessionLayout.setVisibility(View.VISIBLE);
	}
}
