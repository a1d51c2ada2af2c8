/*
 * Runs the Christmas grab-the-bonus page. On resume, a logged-in user's button is disabled and a
 * grab request starts on ActsDeliveryLoadThread; otherwise the button stays enabled. A tap passes
 * a login check and a two-second click guard, then requestStatus starts ActsLoadThread. Results
 * arrive through the two handlers built with this activity. showGrabResult turns a RushBuyXmasBean
 * into a dialog with coloured spans.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.RushBuyXmasBean;
import com.talletia.traffic.ui.bonus.PriorityAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficFormatUtil;

/**
 * 圣诞活动抢红包页
 */

public class ActsDeliveryActivity extends BaseActivity
        implements android.view.View.OnClickListener {
    private String logTag = "dev.user";
    TextView deliveryButton;
    private long lastClickTime;

    Handler requestHandler = new ActsDeliveryHandler(this);
    Handler resultHandler = new ResultHandler(this);
    String userNumber;
    MessageNotifier messageNotifier;

    /**
     * Stores the user number and a new MessageNotifier in fields before starting the load thread,
     * which is built with this activity.
     */
    private void requestGrab() {
        userNumber = PhoneNumberUtil.getInstance().getUserNumber();
        messageNotifier = new MessageNotifier(this);
        LoadingDialog.getInstance(this).initLoadingWithText("请稍后...");
        new ActsDeliveryLoadThread(this).start();
    }


    /**
     * 显示抢红包结果的对话框
     */
    final void showGrabResult(RushBuyXmasBean request) {
        // The dialog can be closed with back but not by touching outside it. Its OK button goes to
        // DeliveryDialogDismissListener.
        final Dialog messageDialog = new Dialog(this, R.style.transparentdialog);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCancelable(true);
        messageDialog.setContentView(R.layout.huixeur_grab_rl_dialog);
        messageDialog.show();
        Button ok = (Button) messageDialog.findViewById(R.id.huixuer_btn_confirm_dialog);
        ok.setOnClickListener(new DeliveryDialogDismissListener(this, messageDialog));
        TextView titleTV = (TextView) messageDialog.findViewById(R.id.dialog_title_desc);
        TextView contentTV = (TextView) messageDialog.findViewById(R.id.dialog_content_desc);
        // An rltcode of 0 is success; any other value shows the server title and description.
        if (request.getRltcode() == 0) {//返回成功
            titleTV.setText("抢红包成功！");
            titleTV.setTextColor(0xffe44c63);
            ok.setText("返回");
            String newcardvalue = PriorityAdapter.formatTraffic(request.getCardvalue()) + "省内流量红包，有效期" + request.getTimeleft() + "天";
            String cardvalue = PriorityAdapter.formatTraffic(request.getCardvalue()) + "省内流量红包，" + request.getTimeleft() + "到期";
            String desc = "亲，恭喜你抢到" + cardvalue + "。请在我的流量里点击“开始使用”启用，也可点“发红包”送好友。";
            SpannableString descMsg = new SpannableString(desc);
            // Span offsets come from the lengths of text prefixes. The first span covers the bonus
            // text, the second the words inside the first quotes, and the third the words inside
            // the second quotes. The prefix is 7 characters, so a 20-character cardvalue is
            // coloured over [7, 27).
            int start = "亲，恭喜你抢到".length();
            int end = ("亲，恭喜你抢到" + cardvalue).length();
            descMsg.setSpan(new ForegroundColorSpan(0xffe44c63), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descMsg.setSpan(new ForegroundColorSpan(0xfff1a517), ("亲，恭喜你抢到" + cardvalue + "。请在我的流量里点击“").length(), ("亲，恭喜你抢到" + cardvalue + "。请在我的流量里点击“开始使用").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descMsg.setSpan(new ForegroundColorSpan(0xfff1a517), ("亲，恭喜你抢到" + cardvalue + "。请在我的流量里点击“开始使用”启用，也可点“").length(), ("亲，恭喜你抢到" + cardvalue + "。请在我的流量里点击“开始使用”启用，也可点“发红包").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTV.setText(descMsg);
        } else {
            String msg = request.getTitledescription();
            if (msg != null && !"".equals(msg)) {
                titleTV.setText(request.getTitledescription());
            } else {
                titleTV.setVisibility(View.GONE);
                // Without a title, the content gets 30 px of top padding in place of the hidden
                // title.
                contentTV.setPadding(0, 30, 0, 0);
            }
            ok.setText("我知道了");
            String desc = request.getDescription();
            String grabTime = request.getGrabtime();
            // A null description is replaced by fixed fallback text.
            SpannableString descMsg = new SpannableString(desc == null ? "网络繁忙，请稍后再试" : desc);
            if (desc != null && grabTime != null && !"".equals(grabTime)) {
                // The grab time is highlighted only where it is found past index 0. If it is
                // missing (-1) or at the very start, no span is set.
                int start = desc.indexOf(grabTime);
                int end = start + grabTime.length();
                if (start > 0 && end > start) {
                    descMsg.setSpan(new ForegroundColorSpan(0xffe44c63), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            contentTV.setText(descMsg);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The button stays disabled while the automatic grab request is in flight.
        if (ActivityStack.getInstance().isLoggedIn()) {
            deliveryButton.setEnabled(false);
            requestGrab();
        } else {
            deliveryButton.setEnabled(true);
        }
    }

    private void requestStatus() {
        LoadingDialog.getInstance(this).initLoadingWithText("请稍后...");
        new ActsLoadThread(this).start();
    }


    /**
     * Returns true when the caller should stop: a login is in progress, or the user is not logged
     * in. In that case it opens LoginActivity and shows a toast. It returns false only for a
     * logged-in user with no login under way.
     */
    private boolean checkLogin() {
        boolean isLoggedIn = false;
        if (ActivityStack.getInstance().isLoggingIn(this)) {
            isLoggedIn = true;
        } else {
            if (!ActivityStack.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
                Toast.makeText(this, "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
                isLoggedIn = true;
            }
        }
        return isLoggedIn;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_delivery_btn:
                // lastClickTime is updated only when a request is actually sent, so ignored taps
                // do not restart the two-second window.
                if (!checkLogin() && !TrafficFormatUtil.isWithinTwoSeconds(lastClickTime)) {
                    lastClickTime = System.currentTimeMillis();
                    requestStatus();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(logTag, "ActsDeliveryActivity-->onCreate");
        loginChecked = true;
        this.setContentView(R.layout.act_delivery_activity);
        initViews();
    }

    private void initViews() {
        deliveryButton = (TextView) this.findViewById(R.id.act_delivery_btn);
        deliveryButton.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams lp = deliveryButton.getLayoutParams();
        // Scales the button from a 720×1080 reference. On a 1080×1920 screen, width = 365×1080/720
        // = 547 (truncated) and height = 82×1920/1080 = 145.
        lp.width = 365 * metrics.widthPixels / 720;
        lp.height = 82 * metrics.heightPixels / 1080;
        Log.d(logTag, "lp.width&lp.height:" + lp.width + "," + lp.height);
        deliveryButton.setLayoutParams(lp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
