/*
 * Drives a network speed-up screen. Public actions build an encrypted request and submit it
 * through the shared TrafficProductManager. acceptShort, registered with that manager as its
 * ShortCallback, gets the request type code, closes the progress dialog and updates the screen.
 * The activity, user info provider and progress dialog are static and shared by every instance.
 * setUserInfo must be called before any request.
 */
package com.talletia.traffic.net;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.NetWorkSpeedInfo;
import com.talletia.traffic.component.delegate.ShortCallback;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.ui.ZNetWorkSpeedActivity;
import com.talletia.traffic.ui.bonus.NetWorkSpeedAdapter;
import com.talletia.traffic.ui.dialog.PromptDialog;
import com.talletia.traffic.util.TextProvider;
import com.talletia.traffic.utils.mobile.DESUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeedOrderController implements ShortCallback {
/**
 * 请求类型: 加载数据:1002, 订购:1003, 退订:1004, 体验:1005
 */
static Activity activity;
/**
 * Same object as TrafficProductManager.getInstance(). The countdown timer reads its speed list,
 * and the dialogs read its selected and experience entries.
 */
TrafficProductManager speedManager;
private static TextProvider userInfo;
/**
 * Holds only the last dialog made by showProgressDialog, so an earlier one can no longer be
 * dismissed through it.
 */
private static PromptDialog progressDialog;
private SpeedCountDownTimer countdownTimer;

/**
 * Indexed by decimal digit, 0 to 9, when the countdown draws its seconds.
 */
int[] digitImages = new int[] { R.drawable.zero,
                                R.drawable.one,
                                R.drawable.two,
                                R.drawable.three,
                                R.drawable.four,
                                R.drawable.five,
                                R.drawable.six,
                                R.drawable.seven,
                                R.drawable.eight,
                                R.drawable.nine };

public SpeedOrderController(Activity act) {
    // Writing the static field means the latest controller's activity is the one used by every
    // static helper, dialogs included.
    activity = act;
    initManager();
}

@Override
public void acceptShort(final short type) {
    // Runs for every type, unknown ones included, so the spinner from postRequest is closed before
    // any screen update.
    dismissProgressDialog();
    switch (type) {
        case 1002:
            ZNetWorkSpeedActivity detail = (ZNetWorkSpeedActivity) activity;
            TextView title = detail.getPackageText();
            Resources resources = activity.getResources();
            // The resource text uses # as a placeholder. After replacement, the first one gets the
            // valid time and the second gets the package name.
            String desc = resources.getString(R.string.network_home_text_desc).replaceAll("#", "%s");
            String[] values = new String[] { speedManager.getExperienceInfo().getValidTime(), speedManager.getExperienceInfo().getPackageName() };
            title.setText(String.format(desc, (Object[]) values));
            // -1 from findOrderedIndex means no package is ordered, which re-enables the trial
            // image.
            int idx = findOrderedIndex(speedManager.getSpeedInfoList());
            updateView(idx);
            break;
        
        case 1003:
            NetWorkSpeedInfo info = speedManager.getSelectedInfo();
            String t = activity.getResources().getString(R.string.order_dialog_title);
            // A null selected entry is reported as a plain failure, with no status code appended.
            if (info == null) {
                showDialog(R.style.progressdialog, t, activity.getResources()
                        .getString(R.string.order_package_faild));
            }
            else {
                // Status "0" counts as success and redraws the list. Any other value is shown in
                // parentheses after the failure text.
                if ("0".equals(info.getOrderStatus())) {
                	showDialog(R.style.progressdialog, t, String.format(activity.getResources().getString(R.string.order_package_success)
                            .replace("#", "%s"), info.getPackageName(), info.getValidTime()));
                    updateView(findOrderedIndex(speedManager.getSpeedInfoList()));
                }
                else {
                	showDialog(R.style.progressdialog, t, activity.getResources()
                            .getString(R.string.order_package_faild) + "(" + info.getOrderStatus() + ")");
                }

            }
            break;
        case 1004:
            info = speedManager.getSelectedInfo();
            t = activity.getResources().getString(R.string.unorder_dialog_title);
            if (info == null) {
            	showDialog(R.style.progressdialog,
                        t, activity.getResources().getString(R.string.unorder_package_faild));
            }
            else {
                // Unorder follows the same rule as order: only "0" is success.
                if ("0".equals(info.getOrderStatus())) {
                	showDialog(R.style.progressdialog, t, String.format(activity.getResources().getString(R.string.unorder_package_success)
                            .replace("#", "%s"), info.getPackageName(), info.getValidTime()));
                    updateView(findOrderedIndex(speedManager.getSpeedInfoList()));
                }
                else {
                	showDialog(R.style.progressdialog, t, activity.getResources()
                            .getString(R.string.unorder_package_faild) + "(" + info.getOrderStatus() + ")");
                }

            }
            break;
        case 1005:
            // Only status "1" starts the countdown.
            if ("1".equals(speedManager.getExperienceInfo().getOrderStatus())) {
                String validTime = speedManager.getExperienceInfo().getValidTime();
                // validTime is read as minutes. A non-numeric value makes Double.valueOf throw
                // NumberFormatException.
                double minute = Double.valueOf(validTime);
                // One extra second is added to the length: for validTime "5" the timer runs
                // 5*60*1000+1000 = 301000 ms, ticking once a second.
                countdownTimer = new SpeedCountDownTimer(this, (int) (minute*60.0*1000.0
                		+1000.0), 1000L);
                countdownTimer.start();
                // Shows the timer display and hides the trial and refresh images while the
                // countdown runs.
                switchMode(false);
            }
            else {
                ZNetWorkSpeedActivity zNetWorkSpeedActivity = (ZNetWorkSpeedActivity) activity;
                showDialog(R.style.progressdialog, zNetWorkSpeedActivity.getResources()
                        .getString(R.string.experice_dialog_title), zNetWorkSpeedActivity.getResources().getString(R.string.experice_package_faild)
                                + "(" + speedManager.getExperienceInfo().getOrderStatus() + ")");
                zNetWorkSpeedActivity.getExperienceImage().setEnabled(true);
                // Re-enables the image and resets the stored status to "0" so another trial can be
                // started.
                speedManager.getExperienceInfo().setOrderStatus("0");
            }
            break;
        default:
            break;
    }
}

// show PromptDialog
private static void showDialog(int style, String title, String msg) {
    PromptDialog mDialog = new PromptDialog(activity, style, title, msg);
    mDialog.show();
}

    public void setUserInfo(TextProvider up) {
        // Writes a static field, so the provider is shared by every controller and read on each
        // request.
        userInfo = up;
    }

    /**
     * Reads the static userInfo, so setUserInfo must have run first. The countdown timer also
     * calls unorderPackage when a trial ends.
     */
    public static void orderPackage(String packageId) {
        postOrderRequest((short) 1003, userInfo.getValue(), packageId);
    }

    public static void unorderPackage(String packageId) {
        postUnorderRequest((short) 1004, userInfo.getValue(), packageId);
    }

    private void requestSpeedInfo(String packageId, String type, String phoneNo) {
        postRequest((short) 1002, phoneNo, packageId, type, NetWorkSpeedInfo.class);
    }

    private static void postOrderRequest(short type, String phoneNo, String packageId) {
        postRequest(type, phoneNo, packageId, "order", NetWorkSpeedInfo.class);
    }

    private static void postUnorderRequest(short type, String phoneNo, String packageId) {
        postRequest(type, phoneNo, packageId, "unorder", NetWorkSpeedInfo.class);
    }

    /**
     * A null packageId is sent as an empty string. If DESUtil fails, the error is printed and the
     * map keeps serviceid plus whatever was put before the failure, and the request is still
     * submitted.
     */
    private static void postRequest(short type, String phoneNo, String packageId, String serviceId, Class<?> model) {
        showProgressDialog();
        Map<String, String> param = new HashMap<String, String>();
        if (packageId == null) {
            packageId = "";
        }
        param.put("serviceid", serviceId);
        DESUtil desUtil;
        try {
            desUtil = DESUtil.getInstance(CrashApplication.getInstance());
            param.put("usercode", desUtil.encrypt(phoneNo));
            param.put("packageid", desUtil.encrypt(packageId));
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The type passed here is the code that acceptShort switches on.
        TrafficProductManager.getInstance().submit(type, model, param, 0);

    }

private static void showProgressDialog() {
    int progressStyle = R.style.progressdialog;
    progressDialog = new PromptDialog(activity, progressStyle, "");
    progressDialog.show();
}

private static void dismissProgressDialog() {
    if (progressDialog != null) {
        progressDialog.dismiss();
    }

}

//CHECKSTYLE:OFF
public static int findOrderedIndex(List<NetWorkSpeedInfo> sList) {
    // Returns the first entry whose status is "1". An empty list, or one with no such entry, gives
    // -1.
    for (int idx = 0; idx < sList.size(); idx++) {
        if ("1".equals(sList.get(idx).getOrderStatus())) {
            return idx;
        }
    }
    return -1;
    // CHECKSTYLE:ON
}

private void updateView(int index) {
    ZNetWorkSpeedActivity activity = (ZNetWorkSpeedActivity) SpeedOrderController.activity;
    ImageView expImg = activity.getExperienceImage();
    // With nothing ordered (-1), the trial image is enabled and shows its active drawable.
    // Otherwise it is disabled and shows the unpressed one.
    expImg.setEnabled(index == -1);
    expImg.setImageResource(index == -1 ? R.drawable.experice_btn_drawable : R.drawable.bt_experice_unpress);
    refreshList(activity);
}

private void refreshList(ZNetWorkSpeedActivity activity) {
    NetWorkSpeedAdapter adap = (NetWorkSpeedAdapter) activity.getPackageListView().getAdapter();
    // The adapter is created on the first refresh and reused afterwards with the new list.
    if (adap == null) {
        adap = new NetWorkSpeedAdapter(activity, speedManager.getSpeedInfoList());
        activity.getPackageListView().setAdapter(adap);
    }
    else {
        adap.setPackages(speedManager.getSpeedInfoList());
        adap.notifyDataSetChanged();
    }
}

@SuppressWarnings("unused")
public void startSpeedup() {
    String type;
    type = "speedup";
    requestSpeedInfo("", type, userInfo.getValue());
}

public void startTrial() {
    // The trial uses the order service id but type 1005, so the reply reaches the trial branch of
    // acceptShort.
    postOrderRequest((short) 1005, userInfo.getValue(), TrafficProductManager.getInstance()
            .getExperienceInfo().getPackageId());
}

void switchMode(boolean network) {
    ZNetWorkSpeedActivity activity = (ZNetWorkSpeedActivity) SpeedOrderController.activity;
    LinearLayout layout1 = activity.getTimerDisplayLayout();
    LinearLayout layout2 = activity.getTimerLayout();
    ImageView expImg = activity.getExperienceImage();
    // true restores the list view after a trial: it clears the timer digits, hides the timer
    // display and shows the trial and refresh images. false does the reverse for the countdown.
    if (network) {
        refreshList(activity);
        layout2.removeAllViews();
        layout1.setVisibility(View.GONE);
        expImg.setEnabled(true);
        expImg.setVisibility(View.VISIBLE);
        activity.getRefreshImage().setVisibility(View.VISIBLE);
    }
    else {
        activity.getRefreshImage().setVisibility(View.GONE);
        layout1.setVisibility(View.VISIBLE);
        expImg.setVisibility(View.GONE);
        refreshList(activity);
    }
}

public void cancelCountdown() {
    if (countdownTimer != null) {
        countdownTimer.cancel();
        // Clearing the field makes a second call do nothing and lets a later trial create a new
        // timer.
        countdownTimer = null;
    }
}

private void initManager() {
	speedManager = TrafficProductManager.getInstance();
	speedManager.setCallback(this);	
}

}
