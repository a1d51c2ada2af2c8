/*
 * Detects a possible foreground takeover right after this app is launched and warns the user with
 * a full-screen overlay. checkRecentLaunch starts a TopAppChecker thread when the launch was under
 * 1.1 s ago. That thread reads the top task through getTopActivity, compares its package with this
 * app and with the list from getSystemApps, and posts any other package to handler, which calls
 * showHijackDialog. The overlay's listeners update the whitelist and may kill the reported
 * process. The singleton, context and whitelist DAO are static and set up by getInstance, which
 * must run before any other member is used.
 */
package com.talletia.traffic.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.component.database.HijackListDao;
import com.talletia.traffic.ui.MyTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HijackDetector {

    /**
     * Created during construction, so its looper is that of the thread making the first
     * getInstance call; TopAppChecker posts through it to reach that thread.
     */
    Handler handler = new AlertHandler(this);
    private static HijackListDao whitelist;

    /**
     * Context from the first getInstance call; KillProcessTask, TopAppChecker and
     * ConfirmClickListener3 read it directly, and later calls with another context do not replace
     * it.
     */
    static Context appContext;

    private static HijackDetector instance = null;

    /**
     * Lazy singleton: the first call stores the context, creates the DAO and seeds the whitelist
     * from assets; later calls ignore con and return the same object.
     */
    public static HijackDetector getInstance(Context con) {
        if (instance == null) {
            appContext = con;
            instance = new HijackDetector();
            whitelist = new HijackListDao(appContext);
            // Must follow the whitelist assignment because loadWhitelist writes through it.
            instance.loadWhitelist();
        }
        return instance;
    }

    /**
     * Wraps procName in a one-element list for the DAO; isAdd selects save or remove, and appLabel
     * never reaches storage.
     */
    final void updateWhitelist(boolean isAdd, String appLabel, String procName) {
        ArrayList<String> list = new ArrayList<String>();

        list.add(procName);
        if (isAdd) {
            whitelist.saveHijackList(list);
        } else {
            whitelist.removeHijackList(list);
        }

    }

    /**
     * Returns "Class&package" for the top task: com.example.ui.MainActivity in package com.example
     * gives "MainActivity&com.example". If getRunningTasks returns null, the result is just "&".
     */
    final String getTopActivity() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        String className = "";
        String pkgName = "";
        if (runningTasks != null) {
            ComponentName topActivity = runningTasks.get(0).topActivity;
            String[] names = topActivity.getClassName().split("\\.");
            className = names[names.length - 1];
            pkgName = topActivity.getPackageName();
        }
        Log.i("sam.lee", "getTopActyAndPro:" + className + "&" + pkgName);
        return className + "&" + pkgName;
    }

    /**
     * Builds the overlay for procName, adds it to the window, then wires the checkbox and both
     * buttons; each button gets the same view and window manager so either one can remove it.
     */
    final void showHijackDialog(String procName) {
        Log.i("sam.lee", "hijAlertDialog show...");
        WindowManager windowManager = (WindowManager) appContext.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        // A full-screen, non-focusable overlay of a system window type drawn above other apps;
        // addView needs the overlay permission for this type.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                LayoutParams.TYPE_SYSTEM_ERROR, LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        params.gravity = Gravity.CENTER;

        View view = LayoutInflater.from(appContext.getApplicationContext()).inflate(R.layout.alert_dialog_hijack, null);
        final Button confirm = (Button) view.findViewById(R.id.button_confirm);
        Button concel = (Button) view.findViewById(R.id.button_concel);

        MyTextView textDesc = (MyTextView) view.findViewById(R.id.dialog_desc);
        TextView textTitle = (TextView) view.findViewById(R.id.dialog_title);
        textTitle.setText("系统警告");
        // procName is looked up as a package name; if no installed package matches, the label is
        // "" and the message names only the process.
        String appLabel = getAppLabel(procName);
        boolean isEmptyApp = TextUtils.isEmpty(appLabel);

        String myAppName = getAppLabel(appContext.getPackageName());
        myAppName = TrafficFormatUtil.emptyIfNull(myAppName);

        // Warns that this app may be hijacked. With a label L for process p, it names program L
        // with process p and asks whether to close L; with no label, it names process p and asks
        // whether to close that process.
        String content = "您的" + myAppName + "可能被劫持！\n可疑" + (isEmptyApp ? "进程为“" + procName + "”" : "程序为“" + appLabel
                + "”，对应进程“" + procName + "”") + "，请检查手机环境确保账号安全！\n是否关闭" + (isEmptyApp ? "该进程" : appLabel)
                + "并重新登录" + myAppName + "？";

        textDesc.setText(content);
        windowManager.addView(view, params);

        final CheckBox hijackDialogCk = (CheckBox) view.findViewById(R.id.hijack_dialog_ck);
        hijackDialogCk.setOnCheckedChangeListener(new CheckChangeListener(this));
        confirm.setOnClickListener(new ConfirmClickListener3(this, hijackDialogCk, appLabel, procName, windowManager, view));
        concel.setOnClickListener(new CancelClickListener4(this, windowManager, view, hijackDialogCk, appLabel, procName));

    }

    /**
     * Returns the packages that must not be reported. On a device with no su binary, it is every
     * package flagged FLAG_SYSTEM plus each whitelist entry not already present; on a device with
     * su, it is only the whitelist.
     */
    final ArrayList<String> getSystemApps() {
        PackageManager packageManager = appContext.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data.
        List<PackageInfo> allApps = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        ArrayList<String> authSysApps = whitelist.queryHijackList();

        ArrayList<String> sysApps = new ArrayList<String>();
        boolean isRoot = isRootSystem();
        Log.i("sam.lee", "System is root:" + isRoot);
        if (!isRoot) {
            for (PackageInfo pack : allApps) {
                if ((pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    sysApps.add(pack.packageName);
                }
            }
            if (authSysApps.size() > 0) {
                for (String app : authSysApps) {
                    if (!sysApps.contains(app))
                        sysApps.add(app);
                }
            }
            for (String systemapp : sysApps) {
                Log.i("sam.lee", "sysApps:" + systemapp);
            }
            return sysApps;
        }

        return authSysApps;
    }

    /**
     * Returns true as soon as a file named su exists in any of the five listed directories; any
     * exception during the checks is logged and counts as not rooted.
     */
    private boolean isRootSystem() {
        String filepath[] = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            int count = filepath.length;
            for (int i = 0; i < count; i++) {
                File f = new File(filepath[i] + "su");
                if (f != null && f.exists()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.e("sam.lee", "isRootSystem error:" + e.toString());
        }
        return false;
    }

    /**
     * Seeds the whitelist from the asset whipros.txt, one entry per line. Every space is stripped,
     * so " com.a.b " becomes "com.a.b", and blank lines are dropped. A missing asset or a read
     * error is printed and leaves stored entries as they were.
     */
    private void loadWhitelist() {
        InputStreamReader reader = null;
        BufferedReader bf = null;

        ArrayList<String> list = new ArrayList<String>();
        try {
            reader = new InputStreamReader(appContext.getResources().getAssets().open("whipros.txt"));
            bf = new BufferedReader(reader);
            String line = null;
            while ((line = bf.readLine()) != null) {
                String temp = line.replace(" ", "");
                if (temp.length() != 0)
                    list.add(temp);
            }
            // Saves only when at least one entry was read, so an empty file makes no DAO call.
            if (list.size() > 0) {
                whitelist.saveHijackList(list);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                if (bf != null) {
                    bf.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the installed package's label; NameNotFoundException yields "", which callers treat
     * as no app found.
     */
    public String getAppLabel(String pkname) {
        String aName = "";
        try {
            PackageManager pm = appContext.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkname, 0);
            aName = (String) pm.getApplicationLabel(applicationInfo);
        } catch (NameNotFoundException e) {
            aName = "";
        }
        return aName;
    }

    /**
     * lastLaunch is a System.currentTimeMillis() timestamp: launched at t and called at t+800
     * gives 800 < 1100 and starts a check, while t+1500 does nothing.
     */
    public void checkRecentLaunch(long lastLaunch) {
        // Launched less than 1.1s ago: check whether another app took the foreground
        boolean isAtt = (System.currentTimeMillis() - lastLaunch < 1100) ? true : false;
        Log.e("sam.lee", "isAtt:" + isAtt);
        if (isAtt) {
            // Each qualifying call starts its own thread, so repeated calls inside the window run
            // several checks.
            new TopAppChecker(this).start();
        }

    }

}
