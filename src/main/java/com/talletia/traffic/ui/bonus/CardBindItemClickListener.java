/*
 * Handles a tap on one CardBindAdapter2 row: a position different from payIndex is stored there
 * and the list redraws, moving the tick; tapping the ticked row does nothing.
 */
package com.talletia.traffic.ui.bonus;

import android.view.View;

class CardBindItemClickListener implements View.OnClickListener {
	final CardBindAdapter2 adapter;
	final int position;
	CardBindItemClickListener(CardBindAdapter2 adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.outer.payIndex!=position){
			adapter.outer.payIndex = position;
			adapter.notifyDataSetChanged();
		}
	}
}
