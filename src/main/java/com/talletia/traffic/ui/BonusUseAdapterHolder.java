/*
 * Holds the adapter, data list, paging flags and footer load-more views for one list on the
 * bonus-use screen, owned by a BonusUseActivity. The constructor inflates the footer and starts it
 * hidden, with its text not clickable. bindAdapter creates a BonusUseAdapter on first use and on
 * later calls only swaps in new data. reset drops the adapter so that the next bind builds a fresh
 * one.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.bonus.BonusUseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量红包使用列表的适配器及底部加载视图
 */
class BonusUseAdapterHolder {
	final BonusUseActivity activity;

	BonusUseAdapter adapter;
	ArrayList<CardPackage> packages;
	int pageIndex;
	int pageSize;
	boolean isLoading;
	boolean hasMore;
	boolean isEmpty;
	boolean isRefreshing;
	int selectedPosition;
	boolean isFooterShown;
	boolean showFooter;
	View footerView;
	LinearLayout footerLayout;
	TextView loadMoreText; /** tip text */
	ProgressBar loadMoreProgress;

	public BonusUseAdapterHolder(BonusUseActivity activity) {
		this.activity = activity;
		isLoading = false;
		hasMore = true;
		isEmpty = false;
		isRefreshing = false;
		selectedPosition = -1;
		isFooterShown = false;
		packages = new ArrayList<CardPackage>();
		// Inflated with a null parent, so the footer has no layout parent until the list adds it.
		footerView = activity.getLayoutInflater().inflate(R.layout.priority_adjust_itemlist_footer, null);
		footerLayout = (LinearLayout) footerView.findViewById(R.id.load_more_footer_ll);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_bonus);
		loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_bonus_progressBar);
		loadMoreText.setClickable(false);
		loadMoreProgress.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);
	}

	/**
	 * After this, the next bindAdapter call creates a new adapter and sets it on the list view.
	 */
	void reset() {
		adapter = null;
		packages.clear();
	}

	/**
	 * The adapter always receives a shallow copy of the given list, so later changes to that list
	 * don't reach it until the next bind. Style 2 also wires in the activity's delete count text
	 * and select-all check box. Any other style leaves adapter null.
	 */
	void bindAdapter(int style, ArrayList<CardPackage> packages, ListView listView) {
		if (adapter == null) {
			switch (style) {
			case 1:
				adapter = new BonusUseAdapter(activity, (List<CardPackage>) packages.clone(), style);
				break;
			case 2:
				adapter = new BonusUseAdapter(activity, (List<CardPackage>) packages.clone(), style, activity.deleteNumText,
						activity.deleteAllCheckBox);
				break;
			default:
				break;
			}
			listView.setAdapter(adapter);
		} else {
			adapter.setCardPackages((List<CardPackage>) packages.clone());
		}
	}

	/**
	 * Replaces the list reference without copying. bindAdapter uses its own parameter rather than
	 * this field when it fills the adapter.
	 */
	void setPackages(ArrayList<CardPackage> packages) {
		this.packages = packages;
	}
}
