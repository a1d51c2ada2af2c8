/*
 * Shows a single-choice list of phone numbers with a radio button per row. selectedIndex is public
 * and starts at 0, so the first row is checked at first. PhoneSelectClickListener3 changes it and
 * calls refresh to redraw every row.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;

public class PhoneSelectAdapter extends BaseAdapter {
	public int selectedIndex=0;
	private String[] phones;
	private Context context;
	public PhoneSelectAdapter(Context context,String[] phones){
		this.phones=phones;
		this.context=context;
	}
	final void refresh(){
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null array counts as empty.
		return phones == null ? 0 : phones.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns an empty string instead of throwing when the array is null or position is past
		// its end.
		return phones == null ? "" : phones.length>position?phones[position]:"";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		if(phones==null||getCount()==0){
			return null;
		}
		convertview=convertview==null?((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.phone_bind_select_item, null):convertview;
		RadioButton rb=(RadioButton)convertview.findViewById(R.id.phone_select_radiobtn);
		// Both branches set the radio because a reused row may still be checked from an earlier
		// position.
		if(selectedIndex!=position){
			rb.setChecked(false);
		}else{
			rb.setChecked(true);
		}
		TextView tv=(TextView)convertview.findViewById(R.id.phone_select);
		String str=context.getResources().getString(R.string.mobilenumber_No);
		// Rows are numbered from 1: row 0 shows the label, then 1, a full-width colon and the
		// number.
		tv.setText(str+(position+1)+"："+getItem(position));
		((RelativeLayout)convertview.findViewById(R.id.phone_bind__rl)).setOnClickListener(new PhoneSelectClickListener3(this,position));
		return convertview;
	}

}
