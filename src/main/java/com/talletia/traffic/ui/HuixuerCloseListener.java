/*
 * Closes the Huixuer screen by finishing HuixuerActivity when its close view is tapped.
 */
package com.talletia.traffic.ui;

import android.view.View;

class HuixuerCloseListener implements View.OnClickListener {
    
    final HuixuerActivity activity;
    
    HuixuerCloseListener(HuixuerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
