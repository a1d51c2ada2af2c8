/*
 * Closes the feedback screen by finishing FeedBackActivity when its close view is tapped.
 */
package com.talletia.traffic.ui;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {
    
    final FeedBackActivity activity;
    
    FeedBackCloseListener(FeedBackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
