/*
 * Click handler for a back control that behaves like the system back key by calling the activity's
 * onBackPressed.
 */
package com.talletia.traffic.ui;

import android.view.View;

class SchoolOpenBackListener implements View.OnClickListener {

    final SchoolOpenActivity activity;

    SchoolOpenBackListener(SchoolOpenActivity schoolOpenActivity) {
        activity = schoolOpenActivity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
