/*
 * Drives the two-step night-buy load on SpecialNightBuyFragment. A what 1 message carries the
 * activity info: on result code 0 it shows the activity time and starts NightBuyInfoThread, which
 * later posts the card list as what 0. The what 0 case stores the list and shows it through a
 * created or refreshed NightBuyAdapter, or shows the empty view, telling a failed request (null)
 * apart from no offers (empty). Since the card request starts only after the info succeeds, the
 * adapter can read responseInfo for its tip row.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.ArrayList;

/**
 * 夜场购数据加载handler
 *
 *
 */
class NightBuyHandler extends Handler {
	/**
	 * 所属fragment
	 */
	final SpecialNightBuyFragment fragment;
	
	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	NightBuyHandler(SpecialNightBuyFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * 数据加载后处理，设置条目数据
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
			Log.i("night.dev", "加载夜场购数据");
			fragment.cardTypes = (ArrayList<CardType>) msg.obj;
			// 设置夜流量条目数
			/* 数据不为空或空集合时，加载数据并显示 */
			if (fragment.cardTypes != null && fragment.cardTypes.size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.mainView.setVisibility(View.VISIBLE);
				// 第一次进入
				if (fragment.adapter == null) {
					fragment.adapter = new NightBuyAdapter(fragment, fragment.getActivity(), fragment.cardTypes);
					fragment.listView.setAdapter(fragment.adapter);
				} else {// 每次更新数据
					fragment.adapter.updateCards(fragment.cardTypes);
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
		case 1:// msg.what为1时，执行该条件语句，获取活动提示信息

			// A null info means the request failed: the empty view is shown with a toast, but the
			// empty image is left as it was.
			fragment.responseInfo = (ResponseInfo) msg.obj;
			if (fragment.responseInfo == null) {// 获取活动提示信息失败
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.mainView.setVisibility(View.GONE);
				Toast.makeText(fragment.activity, R.string.request_failed_tip, Toast.LENGTH_LONG).show();
			} else {// 获取活动提示信息成功后设置
				if (fragment.responseInfo.getRltCode() == 0) {
					fragment.timeView.setText(TrafficFormatUtil.emptyIfNull(fragment.responseInfo.getActTimeSection()));
					new NightBuyInfoThread(this).start();
				} else {
					Toast.makeText(fragment.activity, fragment.responseInfo.getDescription(), Toast.LENGTH_LONG).show();// 提示获取信息失败
				}
			}
			break;
		default:
			/* case中未设置值时，执行该条件语句 */
			break;
		}
	}
}
