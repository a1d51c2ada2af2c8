/*
 * Base for fragments whose content depends on the user's login state. Subclasses supply refresh().
 * onCreate records the host activity and sets created. onResume and onFinish call refresh().
 * checkLoginState chooses between refreshing now, waiting for an automatic login, or opening
 * LoginActivity with the current tab.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.TaskCallback;

public abstract class BaseFragment extends Fragment implements TaskCallback {
    
    /**
     * Set to true in onCreate and never cleared in this class, so checkLoginState only checks
     * login before onCreate has run.
     */
    protected boolean created;
    
    public FragmentActivity activity;
    
    public abstract void refresh();
    
    /**
     * 检查登录状态
     */
    public void checkLoginState() {
        // Only this branch reads the host's tab state, so activity must be a
        // BonusHomeFragmentActivity here or the cast fails.
        if (!created && !ActivityStack.getInstance().isLoggedIn()) {
            int cuurentTab = ((BonusHomeFragmentActivity)activity).currentTab;
            Fragment currentFragment = ((BonusHomeFragmentActivity)activity).fragments
                    .get(cuurentTab);
            if (ActivityStack.getInstance().isLoggingIn(activity)) {
                LoadingDialog.getInstance(activity).initLoadingWithText("自动登录中");
                if ((currentFragment != null && currentFragment instanceof RightFragment)) {
                    refresh();
                }
                // Adds this fragment to LoginActivity.activityStack while the automatic login is
                // still running.
                LoginActivity.activityStack.add(this);
            } else {
                if (currentFragment != null && currentFragment instanceof RightFragment) {
                    refresh();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("home_tab_set", cuurentTab);
                    activity.startActivity(intent);
                }
            }
        } else {
            refresh();
        }
    }
    
    @Override
    public void onFinish() {
        refresh();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        created = true;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if(created || ActivityStack.getInstance().isLoggedIn()){
            refresh();
        }
    }
    
}
