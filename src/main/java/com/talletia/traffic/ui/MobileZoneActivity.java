/*
 * Opens the mobile_zone layout, registers itself with ActivityStack, sets the inherited
 * loginChecked flag, and routes its back view through MobileZoneBackListener.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class MobileZoneActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.mobile_zone);
        loginChecked = true;
        ((TextView) findViewById(R.id.back)).setOnClickListener(new MobileZoneBackListener(this));

    }
}
