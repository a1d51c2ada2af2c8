package com.talletia.traffic.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.pay.PayTask;
import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.UniPayResultBean;
import com.talletia.traffic.ui.LoadingDialog;

/**
 * 支付宝支付：向接口服务器查询支付宝订单（UniPay3rd，支付方式 2），成功后交给支付宝SDK支付；
 * 支付成功时 callbackHandler 收到 what 5，失败时收到 what 2 和提示文字
 */
public class AliPayManager
{
    static final String PAY_TYPE_ALI = "2";

    Activity activity;
    String account;
    CardType cardType;
    Handler callbackHandler;

    public AliPayManager(Activity activity, String account, CardType cardType, Handler callbackHandler)
    {
        this.activity = activity;
        this.account = account;
        this.cardType = cardType;
        this.callbackHandler = callbackHandler;
    }

    /**
     * 在工作线程查询订单并支付（支付宝SDK的 pay 会阻塞，不能在界面线程调用）
     */
    public void requestPayOrder()
    {
        LoadingDialog.getInstance(activity).initLoadingWithText(
            activity.getResources().getString(R.string.card_ali_apply_title));
        new Thread()
        {
            @Override
            public void run()
            {
                final UniPayResultBean order =
                        DataSourceFactory.getDataSource().queryUniPayOrder(account,
                            UnionPayManager.buildRequest(activity, account, cardType, PAY_TYPE_ALI));
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        LoadingDialog.getInstance(activity).dismissLoading();
                    }
                });
                onOrder(order);
            }
        }.start();
    }

    /**
     * 订单成功时交给支付宝SDK支付，否则提示失败原因
     */
    void onOrder(UniPayResultBean order)
    {
        Message msg = callbackHandler.obtainMessage();
        msg.what = 2;
        if (order == null)
        {
            msg.obj = activity.getResources().getString(R.string.package_request_ali_null);
            callbackHandler.sendMessage(msg);
        }
        else if (!"0".equals(order.getHret()))
        {
            msg.obj = order.getMENO() + "(" + order.getStatus() + ")";
            callbackHandler.sendMessage(msg);
        }
        else
        {
            String orderInfo;
            try
            {
                orderInfo = buildOrderInfo(order);
            }
            catch (RuntimeException e)
            {
                // 订单金额缺失或不是数字
                msg.obj = activity.getResources().getString(R.string.package_request_ali_null);
                callbackHandler.sendMessage(msg);
                return;
            }
            new PayTask(activity, new AliPayListener(this)).pay(orderInfo);
        }
    }

    /**
     * 支付宝SDK的订单串：key="value" 以 & 连接，金额由分换算为元
     */
    String buildOrderInfo(UniPayResultBean order)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("out_trade_no=\"").append(order.getWoorderid()).append("\"");
        sb.append("&subject=\"").append(order.getConsumeName()).append("\"");
        sb.append("&total_fee=\"").append(BigDecimalUtil.divideToString(
            Double.parseDouble(order.getConsumePrice()), 100.0)).append("\"");
        sb.append("&notify_url=\"").append(order.getCallbackURL()).append("\"");
        sb.append("&return_url=\"").append(order.getReturnURL()).append("\"");
        return sb.toString();
    }
}
