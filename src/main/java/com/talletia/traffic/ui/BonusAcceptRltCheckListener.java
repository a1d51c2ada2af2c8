/*
 * Switches the bonus-result screen between its two tabs when a radio button changes state. Every
 * change first hides the empty-state tip and shows the list area. The newly checked tab's list
 * becomes visible, and its current page is requested through loadPage: type 0 for the first tab,
 * type 1 for the second.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.talletia.traffic.R;

class BonusAcceptRltCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final BonusAcceptRltActivity activity;
	
	BonusAcceptRltCheckListener(BonusAcceptRltActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		activity.noneTipLayout.setVisibility(View.GONE);
		activity.bonusReceiverLayout.setVisibility(View.VISIBLE);
		switch (button.getId()) {
			case R.id.nav_radiobtn1 :
				activity.unreceivedRadio.setTextColor(isChecked ? activity.colorNormal : activity.colorSelected);
				activity.unreceivedList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				if(isChecked){
					// The loading flag records which tab is active. BonusAcceptRltLoader posts a
					// result only when this flag matches the requested type, so a page fetched for
					// a tab just left is dropped.
					activity.loading = true;
					activity.deleteView.setVisibility(View.GONE);
					activity.sequenceLayout.setVisibility(View.GONE);
					activity.loadPage(0, activity.unreceivedPageNo);
				}
				break;
			case R.id.nav_radiobtn2 :
				Log.i("traffic.debug", "mChangeListener--nav_radiobtn2:" + isChecked);
				activity.receivedRadio.setTextColor(isChecked ? activity.colorNormal : activity.colorSelected);
				activity.receivedList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				activity.sequenceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				if(isChecked){
					activity.loading = false;
					activity.loadPage(1, activity.receivedPageNo);
					activity.deleteView.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

}
