/*
 * Handles, on the thread that owns the handler, the results that background tasks post to the home
 * activity, chosen by msg.what. FetchNewMessagesTask posts 0 with a MessageInfo, which may pop a
 * new-message dialog and refresh data. Tab selection posts 1 with the fragment to load.
 * FetchSystemNoticeTask posts 2 with a ResponseInfo shown as a prompt. FetchApnInfoTask posts 3
 * with an APNInfo whose settings are saved to preferences and used to start or cancel a repeating
 * CheckApnService alarm.
 */
package com.talletia.traffic.ui;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.APNInfo;
import com.talletia.traffic.beans.MessageInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.service.CheckApnService;
import com.talletia.traffic.util.AppLogger;
import com.talletia.traffic.util.StringFormatUtil;

/**
 * 用于处理特定的异步任务消息
 *
 */
class ActivityMessageHandler extends Handler {
    /**
     * Owning activity; the handler reads and writes its static isVisible flag, tab state,
     * preferences and autoRefresh flag.
     */
    final BonusHomeFragmentActivity activity;

    ActivityMessageHandler(final BonusHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message kind needs a result object, so a null obj is only logged and ignored
        // whatever its what value is.
        if (msg.obj == null) {
            Log.i("kq.ren", "BonusHomeFragmentActivity.handlerBase  亲，网络似乎不给力哦，稍后再试吧~");
            return;
        }

        switch (msg.what) {

            case 0: {// 获取消息
                final MessageInfo messageInfo = (MessageInfo) msg.obj;
                // The dialog appears only while the activity flag is set and the message state
                // equals "3".
                if (BonusHomeFragmentActivity.isVisible && "3".equals(messageInfo.getStateNewRevMsg())) {
                    // 有新消息,弹出提示对话框
                    Dialog alertDialog = new Dialog(activity, R.style.alertdialog);
                    alertDialog.setContentView(R.layout.alert_dialog_new_received_msg);
                    alertDialog.setCanceledOnTouchOutside(false);
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                    // The dialog is sized to 80% of the screen width, so a 1080-pixel-wide display
                    // gives a 864-pixel dialog.
                    layoutParams.width = (int) (display.getWidth() * 0.8);
                    alertDialog.getWindow().setAttributes(layoutParams);

                    alertDialog.show();
                    Button alertButtonConfirm = (Button) alertDialog.findViewById(R.id.button_confirm);
                    Button alertButtonCancel = (Button) alertDialog.findViewById(R.id.button_concel);
                    // Both buttons just dismiss this dialog; the listeners receive the handler and
                    // the dialog.
                    alertButtonConfirm.setOnClickListener(new ConfirmDialogListener(this,alertDialog));
                    alertButtonCancel.setOnClickListener(new ActivityMessageCancelListener(this,alertDialog));
                }

                // 刷新数据
                if (BonusHomeFragmentActivity.isVisible) {
                    activity.refreshData();
                }
                // The flag is cleared after each result, so later results neither pop the dialog
                // nor refresh until something sets it again.
                BonusHomeFragmentActivity.isVisible = false;
            }
            break;

            case 1: { // 通知选中
                // Consumes the pending selection: the adapter compares pendingTab with each new
                // page, and -1 matches none.
                activity.tabSelected = false;
                activity.pendingTab = -1;// 重置pending状态

                if (null != msg.obj && msg.obj instanceof BaseFragment) {
                    Log.i("hb.mo", ((BaseFragment) msg.obj) + "开始加载数据...");

                    BaseFragment fragment = (BaseFragment) msg.obj;
                    fragment.checkLoginState();
                }
            }
            break;

            case 2: {// 系统提示
                ResponseInfo responseInfo = (ResponseInfo) msg.obj;
                // Only a result code of 0 with a non-null description produces a prompt; anything
                // else is only logged.
                if (responseInfo.getRltCode() == 0 && responseInfo.getDescription() != null) {

                    // Each line is converted to full width on its own and the lines are joined
                    // with "\n" again, so "ab\ncd" keeps its two lines.
                    String[] lines = responseInfo.getDescription().split("\n");
                    StringBuffer description = new StringBuffer();
                    for (int i = 0; i < lines.length; i++) {
                        if (0 != i) {
                            description.append("\n");
                        }
                        description.append(StringFormatUtil.toFullWidth(lines[i]));
                    }
                    activity.showPromptDialog(description.toString());
                    Log.i("kq.ren", description.toString());
                } else {
                    Log.i("kq.ren", "无系统提示");
                }
            }
            break;

            case 3: { // apn检查配置

                // Cleared once the APN result arrives, whether it succeeded or not.
                activity.autoRefresh = false;
                APNInfo apnInfo = (APNInfo) msg.obj;
                if (apnInfo.getRltCode() == 0) {
                    Log.i("gsq", "isItopCheck:" + apnInfo.getIsItopCheck());
                    Log.i("gsq", "isBossCheck:" + apnInfo.getIsBossCheck());
                    Log.i("gsq", "checkInterval:" + apnInfo.getCheckInterval());
                    Log.i("gsq", "reportInterval:" + apnInfo.getReportInterval());
                    Log.i("gsq", "pgwSection:" + apnInfo.getPgwSection());
                    AppLogger.logDebug("jilin", "isItopCheck:" + apnInfo.getIsItopCheck());
                    AppLogger.logDebug("jilin", "isBossCheck:" + apnInfo.getIsBossCheck());
                    AppLogger.logDebug("jilin", "checkInterval:" + apnInfo.getCheckInterval());
                    AppLogger.logDebug("jilin", "reportInterval:" + apnInfo.getReportInterval());
                    AppLogger.logDebug("jilin", "pgwSection:" + apnInfo.getPgwSection());
                    // Each setting is committed in its own edit, so all five values are written
                    // synchronously before the alarm is scheduled.
                    activity.preferences.edit().putInt("isItopCheck", apnInfo.getIsItopCheck()).commit();
                    activity.preferences.edit().putInt("isBossCheck", apnInfo.getIsBossCheck()).commit();
                    activity.preferences.edit().putInt("checkInterval", apnInfo.getCheckInterval()).commit();
                    activity.preferences.edit().putInt("reportInterval", apnInfo.getReportInterval()).commit();
                    activity.preferences.edit().putString("pgwSection", apnInfo.getPgwSection()).commit();
                    Intent intent = new Intent(activity, CheckApnService.class);
                    AlarmManager mAlarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    // The same service intent and request code 0 are used each time, so the cancel
                    // below matches an alarm set on an earlier run.
                    PendingIntent mPendingIntent = PendingIntent.getService(activity, 0, intent, 0);
                    // Checks are scheduled when either check flag is nonzero; when both are 0 the
                    // service is stopped and the alarm cancelled.
                    if (apnInfo.getIsItopCheck() != 0 || apnInfo.getIsBossCheck() != 0) {
                        // An interval of 0 falls back to 15 minutes. For example, 30 gives 30 × 60
                        // × 1000 = 1,800,000 ms, and 0 gives 900,000 ms.
                        int checkInterval = apnInfo.getCheckInterval() == 0 ? 15 : apnInfo.getCheckInterval();
                        long timeInterval = checkInterval * 60 * 1000;
                        // The first run fires one minute from now and then repeats at the
                        // interval; RTC_WAKEUP wakes the device for each run.
                        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + 60 * 1000,
                                timeInterval,
                                mPendingIntent);
                    } else {
                        activity.stopService(intent);
                        mAlarmManager.cancel(mPendingIntent);
                    }
                } else {
                    Log.i("gsq", "apn配置参数获取异常");
                }

            }
            break;
            default:
                break;
        }
    }
}
