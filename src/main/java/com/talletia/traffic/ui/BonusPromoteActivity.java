/*
 * Shows promotional bonus offers in an expandable list that has a header row which cannot be
 * selected, and swaps between that list and an empty-state picture. onCreate sets the layout,
 * registers the activity with ActivityStack, finds the views, attaches an adapter and a title
 * click listener, then starts loading. Loading shows the list, opens the shared loading dialog and
 * runs PromoteLoadRunnable on a new thread with this activity. Through CountListener, progress
 * code 0 reloads the data and code 1 opens BonusHomeActivity on tab 1.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.BonusPromoteAdapter;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CountListener;

/**
 * @ClassName BonusPromoteActivity
 * @Description  特惠推广的显示信息
 * 
 */
public class BonusPromoteActivity extends BaseActivity implements CountListener{
	
	private TextView titleView;
	ExpandableListView listView;
	BonusPromoteAdapter adapter;

	private RelativeLayout emptyLayout;
	private ImageView emptyImage;

	private View headerView;

	
	/**
	 * Built when the activity object is constructed, before onCreate runs, and given this
	 * activity.
	 */
	Handler handler = new PromoteHandler(this);

	private void initViews() {
		titleView = (TextView) findViewById(R.id.bonus_promote_title);
		
		// Inflated with no parent, so the header is not attached until addHeaderView below.
		headerView = LayoutInflater.from(this).inflate(R.layout.bonus_promote_header, null);
		
		listView = (ExpandableListView) findViewById(R.id.bonus_promote_expandListV);
		// The header is added before setAdapter in setupAdapter, which keeps initViews ahead of
		// setupAdapter in onCreate; false makes the header row unselectable.
		listView.addHeaderView(headerView, null, false);
		
		emptyLayout = (RelativeLayout) findViewById(R.id.none_tip_rl);
		emptyImage = (ImageView) findViewById(R.id.none_tip_img);
		
	}

	private void setupAdapter() {
		
		BonusPromoteAdapter promoteAdapter = new BonusPromoteAdapter(this);
		listView.setAdapter(promoteAdapter);
		titleView.setOnClickListener(new PromoteBackClickListener(this));
		// Set to true only after the adapter and back listener are in place.
		loginChecked = true;
	}

	/**
	 * Package-private and final so other classes in this package can switch the screen to the
	 * empty state with a chosen drawable.
	 */
	final void showEmptyState(int resId) {
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyImage.setImageDrawable(getApplicationContext().getResources().getDrawable(resId));
	}
	
    private void loadData() {
    	// The list is shown again first, so an empty state left by an earlier load is cleared
    	// before the new request starts.
    	showList();
    	LoadingDialog.getInstance(this).initLoading();
    	new Thread(new PromoteLoadRunnable(this)).start();
    }

    private void showList() {
		listView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onProgress(int ProsessCode) {
		switch (ProsessCode) {
		
		// Code 0 reloads the same way onCreate does.
		case 0:
			loadData();
			break;
		
		case 1:
			Intent intent = new Intent(BonusPromoteActivity.this,BonusHomeActivity.class);
			// Asks BonusHomeActivity to open on tab index 1.
			intent.putExtra(BonusHomeActivity.tabExtraKey, 1);
			startActivity(intent);
			break;
			
		default:
			break;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bonus_promote_activity);

		ActivityStack.getInstance().addActivity(this);
		initViews();
		setupAdapter();
		loadData();
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	
}
