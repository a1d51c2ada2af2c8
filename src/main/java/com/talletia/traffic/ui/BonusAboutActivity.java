/*
 * Shows the About screen. It registers itself with ActivityStack, sets loginChecked to true,
 * titles the header and makes a tap on that title go back.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class BonusAboutActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.bonus_about_activity);
        loginChecked = true;
        TextView title=(TextView)findViewById(R.id.head_title);
        title.setText("关于");
        title.setOnClickListener(new BonusAboutBackListener(this));
    }



}
