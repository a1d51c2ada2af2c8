/*
 * Handles the results of the verification threads on the thread that created CardPayController,
 * and drives the purchase flow. Message what 1 comes from ActivityVerifyThread; on success it
 * starts the phone check, which comes back as what 0. A successful what 0 builds the pay-channel
 * dialog showing the card's description, flow, duration and price. A failure in either step is
 * re-posted to this handler as what 2, which shows the server's description or a standard tip.
 */
package com.talletia.traffic.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.LoadingDialog;

/**
 * 区分请求验证权限的返回值类型，分别进行支付或者请求验证码
 */
class CardApplyResultHandler extends Handler
{
    final CardPayController owner;

    CardApplyResultHandler(CardPayController owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Done first for every message because verifyActivity and verifyPhoneNumber show a loading
        // dialog before starting their threads.
        LoadingDialog.getInstance(owner.activity).dismissLoading();
        // msg.obj may be null; every branch checks it before use.
        ResponseInfo responseInfo = (ResponseInfo) msg.obj;
        switch (msg.what)
        {
        case 0:
            // rltCode 0 counts as success; anything else, or a null response, goes to the what 2
            // tip.
            if (responseInfo != null && responseInfo.getRltCode() == 0)
            {
                // arg1 is the request type passed into verifyPhoneNumber, and is -1 when no switch
                // value was given. It decides the flow format and is handed to
                // ApplyConfirmListener.
                final int requestType = msg.arg1;
                // 构造支付方式选择界面
                Dialog dialog_confirm = new Dialog(owner.activity, R.style.alertdialog);

                View msgView =
                        View.inflate(owner.activity, R.layout.network_order_alert_dialog, null);
                dialog_confirm.setContentView(msgView);
                dialog_confirm.setCanceledOnTouchOutside(false);
                dialog_confirm.show();
                TextView dialogTitle = (TextView) msgView.findViewById(R.id.dialog_title);

                TextView dialogText = (TextView) msgView.findViewById(R.id.dialog_desc);
                String str1 = owner.activity.getResources().getString(R.string.card_apply_first);

                String str2 = owner.cardType.getDescription() + "";

                String str3 = "";
                // Example with getTotalValue 1536: a request type other than -1 gives "(1536M)",
                // while -1 goes through formatFlowValue and gives "(1.50G)".
                if (-1 != requestType)
                {
                    int v1 = (int) owner.cardType.getTotalValue();
                    str3 = "(" + v1 + "M)";
                }
                else
                {
                    int v2 = (int) owner.cardType.getTotalValue();
                    str3 = "(" + CardPayController.formatFlowValue(v2) + ")";
                }

                String str4 = owner.activity.getResources().getString(R.string.card_apply_second);
                String str5 = "";
                // Hour bags show getHoursvalue with the hours suffix; other cards show the whole
                // number of active days with the day suffix.
                if (owner.cardType.isHourBag())
                {
                    str5 =
                            owner.cardType.getHoursvalue()
                                    + owner.activity.getResources().getString(
                                        R.string.card_apply_third_hours);
                }
                else
                {
                    str5 =
                            (int) owner.cardType.getActiveDays()
                                    + owner.activity.getResources().getString(
                                        R.string.card_apply_third_day);
                }

                // getValue is divided by 100 for display, so 500 becomes a price of 5.
                String str6 = BigDecimalUtil.divideToString(owner.cardType.getValue(), 100.0);

                String str7 = owner.activity.getResources().getString(R.string.card_apply_fourth);

                // All seven parts are converted before the span offsets are measured, so the
                // offsets below count characters of the converted text.
                str1 = StringFormatUtil.toFullWidth(str1);
                str2 = StringFormatUtil.toFullWidth(str2);
                str3 = StringFormatUtil.toFullWidth(str3);
                str4 = StringFormatUtil.toFullWidth(str4);
                str5 = StringFormatUtil.toFullWidth(str5);
                str6 = StringFormatUtil.toFullWidth(str6);
                str7 = StringFormatUtil.toFullWidth(str7);

                SpannableString ss =
                        new SpannableString(str1 + str2 + str3 + str4 + str5 + str6 + str7);

                int orangeIndexStart = (str1 + str2).length();
                int orangeIndexEnd = orangeIndexStart + (str3 + str4 + str5).length();

                // Only the price part str6 is coloured, and its span starts where str1 through
                // str5 end. For example, if those five parts total 30 characters and str6 has 4,
                // the span covers 30 to 34.
                int orangeIndexStart2 = orangeIndexEnd;
                int orangeIndexEnd2 = orangeIndexStart2 + (str6).length();

                // 设置高亮样式一
                ss.setSpan(new ForegroundColorSpan(0xffdf4d65), orangeIndexStart2,
                    orangeIndexEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 配置给TextView
                dialogText.setText(ss);

                dialogTitle.setText(owner.activity.getResources().getString(
                    R.string.card_apply_title));

                ListView PayWayListView =
                        (ListView) msgView.findViewById(R.id.dialog_pay_select);

                // The adapter is built once per controller from TrafficConfig.getPaySwitch and
                // reused whenever the dialog is shown again, so this controller does not pick up a
                // later change of the switch.
                if (owner.payChannelAdapter == null)
                {
                    int payModeCode = TrafficConfig.getPaySwitch();
                    owner.payChannelAdapter = owner.createPayChannelAdapter(payModeCode);
                }
                // 设置默认选择为第一项
                owner.selectedPosition = 0;
                // selectedPosition was just reset to 0, so each new dialog starts on the first
                // channel; single choice mode lets only one row be checked.
                PayWayListView.setAdapter(owner.payChannelAdapter);
                PayWayListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                // 配置两个订购按钮
                Button confirm = (Button) msgView.findViewById(R.id.dialog_confirm);
                // requestType travels with the confirm listener so the phone-pay path can pass it
                // to the auth-code dialog.
                confirm.setOnClickListener(new ApplyConfirmListener(this,
                    dialog_confirm, requestType));

                Button cancel = (Button) msgView.findViewById(R.id.dialog_cancel);
                cancel.setOnClickListener(new CancelClickListener2(this, dialog_confirm));
            }
            else
            {
                // 请求失败，显示服务器提示，若为空显示标准提示
                Message msg2 = owner.responseHandler.obtainMessage();
                // The failure is routed back through responseHandler, which is this handler, as
                // what 2, so both verification steps share the tip dialog in case 2.
                msg2.what = 2;
                msg2.obj = responseInfo;
                owner.responseHandler.sendMessage(msg2);
            }
            break;
        case 1:
            // 验证权限返回结果为成功之后获取验证码
            if (responseInfo != null && responseInfo.getRltCode() == 0)
            {
                // A successful activity check runs the phone check with the same request type, and
                // its result returns here as what 0.
                owner.verifyPhoneNumber(msg.arg1);
            }
            else
            {
                // 请求失败，显示服务器提示，若为空显示标准提示
                Message msg2 = owner.responseHandler.obtainMessage();
                msg2.what = 2;
                msg2.obj = responseInfo;
                owner.responseHandler.sendMessage(msg2);
            }
            break;
        case 2:
            // 请求失败的提示
            String requestFailedTip = "";
            // A null or empty description falls back to request_failed_tip.
            if (responseInfo != null && responseInfo.getDescription() != null
                    && !responseInfo.getDescription().equals(""))
            {
                requestFailedTip = responseInfo.getDescription();
            }
            else
            {
                requestFailedTip =
                        owner.activity.getResources().getString(R.string.request_failed_tip);
            }
            Dialog name_input_dialog = new Dialog(owner.activity, R.style.alertdialog);
            name_input_dialog.setContentView(R.layout.alert_common_tip);

            name_input_dialog.setCanceledOnTouchOutside(false);
            name_input_dialog.show();
            TextView name_tip_text =
                    (TextView) name_input_dialog.findViewById(R.id.dialog_desc);

            Button confirm_ok =
                    (Button) name_input_dialog.findViewById(R.id.button_confirm);

            name_tip_text.setText(requestFailedTip);

            // The OK button only dismisses this tip, and the purchase flow stops here.
            confirm_ok.setOnClickListener(new AlertOkClickListener(this, name_input_dialog));
            break;
        default:

            break;
        }

    }
}
