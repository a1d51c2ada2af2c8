/*
 * Shows the weekend offer page from one inflated layout that holds a MyListView, a ScrollView, a
 * header image and a MyWebView description. refresh shows the loading dialog and starts
 * WeekendLoadThread and WeekendMessageThread, both given this fragment. dataHandler and
 * refreshHandler are built with it as well. onResume here does not call refresh, so no method in
 * this class starts a load.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.TrafficFormatUtil;

/**
 * 周末特惠
 */
public class SpecialWeekendFragment extends BaseFragment {

	private View rootView = null;

	/**
	 * 列表控件
	 */
	MyListView listView;

	ScrollView scrollView;
	LinearLayout emptyView;
	ImageView emptyImage;

	/**
	 * 顶部静态图片
	 */
	private ImageView headImage;

	/**
	 * 说明
	 */
	MyWebView webView;
	
	/**
	 * 给静态图片设置背景
	 */
	private void applyImage(){
		if(!TrafficFormatUtil.showStaticBitmap(getActivity(), headImage, R.drawable.act_weekend_top_720)){
			headImage.setImageResource(R.drawable.act_weekend_top_720);
		}
	}

	@Override
	public void refresh() {
		LoadingDialog.getInstance(getActivity()).initLoading();
		new WeekendLoadThread(this).start();
		
		new WeekendMessageThread(this).start();
	}

	Handler dataHandler = new WeekendDescriptionHandler(this);

	Handler refreshHandler = new WeekendListHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the created flag inherited from BaseFragment.
		created = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built only on the first call; later calls return the cached rootView.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.act_special_weekend, container, false);

			emptyView = (LinearLayout) rootView.findViewById(R.id.empty);
			emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);

			listView = (MyListView) rootView.findViewById(R.id.huixuer_act2_listview);
			scrollView = (ScrollView) rootView.findViewById(R.id.none_tip_rl);
			
			headImage = (ImageView) rootView.findViewById(R.id.image_head);
			// Needs only headImage, so it runs right after that lookup.
			applyImage();
			
			webView = (MyWebView) rootView.findViewById(R.id.spe_weekend_desMwv);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Removes rootView from its parent so the cached tree can be attached again.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onResume() {
		// Calls only the base method; no refresh is started on resume.
		super.onResume();
	}

}
