/*
 * Sets a ListView's height so that every row fits without scrolling. The height is the sum of one
 * measured header row, one measured middle row for each remaining item, and the dividers between
 * items.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talletia.traffic.R;

/**
 * 动态布局ListView
 */
public class ListViewHeightUtil {
	/**
	 * Example: 3 items, a 60 px header, 40 px rows and a 1 px divider give 60 + 2*40 + 2*1 = 142
	 * px. A null adapter leaves the height unchanged. With 0 items the row loop does not run and
	 * the divider term is negative.
	 */
	public static void adjustHeight(ListView listView,Context context){
		
		ListAdapter listAdapter=listView.getAdapter();
		if(listAdapter==null) return;
		int totalHeight=0;
		View header=LayoutInflater.from(context).inflate(R.layout.my_card_buy_item_header, null);
		View bottom=LayoutInflater.from(context).inflate(R.layout.my_card_buy_item_middle, null);
		
		// Measuring with 0 specs means UNSPECIFIED, so the view reports its natural size.
		header.measure(0, 0);
		//计算第一条header高度
		totalHeight=totalHeight+header.getMeasuredHeight();
		// The same middle view is measured each time, so every item after the first adds the same
		// height whatever its real content.
		for (int i = 0, len = listAdapter.getCount()-1; i <len; i++) {
			bottom.measure(0, 0);
			totalHeight=totalHeight+bottom.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight+listView.getDividerHeight() * (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
