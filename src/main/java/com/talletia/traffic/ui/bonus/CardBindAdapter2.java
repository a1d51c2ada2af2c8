/*
 * Feeds a single-choice list of options, each row showing an icon from icons and a label from
 * items at the same index. The chosen row is not stored here but in the outer
 * PackageApplyAdapter's payIndex. getView reads payIndex to tick only the matching row, and
 * CardBindItemClickListener writes it before asking this adapter to redraw.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;

class CardBindAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * items and icons are parallel arrays; icons must be at least as long as items, because
	 * getView indexes both with the same position.
	 */
	private String[] items;
	private int[] icons;
	final PackageApplyAdapter outer;
	public CardBindAdapter2(PackageApplyAdapter outer,Context context, String[] items, int[] icons) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.icons = icons;
		this.outer=outer;
	}

	/**
	 * Returns false, so the list checks isEnabled row by row instead of treating every row as
	 * enabled.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardBindViewHolder holder;
		// Row views are looked up once per new convertView and cached as its tag, so recycled rows
		// skip findViewById.
		if(convertView==null){
			holder=new CardBindViewHolder(outer);
			convertView=inflater.inflate(R.layout.card_bind_dialog_item, null);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.contact_checked);
			holder.imageView=(TextView)convertView.findViewById(R.id.dialog_cardbind_img);
			holder.textView=(TextView)convertView.findViewById(R.id.dialog_cardbind_text);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.dialog_cardbind_ck);
			holder.itemLayout=(RelativeLayout)convertView.findViewById(R.id.dialog_cardbind_rl);
			convertView.setTag(holder);
		}else{
			holder=(CardBindViewHolder)convertView.getTag();
		}
		// Both branches set the checkbox because a recycled row keeps the checked state of the row
		// it showed before.
		if(outer.payIndex == position){
			holder.checkBox.setChecked(true);
		}
		else{
			holder.checkBox.setChecked(false);
		}
		holder.imageView.setBackgroundResource(icons[position]);
		holder.textView.setText(items[position]);
		holder.itemLayout.setOnClickListener(new CardBindItemClickListener(this,position));
			
		return convertView;
	}

}
