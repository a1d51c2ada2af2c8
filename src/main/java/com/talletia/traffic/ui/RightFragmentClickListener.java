/*
 * Routes clicks from the right-side menu fragment. A fixed set of items (no disturb, history,
 * password, exit, suggestions, share, about, strategy, config) is served to everyone, while every
 * other item needs ActivityStack to report a logged-in user. When a logged-out user taps one of
 * those other items, auto login is turned off and LoginActivity opens, unless isLoggingIn already
 * reports true. The logout item clears the session, the saved password and the new-message
 * markers, resets the fragment's login views and starts LogoutThread.
 */
package com.talletia.traffic.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.wxapi.WeixinShareHelper;

class RightFragmentClickListener implements View.OnClickListener {

    final RightFragment fragment;

    RightFragmentClickListener(RightFragment rightFragment) {
        fragment = rightFragment;
    }

    public void onClick(View v) {
        // 根据登录状态，重定向目标界面
        if (v.getId() == R.id.no_disturb
                || v.getId() == R.id.history
                || v.getId() == R.id.app_password
                || v.getId() == R.id.app_exit
                || v.getId() == R.id.person_suggest
                || v.getId() == R.id.app_share
                || v.getId() == R.id.about
                || v.getId() == R.id.strategy
                || v.getId() == R.id.app_config || ActivityStack.getInstance().isLoggedIn()) {
            // Login-only cases are reached only when isLoggedIn is true; for example, tapping my
            // goods while logged out skips this switch and goes to the login branch below.
            switch (v.getId()) {
                case R.id.person_loginoroff:
                    // Unregistering runs on its own thread while the local state below is cleared
                    // immediately, so the UI reset does not wait for it.
                    new Thread(new LogoutThread(this)).start();

                    /* 解绑定 */
                    AppSession.getInstance().setAccessToken(null);
                    AppSession.getInstance().setSessionId(null);

                    // Blanks the saved auto-login password in the same preferences file where the
                    // logged-out branch turns off AutoLoginCK.
                    fragment.getActivity().getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE).edit().putString("AutoPassword", "")
                            .commit();

                    fragment.loginButton.setText(fragment.activity.getResources().getString(R.string.login_register));
                    fragment.loginButton.setBackgroundDrawable(fragment.activity.getResources().getDrawable(R.drawable.button_sure_style));
                    fragment.loginStatusView.setText(fragment.activity.getResources().getString(R.string.home_no_login_button));
                    fragment.bonusIcon.setImageResource(R.drawable.unlogin_icon);
                    if (fragment.cautionIcon.isShown()) {
                        fragment.cautionIcon.setVisibility(View.GONE);
                    }

                    /* 清除新消息小图标的控制数据 */
                    SharedPreferences.Editor resetedit = fragment.activity
                            .getSharedPreferences("Data4PopUpWindow", Context.MODE_PRIVATE)
                            .edit();
                    // Writes fixed marker strings for received, sent and system messages, and
                    // commits all three in one edit.
                    resetedit.putString("newRecMsg", "4");
                    resetedit.putString("newSendMsg", "6");
                    resetedit.putString("newSystemMsg", "8");
                    resetedit.commit();
                    break;
                case R.id.person_my_goods:
                    fragment.startActivity(new Intent(fragment.activity, MyGoodsActivity.class));
                    break;
                case R.id.person_my_send:
                    fragment.startActivity(new Intent(fragment.activity, MessageActivity.class));
                    break;
                case R.id.person_settings:
                    Intent intent = new Intent(fragment.activity, UCSetttingsActivity.class);
                    // needRefreshBH is added only when the home screen's current tab is 1 and the
                    // top activity of the frontmost running task is BonusHomeActivity.
                    if (BonusHomeActivity.currentTab == 1) {
                        // 最上层的界面是否为BonusHomeActivity
                        boolean isCurrent = ((ActivityManager) fragment.activity
                                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity
                                .getClassName().equals(BonusHomeActivity.class.getName());
                        if (isCurrent) {
                            intent.putExtra("needRefreshBH", true);
                        }
                    }
                    fragment.startActivity(intent);
                    break;
                case R.id.history:
                    fragment.startActivity(new Intent(fragment.activity,
                            BonusHistoryActivity.class));
                    break;
                case R.id.strategy:
                    fragment.startActivity(new Intent(fragment.activity,
                            BonusStrategyActivity.class));
                    break;
                case R.id.no_disturb:
                    fragment.startActivity(new Intent(fragment.activity,
                            NoDisturbActivity.class));
                    break;
                case R.id.app_add_salesman:
                    fragment.startActivity(new Intent(fragment.activity,
                            AgentSalesmanActivity.class));
                    break;
                case R.id.app_password:
                    fragment.startActivity(new Intent(fragment.activity, UpdatePasswordActivity.class));
                    break;
                case R.id.app_share:
                    // Sharing builds and shows a dialog over the current activity rather than
                    // starting a new screen.
                    WeixinShareHelper.getInstance().createShareDialog(fragment.activity).show();
                    break;
                case R.id.person_suggest:
                    fragment.startActivity(new Intent(fragment.activity,
                            FeedBackActivity.class));
                    break;
                case R.id.about:
                    fragment.startActivity(new Intent(fragment.activity,
                            BonusAboutActivity.class));
                    break;
                case R.id.app_config:
                    // The config screen opens only on devices that NetworkUtils accepts; any other
                    // device gets a short toast instead.
                    if (NetworkUtils.isWhitelistedDevice(fragment.activity)) {
                        fragment.startActivity(new Intent(fragment.activity, ConfigActivity.class));
                    } else {
                        Toast.makeText(fragment.activity, "请使用合法手机测试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.app_exit:
                    // Exit goes through the fragment's quit dialog rather than closing the app at
                    // once.
                    fragment.showQuitDialog();
                    break;
            }
        } else {
            // 如果不是在登录界面
            if (ActivityStack.getInstance().isLoggingIn(fragment.activity)) {
                return;
            } else {
                SharedPreferences preferences;
                preferences = fragment.activity.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
                // Auto login is turned off and ActivityStack is logged out before LoginActivity
                // starts, so the login screen opens from a logged-out state.
                preferences.edit().putBoolean("AutoLoginCK", false).commit();
                ActivityStack.getInstance().logout();
                Intent intent = new Intent(fragment.activity, LoginActivity.class);
                fragment.startActivity(intent);
            }
        }
    }
}
