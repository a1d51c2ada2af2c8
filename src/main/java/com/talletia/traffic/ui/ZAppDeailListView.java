/*
 * A vertical LinearLayout that takes an Adapter. setAdapter moves its single DataSetObserver from
 * the old adapter to the new one and fires it once, so the observer reacts to the new data right
 * away.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.LinearLayout;

public class ZAppDeailListView extends LinearLayout {
    Adapter adapter;

    private DataSetObserver dataObserver = new AdapterDataObserver(this);

    public ZAppDeailListView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public ZAppDeailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        // A null adapter is ignored, keeping the current adapter and its registration.
        if (adapter != null) {
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(dataObserver);
            }
            this.adapter = adapter;
            this.adapter.registerDataSetObserver(dataObserver);
            dataObserver.onChanged();
        }
    }
}
