/*
 * Click handler that switches the share dialog back from the session-text panel to the main button
 * row. The text panel is hidden with GONE.
 */
package com.talletia.traffic.wxapi;

import android.view.View;
import android.widget.LinearLayout;

class ShowMainListener implements View.OnClickListener {
	final LinearLayout mainLayout;
	final LinearLayout sessionLayout;	
	ShowMainListener(final LinearLayout mainLayout,final LinearLayout sessionLayout) {
		super();
		this.mainLayout = mainLayout;
		this.sessionLayout = sessionLayout;
	}

	@Override
	public void onClick(View v) {
		mainLayout.setVisibility(View.VISIBLE);
		sessionLayout.setVisibility(View.GONE);
	}
}
