/*
 * Keeps a ZAppDeailListView's child views in step with its adapter: on each change it clears the
 * container and adds one view per adapter item.
 */
package com.talletia.traffic.ui;

import android.database.DataSetObserver;
import android.util.Log;

class AdapterDataObserver extends DataSetObserver
{
  final ZAppDeailListView view;

  AdapterDataObserver(ZAppDeailListView view)
  {
    this.view = view;
  }

  @Override
  public void onChanged()
  {
    Log.i("dev.list", "ScrolledListView...onChanged()...");
    // Clearing first stops each change from stacking a second copy of every row.
    this.view.removeAllViews();
    for (int i = 0; ; i++)
    {
      if (i >= this.view.adapter.getCount())
        return;
      this.view.addView(this.view.adapter.getView(i, null, null));
    }
  }
}
