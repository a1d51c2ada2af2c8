/*
 * Shows the fragment's special offer cards when message 0 arrives with a card list. A null list
 * means the request failed and shows a connection error image and a toast. An empty list shows the
 * no-offer image, and any other list gets a new adapter.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;

import java.util.ArrayList;

class SpecialFastFoodHandler extends Handler {

	final SpecialFastFoodFragment fragment;
	
	SpecialFastFoodHandler(SpecialFastFoodFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// A reply that comes after the fragment left its screen is dropped.
		if (fragment.getActivity() == null) return;
		// Loading is dismissed before msg.what is examined, whatever its value.
		LoadingDialog.getInstance(fragment.getActivity()).dismissLoading();
		switch (msg.what) {
			case 0:
				// 相应显示
				@SuppressWarnings("unchecked")
				ArrayList<CardType> aps = (ArrayList<CardType>) msg.obj;
				if (aps == null || aps.size() <= 0) {
					fragment.emptyLayout.setVisibility(View.VISIBLE);
					// noneTipLayout is hidden whenever the empty layout shows, and shown together
					// with the list.
					fragment.noneTipLayout.setVisibility(View.GONE);
					if (aps == null) {
						fragment.emptyImage.setImageResource(R.drawable.conn_failed);
						Toast.makeText(
								fragment.activity,
								R.string.request_failed_tip,
								Toast.LENGTH_LONG).show();
					}else {
						fragment.emptyImage.setImageResource(R.drawable.none_specialoffer);
					}
					break;
				}
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.noneTipLayout.setVisibility(View.VISIBLE);
				fragment.listView.setAdapter(new SpecialFastFoodCardAdapter(fragment, fragment.getActivity(), aps));
				break;
		}
	}
}
