/*
 * Placeholder screen whose title text comes from the "head_title" extra. Tapping the title or
 * pressing back closes it.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

/**
 * 施工中
 */
public class BuildingNowActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finish() is then called on this activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.building_now_activity);
        
        loginChecked = true;
        final TextView buildingTextView = (TextView) findViewById(R.id.head_title);
        // The title shown comes from the "head_title" intent extra.
        buildingTextView.setText(getIntent().getStringExtra("head_title"));
        buildingTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
