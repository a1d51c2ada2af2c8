package com.talletia.traffic.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.HuiXuerAct1Bean;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.GrabResultActivity;
import com.talletia.traffic.ui.LoadingDialog;

/**
 * 话费支付的验证码输入框：获取验证码（60秒后可重新获取），确认后用验证码购买卡。
 * 结果交给 resultHandler（BindMessageHandler）：what 0 购买结果（obj 为 ResponseInfo，arg1 为结果码），
 * 1 请求失败，3 未填验证码，4 验证码获取失败，5 验证码已发送。
 * 没有卡类型时（抢流量活动）用验证码抢购，结果在 GrabResultActivity 显示。
 */
public class AuthCodeDialog
{
    Activity activity;
    String account;
    Handler resultHandler;
    CardType cardType;
    Dialog dialog;
    EditText codeInput;
    TextView getCodeButton;
    TextView countTip;
    /**
     * 距离可重新获取验证码的秒数
     */
    int countdown;
    /**
     * 活动类型，-1 表示普通购买
     */
    int switchValue = -1;
    Handler countdownHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            countdown--;
            if (countdown > 0)
            {
                getCodeButton.setText("剩余" + countdown + "秒");
                countTip.setText(countdown + "秒后可以重新获取验证码");
                sendEmptyMessageDelayed(0, 1000);
            }
            else
            {
                countTip.setVisibility(View.GONE);
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
            }
        }
    };

    public AuthCodeDialog(Activity activity, String account, Handler resultHandler, CardType cardType)
    {
        this.activity = activity;
        this.account = account;
        this.resultHandler = resultHandler;
        this.cardType = cardType;
    }

    /**
     * @param switchValues 可选的活动类型（Integer）
     */
    public void show(Object... switchValues)
    {
        switchValue = (Integer) (switchValues.length > 0 ? switchValues[0] : -1);
        dialog = new Dialog(activity, R.style.alertdialog);
        View view = View.inflate(activity, R.layout.phone_server_alert_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) view.findViewById(R.id.authcode_phone)).setText(
            PhoneNumberUtil.getInstance().removeCountryCode(account));
        codeInput = (EditText) view.findViewById(R.id.authcode_code);
        getCodeButton = (TextView) view.findViewById(R.id.authcode_get);
        countTip = (TextView) view.findViewById(R.id.count_tip);
        getCodeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                requestAuthCode();
            }
        });
        view.findViewById(R.id.authcode_return).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                countdownHandler.removeMessages(0);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.authcode_confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                confirm();
            }
        });
        dialog.show();
    }

    /**
     * 验证码类型：抢流量活动为 4，购买为 2
     */
    int authType()
    {
        return switchValue == 4 ? 4 : 2;
    }

    void requestAuthCode()
    {
        countdown = 61;
        getCodeButton.setEnabled(false);
        countTip.setVisibility(View.VISIBLE);
        countdownHandler.sendEmptyMessage(0);
        codeInput.setText("");
        new Thread()
        {
            @Override
            public void run()
            {
                ResponseInfo rsp = DataSourceFactory.getDataSource().requestAuthCode(account, authType());
                Message msg = resultHandler.obtainMessage();
                if (rsp != null && rsp.getRltCode() == 0)
                {
                    msg.what = 5;
                    msg.obj = activity.getResources().getString(R.string.authcode_success_tip);
                }
                else
                {
                    msg.what = 4;
                    msg.obj = rsp != null ? rsp.getDescription() + "(" + rsp.getRltCode() + ")"
                            : activity.getResources().getString(R.string.authcode_request_null);
                }
                resultHandler.sendMessage(msg);
            }
        }.start();
    }

    void confirm()
    {
        final String code = codeInput.getText().toString().trim();
        if (code.length() == 0)
        {
            resultHandler.sendEmptyMessage(3);
            return;
        }
        LoadingDialog.getInstance(activity).initLoadingWithText("购买中...");
        new Thread()
        {
            @Override
            public void run()
            {
                final Object result;
                if (cardType == null)
                {
                    result = DataSourceFactory.getDataSource().queryAuthInfo(account, code);
                }
                else if (switchValue != -1)
                {
                    result = DataSourceFactory.getDataSource().buyProduct(account, cardType, code,
                        String.valueOf(switchValue));
                }
                else
                {
                    result = DataSourceFactory.getDataSource().buyProduct(account, cardType, code);
                }
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        LoadingDialog.getInstance(activity).dismissLoading();
                        onResult(result);
                    }
                });
            }
        }.start();
    }

    void onResult(Object result)
    {
        if (result == null)
        {
            Message msg = resultHandler.obtainMessage(1,
                activity.getResources().getString(R.string.request_failed_tip));
            resultHandler.sendMessage(msg);
            return;
        }
        countdownHandler.removeMessages(0);
        dialog.dismiss();
        if (result instanceof HuiXuerAct1Bean)
        {
            HuiXuerAct1Bean act = (HuiXuerAct1Bean) result;
            Intent intent = new Intent(activity, GrabResultActivity.class);
            intent.putExtra("nov_rltcode", act.getRltcode());
            intent.putExtra("nov_rltdescription", act.getDescription());
            activity.startActivity(intent);
        }
        else
        {
            ResponseInfo rsp = (ResponseInfo) result;
            Message msg = resultHandler.obtainMessage(0, rsp);
            msg.arg1 = rsp.getRltCode();
            resultHandler.sendMessage(msg);
        }
    }
}
