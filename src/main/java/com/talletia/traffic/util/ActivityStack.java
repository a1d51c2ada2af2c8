/*
 * Keeps a process-wide list of open activities and uses it to end the login session by closing
 * screens, reopening login, or killing the process. Callers register each screen with addActivity,
 * which also prunes screens that are finishing. checkForLogout looks for a logout marker in a
 * server response. On a match it runs LogoutHandler on a looper prepared on the calling thread,
 * and that handler calls logout. Login state comes from PhoneNumberUtil's stored number, and
 * tokens are cleared through AppSession.
 */
package com.talletia.traffic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.BonusHomeFragmentActivity;
import com.talletia.traffic.ui.LoginActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * 活动栈管理
 *
 */
public class ActivityStack {

    /**
     * LogoutHandler casts this list to LinkedList and takes its last entry.
     * removeFinishedActivities replaces the list with a new copy, so any code still holding the
     * old reference sees a stale list.
     */
    public List<Activity> activities = new LinkedList<Activity>();

    private static ActivityStack instance = null;

    Handler logoutHandler;

    private ActivityStack() {
        super();
    }

    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 移除已关闭的activity
     */
    private void removeFinishedActivities() {
        // Builds a new list of screens that are not finishing and then swaps the field to a copy
        // of it. Nothing is removed from activities while it is being iterated.
        LinkedList<Activity> tempList = new LinkedList<Activity>();
        for (Activity item : activities) {
            if (activities.contains(item) && !item.isFinishing()) {
                tempList.add(item);
            }
        }
        activities = (List<Activity>) tempList.clone();
    }


    /**
     * Compared after every space is stripped from the response, so "logout" : "100" written with
     * spaces also matches.
     */
    private String logoutMarker = "\"logout\":\"100\"";

    /**
     * Returns at once if no screen is registered, the content is null, or the marker is absent. On
     * a match, Looper.loop blocks the calling thread, so this call does not return while the loop
     * runs. The thread must not already own a Looper, or Looper.prepare throws.
     */
    public void checkForLogout(String jsonContent) {
        if (activities.size() == 0
                || jsonContent == null
                || !jsonContent.replace(" ", "").contains(logoutMarker)) {
            return;
        }

        Looper.prepare();
        logoutHandler = new LogoutHandler(this);
        logoutHandler.sendEmptyMessage(0);
        Looper.loop();
    }


    public boolean isActivityRemoved(Activity activity) {
        return activity == null || !activities.contains(activity);
    }


    //是否正在登录
    public boolean isLoggingIn(Context context) {
        // Whenever LoginActivity.autoLoginDone is set, shows the background-login toast and
        // returns true, which makes requireLogin stop early.
        if (LoginActivity.autoLoginDone) {
            Toast.makeText(
                    context,
                    context.getResources().getString(R.string.background_loginning),
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public void exitApp() {

        // The finally block ends the process even if finishing a screen throws partway through the
        // loop.
        try {
            for (Activity activity : this.activities) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            AppSession.getInstance().setSessionId(null);
            AppSession.getInstance().setAccessToken(null);
            this.activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    // push Activity
    public void addActivity(Activity mActivity) {
        // Each activity is stored only once. Pruning afterwards also drops any earlier screen that
        // has since started finishing.
        if (activities.size() == 0 || !activities.contains(mActivity)) {
            activities.add(mActivity);
        }
        removeFinishedActivities();
    }

    // 检查登录
    public boolean requireLogin(Context context) {
        // Returns true when the caller must stop: either a background login is flagged, or no
        // login exists, in which case LoginActivity opens with a not-logged-in toast. Returns
        // false only when logged in.
        if (getInstance().isLoggingIn(context)) {
            return true;
        }

        if (!getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            Toast.makeText(context, "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    //注销
    public void logout() {
        // Clears both tokens, then finishes every screen except those whose exact class is
        // LoginActivity, matched by class name, so subclasses are finished too.
        try {
            AppSession.getInstance().setAccessToken(null);
            AppSession.getInstance().setSessionId(null);

            for (Activity activity : this.activities) {
                if (activity == null
                        || activity.isFinishing()
                        || LoginActivity.class.getName()
                        .equals(activity.getClass().getName())) {
                    continue;
                } else {
                    activity.finish();
                }
            }
            removeFinishedActivities();
        } catch (Exception e) {
            Log.e("hong.liu", "注销：" + e.toString());
            e.printStackTrace();
        }
    }

    //关闭所有业务页面
    public void finishAllButHome() {
        try {
            // Uses the same walk as logout but keeps BonusHomeFragmentActivity, and clears only
            // the session id; the access token stays set.
            for (Activity activity : this.activities) {
                if (activity == null
                        || activity.isFinishing()
                        || BonusHomeFragmentActivity.class.getName()
                                .equals(activity.getClass().getName())
                        ) {
                    continue;
                } else {
                    activity.finish();
                }
            }
            AppSession.getInstance().setSessionId(null);
            removeFinishedActivities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否已登录
    public boolean isLoggedIn() {
        // A user counts as logged in only when PhoneNumberUtil holds a non-empty number; null and
        // "" both mean logged out.
        if ("".equals(PhoneNumberUtil.getInstance().getPhoneNumber())
                || PhoneNumberUtil.getInstance().getPhoneNumber() == null) {
            return false;
        }
        return true;
    }

}
