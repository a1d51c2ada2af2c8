/*
 * Shows the night-buy offer list. onCreateView builds the view tree only once and keeps it in
 * rootView: a ListView with a header holding the activity time text, a footer, and a
 * NightBuyAdapter that starts empty. Each onResume calls refresh, which shows the loading dialog
 * and starts a NightBuyLoadThread given this fragment. handler is also built with this fragment.
 * onDestroyView detaches rootView from its parent so the cached tree can be returned again.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;

/**
 * 夜场购
 */
public class SpecialNightBuyFragment extends BaseFragment {
	private View rootView = null;
	/**
	 * 顶部视图
	 */
	private View headView = null;

	/**
	 * 底部视图
	 */
	private View footView = null;

	/**
	 * 列表样式适配器
	 */
	NightBuyAdapter adapter = null;

	/**
	 * 列表控件
	 */
	ListView listView;

	LinearLayout emptyView;
	LinearLayout mainView;
	ImageView emptyImage;

	/**
	 * 本机号码
	 */
	private String mobilePhone = "";

	/**
	 * Starts as an empty list rather than null.
	 */
	ArrayList<CardType> cardTypes = new ArrayList<CardType>();

	ResponseInfo responseInfo;

	TextView timeView;

	@Override
	public void refresh() {
		Log.i("mia.k", "请求夜场购数据");
		LoadingDialog.getInstance(getActivity()).initLoading();
		new NightBuyLoadThread(this).start();
	}

	/**
	 * Static, so all instances of this class share one 1.5-second window.
	 */
	private static long lastClickTime;

	/**
	 * 1.5 秒内的重复调用返回 true
	 */
	public static boolean isRepeatedCall() {
		long nowTime = System.currentTimeMillis();

		long timeDiffer = nowTime - lastClickTime;

		// Example: the last accepted call was at 10000 ms. A call at 11000 gives 1000 and is
		// repeated; a call at 11500 gives 1500 and is not. A difference of 0, or a negative one
		// after the clock moves back, also counts as not repeated.
		boolean isRefresh = (0 < timeDiffer && timeDiffer < 1500);
		// Only accepted calls move lastClickTime. A run of calls each under 1.5 s apart is
		// therefore rejected until 1.5 s after the last accepted one.
		if (!isRefresh) {
			lastClickTime = nowTime;
		}
		return isRefresh;
	}

	Handler handler = new NightBuyHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mobilePhone = PhoneNumberUtil.getInstance().getPhoneNumber();
		Log.i("mia.k", "夜场购mobilePhone:" + mobilePhone);
		// Sets the created flag inherited from BaseFragment.
		created = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation and lookups run only on the first call; later calls return the same cached
		// rootView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.act_night_buy, container, false);
			listView = (ListView) rootView.findViewById(R.id.act_night_buy_list_view);
			emptyView = (LinearLayout) rootView.findViewById(R.id.empty);
			emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);
			mainView = (LinearLayout) rootView.findViewById(R.id.main);

			headView = inflater.inflate(R.layout.act_night_buy_head, null);
			timeView = (TextView) headView.findViewById(R.id.tv_act_time);
			footView = inflater.inflate(R.layout.act_night_buy_foot, null);

			adapter = new NightBuyAdapter(this, getActivity(), new ArrayList<CardType>());

			// Header and footer are added before setAdapter, which older ListView versions
			// require.
			listView.addHeaderView(headView);
			listView.addFooterView(footView);
			listView.setAdapter(adapter);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		Log.i("mia.k", "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// rootView is removed from its parent after the base call, because a view that still has a
		// parent cannot be added again when onCreateView returns the cached tree.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	/**
	 * 每次重新回到页面时刷新数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}
}
