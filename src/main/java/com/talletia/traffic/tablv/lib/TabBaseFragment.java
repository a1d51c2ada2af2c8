/*
 * Abstract fragment with tab select and unselect hooks, plus a public scroll listener slot. The
 * slot is null until setScrollListener stores one.
 */
package com.talletia.traffic.tablv.lib;

import android.support.v4.app.Fragment;

public abstract class TabBaseFragment extends Fragment {
	public ScrollListener scrollListener = null;
	public abstract void onTabSelected(int position);
	public abstract void onTabUnselected(int position);
	public void setScrollListener(ScrollListener listener)
    {
		scrollListener = listener;
    }
}
