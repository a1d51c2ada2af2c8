/*
 * Shows the Saturday-offer cards on SpecialSatFragment once they have loaded. For what 0 it stores
 * the list on the fragment and displays it through a SpecialSatAdapter, creating it on first use
 * and calling setCards afterwards. Otherwise it shows the empty view: a null list counts as a
 * failed request, with a connection-failed image and a toast, and an empty list counts as no
 * offers.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;

import java.util.ArrayList;

/**
 * 嗨周六数据加载Handler
 *
 */
class SatHandler extends Handler {
    /*所属fragment*/
	private final SpecialSatFragment fragment;

	/**
     *构造方法
     */
	SatHandler(SpecialSatFragment fragment) {
		this.fragment = fragment;
	}

	/**
     *数据加载后处理， 设置条目数据
     */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A reply that comes after the fragment left its screen is dropped.
		if (fragment.getActivity() == null) return;
		// 关闭加载数据动画
		LoadingDialog.getInstance(fragment.getActivity()).dismissLoading();
		switch (msg.what) {
		case 0:// msg.what为0时，执行该条件语句，设置条目数据
			Log.i("offer.dev", "加载嗨周六数据");
			// The cast assumes msg.obj is an ArrayList of CardType or null; any other object type
			// throws ClassCastException here.
			fragment.cardTypes = (ArrayList<CardType>) msg.obj;
			/* 数据不为空或空集合时，加载数据并显示 */
			if (fragment.cardTypes != null && fragment.cardTypes.size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.mainView.setVisibility(View.VISIBLE);
				// 第一次进入
				if (fragment.adapter == null) {
					fragment.adapter = new SpecialSatAdapter(fragment, fragment.getActivity(), fragment.cardTypes);
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					fragment.adapter.setCards(fragment.cardTypes);
				}
			} else {/* 数据为空或空集合时，提示空提示页面 */
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.mainView.setVisibility(View.GONE);
				// 区分请求失败与无数据
				if (fragment.cardTypes == null) {
					fragment.emptyImage.setImageResource(R.drawable.conn_failed);
					Toast.makeText(fragment.activity, R.string.request_failed_tip, Toast.LENGTH_LONG).show();
				} else {
					fragment.emptyImage.setImageResource(R.drawable.none_specialoffer);
				}
			}
			break;
		default:
			/* case中未设置值时，执行该条件语句 */
			break;
		}
	}
}
