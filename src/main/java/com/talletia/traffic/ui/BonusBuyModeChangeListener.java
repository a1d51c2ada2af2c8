/*
 * Reacts to checked-state changes of the select-all box and the two navigation radio buttons. It
 * picks its behaviour from the id of the view given at construction, not from the button passed
 * in. Selecting the first tab sets the current tab to 0 and loads the market. Selecting the second
 * sets it to 1 and either loads records for a logged-in user or opens the login screen.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

class BonusBuyModeChangeListener implements CompoundButton.OnCheckedChangeListener {

    final BonusBuyActivity activity;

    /**
     * The view whose id selects the branch in onCheckedChanged.
     */
    View view;

    public BonusBuyModeChangeListener(BonusBuyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (view.getId()) {
            case R.id.buy_record_check_all:
                // The selection is applied only when records and their adapter exist; otherwise
                // toggling the box changes no rows.
                if (activity.cardPackages != null && activity.cardPackages.size() > 0
                        && activity.recordAdapter != null) {
                    activity.recordAdapter.setAllSelected(isChecked);
                }
                break;
            case R.id.nav_radiobtn1:
                // Uncheck events are ignored; only the newly selected radio button acts.
                if (isChecked) {
                    // currentTab must change before loading, since BonusBuyHandler discards
                    // results whose arg1 does not match it.
                    BonusBuyActivity.currentTab = 0;
                    activity.deleteLayout.setVisibility(View.GONE);
                    activity.loadMarket();
                }
                break;
            case R.id.nav_radiobtn2:
                if (isChecked) {
                    BonusBuyActivity.currentTab = 1;
                    // Nothing is done while isLoggingIn reports true for this activity.
                    if (!ActivityStack.getInstance().isLoggingIn(activity)) {
                        if (ActivityStack.getInstance().isLoggedIn()) {
                            activity.loadRecords();
                            // The return keeps the login screen below for users who are not logged
                            // in.
                            return;
                        }
                        // 默认关闭自动登录开关
                        SharedPreferences preference = activity.getSharedPreferences(
                                "traffic_bonus_mobile", Context.MODE_PRIVATE);
                        // commit writes synchronously, so the value is stored before the login
                        // screen is started.
                        preference.edit().putBoolean("AutoLoginCK", false).commit();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // The extras mark the login as started from this screen, with request
                        // value 1.
                        intent.putExtra("BonusBuyActivity", true);
                        intent.putExtra("BonusBuyActivityReq", 1);
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }
};
