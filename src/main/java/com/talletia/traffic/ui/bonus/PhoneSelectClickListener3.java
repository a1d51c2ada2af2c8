/*
 * Tapping a row makes its position the adapter's selection and redraws, so only that row's radio
 * button stays checked.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;

class PhoneSelectClickListener3 implements View.OnClickListener {
	final PhoneSelectAdapter adapter;
	final int position;
	PhoneSelectClickListener3(PhoneSelectAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		adapter.selectedIndex=position;
		adapter.refresh();
	}
}
