/*
 * Shows the lantern-festival card list on SpecialLanternFestivalFragment once it has loaded. For
 * what 0 it builds a LanternAdapter over a non-empty list. A null list shows the empty layout with
 * a connection-failed image and a toast, and an empty list shows a no-offers image.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;

import java.util.ArrayList;

/**
 * 寂寞总有灯笼伴
 * 
 */
class LanternHandler extends Handler {
	/**
	 * 所属fragment
	 */
	private final SpecialLanternFestivalFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	LanternHandler(SpecialLanternFestivalFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 设置颁发页item条目数据
	 */
	@Override
	public void handleMessage(Message msg) {
		// A reply that comes after the fragment left its screen is dropped.
		if (fragment.getActivity() == null) return;
		LoadingDialog.getInstance(fragment.getActivity()).dismissLoading();
		switch (msg.what) {
		case 0:// 设置颁发页条目数据
			ArrayList<CardType> cardList = (ArrayList<CardType>) msg.obj;
			/* 判断数据是否为空，进行区分加载数据及显示，false时显示空提示页面 */
			if (cardList != null && cardList.size() > 0) {
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.noneTipLayout.setVisibility(View.VISIBLE);
				// A new adapter is set on every load, unlike the holiday and night-buy handlers
				// that reuse theirs, so the click throttle in LanternAdapter starts over each
				// time.
				LanternAdapter adapter = new LanternAdapter(fragment, fragment.getActivity(), cardList);
				fragment.listView.setAdapter(adapter);
			} else {
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				fragment.noneTipLayout.setVisibility(View.GONE);
				if (cardList == null) {
					fragment.emptyImage.setImageResource(R.drawable.conn_failed);
					Toast.makeText(fragment.activity, R.string.request_failed_tip, Toast.LENGTH_LONG).show();
				} else {
					fragment.emptyImage.setImageResource(R.drawable.none_specialoffer);
				}
			}
			break;
		default:
			break;
		}
	}
}
