/*
 * Applies background results to the distribute screen on the activity's handler, keyed by
 * msg.what, and each case first dismisses the shared LoadingDialog. Case 0 shows the balance and
 * enables controls only when it covers minLimit. Case 1 takes a BonusPack, builds a claim link
 * from the Base64 phone and bonus id, and shares it to weixin with pendingText as the title. Case
 * 3 takes a ResponseInfo; on code 0 or 1001 it closes the share dialog and calls distribute.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.util.TrafficFormatUtil;
import com.talletia.traffic.wxapi.WeixinShareHelper;

class BonusDistributeHandler extends Handler {

    final BonusDistributeActivity activity;

    BonusDistributeHandler(BonusDistributeActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LoadingDialog.getInstance(activity).dismissLoading();
                Log.d("cardLeftValue", "" + activity.balance);
                // A zero or negative balance shows "0K" and disables the controls.
                if (activity.balance <= 0) {
                    activity.showToast(
                            activity.getResourceString(R.string.distribute_bonus_leftvalue_tip), Gravity.TOP, 0);
                    activity.pacValue.setText("0K");
                    activity.setControlsEnabled(false);
                } else {
                    // The formatted size is computed up front but used only when the minimum is
                    // met.
                    String result = TrafficFormatUtil.formatTrafficSize(activity.balance, 2, true);
                    // minLimit is scaled by 1024 before the comparison; for example, minLimit 10
                    // needs a balance of at least 10240. The 1024L keeps the product in long
                    // arithmetic, and the toast shows minLimit followed by "M".
                    if ((activity.minLimit * 1024L) > activity.balance) {
                        activity.pacValue.setText("0MB");
                        StringBuffer sb = new StringBuffer();
                        sb.append(activity.getResourceString(R.string.distribute_bonus_no_value)).append(activity.minLimit)
                                .append("M!");
                        activity.showToast(sb.toString(), 0, 0);
                        activity.setControlsEnabled(false);
                    } else {
                        activity.pacValue.setText(result);
                        activity.setControlsEnabled(true);
                    }
                }
                break;

            case 1:
                LoadingDialog.getInstance(activity).dismissLoading();
                StringBuffer sb = new StringBuffer();
                BonusPack bp = null;
                if (msg.obj != null) {
                    bp = (BonusPack) msg.obj;
                }
                // Only the string rltcode "0" counts as success; a null obj or any other code
                // falls to the toast branch.
                if (bp != null && "0".equals(bp.getRltcode())) {
                    sb.setLength(0);
                    Log.e("zhiwei.zhao", "红包日期：" + bp.getBonusdate());
                    // Phone number (without country code) and bonus id are each encoded with
                    // Base64. A null value leaves its query parameter empty. getBytes uses
                    // the platform default charset.
                    String userphone = PhoneNumberUtil.getInstance().removeCountryCode(activity.userPin);
                    String s = "";
                    if (userphone != null) {
                        s = Base64.encodeToString(userphone.getBytes(), Base64.NO_WRAP);
                    }
                    String b = "";
                    if (bp.getBonusid() != null) {
                        b = Base64.encodeToString(bp.getBonusid().getBytes(), Base64.NO_WRAP);
                    }
                    sb.append("http://").append(TrafficConfig.getBaseDomain()).append("/wechat/jsp/lqbag.jsp?").append("s=")
                            .append(s).append("&b=").append(b);
                    // Reported on every successful send, just before the share call.
                    ProbeStatistics.getInstance().report("15");
                    Log.i("luzx", activity.pendingText);
                    // pendingText is the share title; case 3 overwrites it with a fixed title when
                    // the code is 1001.
                    WeixinShareHelper.getInstance().shareWebpage(activity.pendingText,
                            activity.getResourceString(R.string.send_bonus_wx_description), sb.toString(),
                            activity.sending, activity);
                } else {
                    String desc = null;
                    if (bp == null) {
                        desc = activity.getResourceString(R.string.request_failed_tip);
                    } else {
                        // The failure text is the description followed by the code in parentheses;
                        // for example, description "x" with code "5" becomes "x(5)".
                        sb.append(bp.getDescription());
                        sb.append("(").append(bp.getRltcode()).append(")");
                        desc = sb.toString();
                    }
                    activity.showToast(desc, 0, 0);
                }
                break;

            case 3:
                LoadingDialog.getInstance(activity).dismissLoading();
                ResponseInfo ri = (ResponseInfo) msg.obj;
                if (ri == null) {
                    activity.showToast(activity.getResourceString(R.string.request_failed_tip),
                            0, 0);
                } else {
                    // Codes 0 and 1001 both go on to distribute, and 1001 resets pendingText
                    // first. Any other code shows the server description and leaves the share
                    // dialog open. shareDialog is dereferenced without a null check.
                    if (ri.getRltCode() == 0) {
                        activity.shareDialog.dismiss();
                        activity.distribute();
                    } else if (ri.getRltCode() == 1001) {
                        activity.pendingText = activity.getResourceString(R.string.send_bonus_wx_title);
                        activity.shareDialog.dismiss();
                        activity.distribute();
                    } else {
                        activity.showToast(ri.getDescription(), 0, 0);
                    }
                }
                break;
            default:
                break;
        }
    }
}
