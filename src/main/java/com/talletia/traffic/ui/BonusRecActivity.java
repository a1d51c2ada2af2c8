/*
 * Lists the bonus packages the user has received, loading them on a background RecLoadThread while
 * the shared loading dialog is shown. The handler and the click listener are both built with this
 * activity when the object is created, so they exist before onCreate runs. onCreate registers with
 * ActivityStack, inflates and sets the layout, finds the views, starts the load and only then
 * attaches the shared click listener to the back and my-goods views.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.bonus.PackageApplyAdapter;
import com.talletia.traffic.util.ActivityStack;

import java.util.List;

/**
 * @ClassName BonusRecActivity
 * @Description 充流量 『我领到的流量包』界面
 */
public class BonusRecActivity extends BaseActivity {
	ListView listView;
	/**
	 * Package-visible, together with listView and adapter, so helper classes built with this
	 * activity can fill them.
	 */
	List<CardType> cardTypes;

	PackageApplyAdapter adapter = null;

	private ImageView backButton;
	private TextView myGoodsView;

	Handler handler = new RecHandler(this);
	
	private void loadData() {
		LoadingDialog.getInstance(this).initLoading();
		// Started after initViews, so listView is already found when the thread runs.
		Thread recThread = new RecLoadThread(this);
		recThread.start();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.priority_back);
		myGoodsView = (TextView) findViewById(R.id.rec_my_goods);
		listView = (ListView) findViewById(R.id.package_rec_listview);
	}

	/**
	 * One listener instance handles clicks on both the back button and the my-goods label.
	 */
	private View.OnClickListener clickListener = new RecClickListener(this);

	private void bindListeners() {
		backButton.setOnClickListener(clickListener);
		myGoodsView.setOnClickListener(clickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		View view = View.inflate(this, R.layout.network_package_rec, null);
		setContentView(view);
		initViews();
		loadData();
		// Listeners are bound after the load has started, so the buttons only respond once
		// onCreate returns.
		bindListeners();
	}
}
