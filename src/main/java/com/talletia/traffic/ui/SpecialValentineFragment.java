/*
 * Shows the Valentine's Day page: a ListView framed by a header image and a footer image.
 * Package-visible fields hold the tip layout and the empty views. The view tree is inflated once
 * and reused, and applyImages draws both images after they are found. Each onResume calls refresh,
 * which shows the loading dialog and starts a ValentineLoadThread given this fragment. dataHandler
 * is built with the fragment too. No adapter is set here.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.TrafficFormatUtil;

/**
 * 情人节活动
 */
public class SpecialValentineFragment extends BaseFragment {

	private View rootView = null;

	/**
	 * 列表控件
	 */
	ListView listView;

	LinearLayout tipLayout;
	LinearLayout emptyView;
	ImageView emptyImage;

	/**
	 * 顶部静态图片
	 */
	private ImageView headImage;
	/**
	 * 底部静态图片
	 */
	private ImageView footImage;
	
	/**
	 * 给静态图片设置背景
	 */
	private void applyImages(){
		// When showStaticBitmap returns false, the same drawable is set as a plain resource
		// instead. footImage gets the same fallback below.
		if(!TrafficFormatUtil.showStaticBitmap(getActivity(), headImage, R.drawable.act_valentine_top_720)){
			headImage.setImageResource(R.drawable.act_valentine_top_720);
		}
		if(!TrafficFormatUtil.showStaticBitmap(getActivity(), footImage, R.drawable.act_valentine_explanation_720)){
			footImage.setImageResource(R.drawable.act_valentine_explanation_720);
		}
	}

	@Override
	public void refresh() {
		LoadingDialog.getInstance(getActivity()).initLoading();
		new ValentineLoadThread(this).start();
	}

	Handler dataHandler = new ValentineHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the created flag inherited from BaseFragment.
		created = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation and lookups run only on the first call; later calls return the cached
		// rootView.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.act_special_valentine, container, false);

			emptyView = (LinearLayout) rootView.findViewById(R.id.empty);
			emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);

			listView = (ListView) rootView.findViewById(R.id.huixuer_act2_listview);
			tipLayout = (LinearLayout) rootView.findViewById(R.id.none_tip_rl);

			View titleView = inflater.inflate(R.layout.act_special_valentine_head, null);
			headImage = (ImageView) titleView.findViewById(R.id.image_head);
			// Header and footer are added to the ListView before any adapter is set.
			listView.addHeaderView(titleView);

			View footView = inflater.inflate(R.layout.act_special_valentine_foot, null);
			footImage = (ImageView) footView.findViewById(R.id.image_foot);
			listView.addFooterView(footView);
			// Called only after headImage and footImage are found.
			applyImages();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Detaches rootView from its parent so the cached tree can be returned again.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

}
