/*
 * Runnable that starts the guide page animation setup by calling initAnimation on the activity.
 */
package com.talletia.traffic.ui;

class GuidePageStartTask implements Runnable {
    
    final GuidePageActivity activity;
    
    GuidePageStartTask(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAnimation();
    }
    
}
