/*
 * Shows the Thursday offer page: a ListView with a footer and a header that holds a static image,
 * the activity time and a MyWebView description. refresh shows the loading dialog through the
 * activity field inherited from BaseFragment. It then starts SpecialThuLoadThread and
 * SpecialThuMessageThread, both given this fragment. dataHandler and refreshHandler are built with
 * the fragment as well. The view tree is built once, cached in rootView, and detached from its
 * parent in onDestroyView.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.bonus.SpecialCardAdapter;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.List;

/**
 * 惠周四
 */
public class SpecialThuFragment extends BaseFragment {

	private View rootView = null;
	/**
	 * 顶部图片
	 */
	private ImageView headImage;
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
	SpecialCardAdapter adapter = null;

	/**
	 * 列表控件
	 */
	ListView listView;

	/**
	 * 活动时间
	 */
	TextView actTimeView;

	/**
	 * 活动说明
	 */
	MyWebView webView;

	private DisplayMetrics dm = new DisplayMetrics();

	ResponseInfo responseInfo;

	RelativeLayout rootLayout;

	ImageView emptyImage;

	/**
	 * Starts null and is never assigned in this class.
	 */
	List<CardType> cardTypes;

	/**
	 * 给静态图片设置背景
	 */
	private void applyBackground(){
		if(!TrafficFormatUtil.showStaticBitmap(getActivity(), headImage, R.drawable.bg_special_thu_720)){
			headImage.setImageResource(R.drawable.bg_special_thu_720);
		}
	}
	
	@Override
	public void refresh() {
		// Uses the inherited activity field rather than getActivity().
		LoadingDialog.getInstance(activity).initLoading();
		Log.e("eva.s", "init thu data begin");
		new SpecialThuLoadThread(this).start();
		
		// Both threads start one after the other, and nothing here orders their completion.
		new SpecialThuMessageThread(this).start();
	}

	Handler dataHandler = new SpecialThuActivityHandler(this);

	Handler refreshHandler = new SpecialThuListHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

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
			rootView = inflater.inflate(com.talletia.traffic.R.layout.act_special_thu, container, false);

			headView = inflater.inflate(R.layout.act_special_thu_head, null);
			footView = inflater.inflate(R.layout.act_special_thu_foot, null);
			
			listView = (ListView) rootView.findViewById(R.id.card_list);
			// Header and footer are added before any adapter is set, which older ListView versions
			// require. Their child views are looked up after that.
			listView.addHeaderView(headView);
			listView.addFooterView(footView);
			headImage = (ImageView) headView.findViewById(R.id.image_head);
			actTimeView = (TextView) headView.findViewById(R.id.act_time);
			webView = (MyWebView) headView.findViewById(R.id.act_des);
			emptyImage = (ImageView) rootView.findViewById(R.id.none_tip_img);
			rootLayout = (RelativeLayout) rootView.findViewById(R.id.act_special_thu_rl);
			// Needs headImage, so it runs after the lookups.
			applyBackground();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Removes rootView from its parent so the same tree can be attached again on the next
		// onCreateView.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}
}
