/*
 * Handles taps on the home screen: the two tab buttons, the message popup and its three entries,
 * and the recommendation shortcuts. Switching tabs sets the static currentTab on BonusHomeActivity
 * and swaps which of the recommendation list and the my-cards layout is visible. It also calls
 * refreshByType with the tab number, so data is requested again on every tab tap. Account-bound
 * actions are skipped while a login is in progress, and the my-cards tab sends a logged-out user
 * to the login screen instead.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

class BonusHomeClickListener implements View.OnClickListener {
    final BonusHomeActivity activity;

    BonusHomeClickListener(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tab_mine_btn:
                // A tap made while a login is in progress is ignored, leaving the current tab
                // unchanged.
                if (ActivityStack.getInstance().isLoggingIn((Context) activity)) {
                    return;
                }

                BonusHomeActivity.currentTab = 1;
                // Any leftover empty-state tip is hidden before the tab's own content decides what
                // to show.
                activity.noneTipLayout.setVisibility(View.GONE);

                if (ActivityStack.getInstance().isLoggedIn()) {
                    // The card-package loaders read this account id when they request pages.
                    activity.accountId = PhoneNumberUtil.getInstance().getValue();

                    // The layout and tab highlight change only when the my-cards view is not
                    // already shown; the refresh below runs either way.
                    if (!activity.myUseCardLayout.isShown()) {
                        activity.selectTab(1);
                        activity.recListView.setVisibility(View.GONE);
                        activity.myUseCardLayout.setVisibility(View.VISIBLE);
                    }
                    // 再次请求数据
                    activity.refreshByType(1);
                } else {
                    // When logged out, other screens are closed and auto-login is switched off
                    // with a synchronous commit before the login page starts. The static
                    // needRefresh flag is then set.
                    ActivityStack.getInstance().finishAllButHome();

                    activity.getSharedPreferences("traffic_bonus_mobile",
                            Context.MODE_PRIVATE).edit().putBoolean("AutoLoginCK",
                            false).commit();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    BonusHomeActivity.needRefresh = true;
                }

                break;
            case R.id.home_tab_rec_btn:
                BonusHomeActivity.currentTab = 0;
                activity.noneTipLayout.setVisibility(View.GONE);

                if (!activity.recListView.isShown()) {
                    activity.selectTab(0);
                    activity.recListView.setVisibility(View.VISIBLE);
                    activity.myUseCardLayout.setVisibility(View.GONE);
                }
                activity.refreshByType(0);
                break;

            case R.id.bonus_mine_home_message:
                activity.showMessagePopup();
                break;
            case R.id.message_center_sys_message:
                // Each message entry first checks for a login in progress, then opens its screen
                // and dismisses the popup.
                if (ActivityStack.getInstance().isLoggingIn((Context) activity))
                    return;

                activity.startActivity(new Intent(activity, MessageSysActivity.class));
                activity.messagePopup.dismiss();
                break;
            case R.id.message_center_my_receive:
                if (ActivityStack.getInstance().isLoggingIn((Context) activity))
                    return;

                activity.startActivity(new Intent(activity, MessageMyRecActivity.class));
                activity.messagePopup.dismiss();
                break;
            case R.id.message_center_my_send:
                if (ActivityStack.getInstance().isLoggingIn((Context) activity))
                    return;

                activity.startActivity(new Intent(activity, MessageMySendActivity.class));
                activity.messagePopup.dismiss();
                break;
            case R.id.bonus_rec_wlanbt:
                Intent wlanIntent = new Intent(activity, BonusCpeActivity.class);
                wlanIntent.putExtra("head_title", "无线宽带");
                activity.startActivity(wlanIntent);
                break;
            case R.id.bonus_rec_fourgbt:
                activity.startActivity(new Intent(activity, MobileZoneActivity.class));
                break;
            case R.id.bonus_rec_introducebt:
                Intent HistruIntent = new Intent(activity, InstructionsListActivity.class);
                activity.startActivity(HistruIntent);
                break;
            case R.id.bonus_rec_mobilereadbt:
                // The two web shortcuts both open WapShowActivity and differ only in their URL and
                // FLAG extras.
                Intent mobileReaderIntent = new Intent(activity, WapShowActivity.class);
                mobileReaderIntent.putExtra("URL", "http://wap.cmread.com");
                mobileReaderIntent.putExtra("FLAG", 3);
                activity.startActivity(mobileReaderIntent);
                break;
            case R.id.bonus_rec_mobilegamebt:
                Intent mobileGameIntent = new Intent(activity, WapShowActivity.class);
                mobileGameIntent.putExtra("URL", "http://g.10086.cn");
                mobileGameIntent.putExtra("FLAG", 2);
                activity.startActivity(mobileGameIntent);
                break;
            default:
                break;
        }
    }
}
