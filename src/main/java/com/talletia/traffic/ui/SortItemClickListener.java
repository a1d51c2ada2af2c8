/*
 * Closes the sort popup on any row click. It then sends the row's sort index, 0 to 3, as an empty
 * message to the popup's result handler and marks that row selected.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

/**
 * 排序显示监听
 */
class SortItemClickListener implements View.OnClickListener {

	final SortPopupWindow popup;

	SortItemClickListener(SortPopupWindow popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		// The popup is dismissed even for an unmatched id, which sends nothing.
		popup.popupWindow.dismiss();
		switch (v.getId()) {
			case R.id.sort_by_time_desc_rl:
				popup.resultHandler.sendEmptyMessage(0);
				popup.updateSelection(0);
				break;
			case R.id.sort_by_time_asc_rl:
				popup.resultHandler.sendEmptyMessage(1);
				popup.updateSelection(1);
				break;
			case R.id.sort_by_traffic_desc_rl:
				popup.resultHandler.sendEmptyMessage(2);
				popup.updateSelection(2);
				break;
			case R.id.sort_by_traffic_asc_rl:
				popup.resultHandler.sendEmptyMessage(3);
				popup.updateSelection(3);
				break;
		}		
	}

}
