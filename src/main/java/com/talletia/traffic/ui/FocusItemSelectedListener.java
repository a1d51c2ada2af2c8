/*
 * Moves the carousel page indicator when the gallery selection changes, converting the gallery's
 * raw position into an index in the URL list.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.AdapterView;

class FocusItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final MyFocusView focusView;
	
	FocusItemSelectedListener(MyFocusView focusView) {
		this.focusView = focusView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// With a single image there is no indicator change.
		if(focusView.imageUrls.size() == 1)return;
		int realPos = 0;
		if (focusView.imageUrls.size() > 1)
			realPos = position % (focusView.imageUrls.size());
		focusView.highlightPoint(realPos, position);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
