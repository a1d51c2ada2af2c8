/*
 * Shows the Saturday offer list in a ListView with a SpecialSatAdapter that starts empty and a
 * header holding a static image and the activity time. The view tree is built once and reused.
 * setBackgrounds draws the page background and header image after the views are found. Each
 * onResume calls refresh, which shows the loading dialog and starts a SatLoadThread given this
 * fragment. dataHandler and refreshHandler are both built with the fragment, and isRepeatedCall
 * limits accepted calls to one per 1.5 s across all instances.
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
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.ArrayList;

/**
 * 嗨周六
 */
public class SpecialSatFragment extends BaseFragment {

	private View rootView = null;

	/**
	 * 顶部静态图片
	 */
	private ImageView headImage;
	
	private View headView = null;

	/**
	 * 列表控件
	 */
	ListView listView;

	/**
	 * 列表样式适配器
	 */
	SpecialSatAdapter adapter = null;

	LinearLayout emptyView;
	LinearLayout mainView;
	ImageView emptyImage;
	TextView actTimeView;

	/**
	 * 本机号码
	 */
	private String mobilePhone = "";

	/**
	 * Starts as an empty list rather than null.
	 */
	ArrayList<CardType> cardTypes = new ArrayList<CardType>();

	ResponseInfo responseInfo;

	/**
	 * Static, so one timestamp is shared by all instances of this class.
	 */
	private static long lastClickTime;

	private void setBackgrounds() {
		LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll);
		// showStaticBitmap returns false when it did not show the image; the same drawable is then
		// set as a plain resource. headImage gets the same fallback below.
		if (!TrafficFormatUtil.showStaticBitmap(getActivity(), ll, R.drawable.specialoffer_sat_bg))
			ll.setBackgroundResource(R.drawable.specialoffer_sat_bg);
		if(!TrafficFormatUtil.showStaticBitmap(getActivity(), headImage, R.drawable.bg_special_sat_head)){
			headImage.setImageResource(R.drawable.bg_special_sat_head);
		}
	}

	/**
	 * 1.5 秒内的重复调用返回 true
	 */
	public static boolean isRepeatedCall() {
		long nowTime = System.currentTimeMillis();

		long timeDiffer = nowTime - lastClickTime;

		// Example: the last accepted call was at 5000 ms. A call at 6499 gives 1499 and is
		// repeated; a call at 6500 gives 1500 and is accepted and stored. A difference of zero or
		// a negative one counts as accepted.
		boolean isRefresh = (0 < timeDiffer && timeDiffer < 1500);
		// Rejected calls leave lastClickTime unchanged, so the window always runs from the last
		// accepted call.
		if (!isRefresh) {
			lastClickTime = nowTime;
		}
		return isRefresh;
	}

	@Override
	public void refresh() {
		Log.i("tom.r", "请求嗨周六数据");
		LoadingDialog.getInstance(getActivity()).initLoading();
		new SatLoadThread(this).start();
	}

	Handler dataHandler = new SatHandler(this);

	Handler refreshHandler = new SatInfoHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mobilePhone = PhoneNumberUtil.getInstance().getPhoneNumber();
		Log.i("tom.r", "嗨周六mobilePhone:" + mobilePhone);
		// Sets the created flag inherited from BaseFragment.
		created = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built only on the first call; later calls return the cached rootView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.act_special_sat, container, false);
			listView = (ListView) rootView.findViewById(R.id.act_special_sat_list);
			emptyView = (LinearLayout) rootView.findViewById(R.id.empty);
			emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);
			mainView = (LinearLayout) rootView.findViewById(R.id.main);

			adapter = new SpecialSatAdapter(this, getActivity(), new ArrayList<CardType>());
			
			headView = inflater.inflate(R.layout.act_special_sat_head, null);			
			headImage = (ImageView) headView.findViewById(R.id.image_head);
			actTimeView = (TextView) headView.findViewById(R.id.act_time);

			// The header is added before setAdapter, which older ListView versions require.
			listView.addHeaderView(headView);

			listView.setAdapter(adapter);

			// Runs last because it needs both rootView and headImage.
			setBackgrounds();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// rootView is detached from its parent so the cached tree can be attached again on the
		// next onCreateView.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}
}
