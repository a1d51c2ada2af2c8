/*
 * Closes the grab result screen by finishing GrabResultActivity when its close view is tapped.
 */
package com.talletia.traffic.ui;

import android.view.View;

class GrabResultCloseListener implements View.OnClickListener {
    
    final GrabResultActivity activity;
    
    GrabResultCloseListener(GrabResultActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
