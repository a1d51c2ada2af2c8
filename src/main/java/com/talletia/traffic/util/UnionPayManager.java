package com.talletia.traffic.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.d.a.unipay.SignTool;
import com.d.a.unipay.UniPayHelper;
import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.beans.UniPayRequestBean;
import com.talletia.traffic.beans.UniPayResultBean;
import com.talletia.traffic.ui.LoadingDialog;

import java.util.Arrays;
import java.util.Collection;

/**
 * 手机支付：先向接口服务器查询订单（UniPay3rd），再把签名后的支付报文发给手机支付网关，
 * 成功时打开网关返回的页面。结果通过 callbackHandler 通知（what 2 订单失败，5 订单成功，6 支付请求失败）
 */
public class UnionPayManager
{
    /**
     * 支付方式编码，与 pay_switch 的组合一致：1 话费，2 支付宝，4 手机支付
     */
    static final String PAY_TYPE_PHONE_MONEY = "4";

    Activity activity;
    String mdn;
    CardType cardType;
    Handler callbackHandler;
    Handler resultHandler;
    /**
     * 订单查询返回的这些状态码显示本地的提示文字，其余显示服务器的 MENO
     */
    Collection<String> errorCodes = Arrays.asList("24", "10203");

    public UnionPayManager(Activity activity, String mdn, CardType cardType, Handler callbackHandler)
    {
        this.activity = activity;
        this.mdn = mdn;
        this.cardType = cardType;
        this.callbackHandler = callbackHandler;
        this.resultHandler = new UniPayHandler(this);
    }

    /**
     * 开始支付：查询订单，结果由 UniPayHandler 继续处理
     */
    public void startPayment()
    {
        LoadingDialog.getInstance(activity).initLoadingWithText(
            activity.getResources().getString(R.string.mobile_paying));
        new UniPayRequestThread(this).start();
    }

    UniPayRequestBean buildRequest()
    {
        return buildRequest(activity, mdn, cardType, PAY_TYPE_PHONE_MONEY);
    }

    /**
     * 订单查询请求：商户号、应用号、所购卡类型与价格、号码和IMSI
     */
    static UniPayRequestBean buildRequest(Context context, String mdn, CardType cardType, String payType)
    {
        UniPayRequestBean request = new UniPayRequestBean();
        request.setServiceid("UniPay3rd");
        request.setCpId(TrafficConfig.getMobilePayMerId());
        request.setAppid(TrafficConfig.getAppId());
        request.setSdkversion(TrafficConfig.getAppVersion());
        request.setPayType(payType);
        request.setImsi(NetworkUtils.getSubscriberId2(context));
        request.setMdn(mdn);
        request.setPasswd("");
        request.setFid("");
        request.setCPreturnURL("");
        request.setCPorderID(mdn + System.currentTimeMillis());
        request.setConsumeCode(String.valueOf(cardType.getCardType()));
        request.setCardType(String.valueOf(cardType.getCardType()));
        request.setCardNo("");
        request.setCardPwd("");
        request.setCardFee(String.valueOf((int) cardType.getValue()));
        return request;
    }

    /**
     * 支付报文：订单号、号码、金额、日期时间等标签，后附用商户私钥（assets 中 mobilepay_keyDir）的签名
     */
    String buildSignedPayInfo(UniPayResultBean result)
    {
        new UniPayHelper(result);
        StringBuffer sb = new StringBuffer();
        sb.append("<MID>").append(TrafficConfig.getMobilePayMerId()).append("</MID>");
        sb.append("<DATE>").append(UniPayHelper.currentDate()).append("</DATE>");
        sb.append("<TIME>").append(UniPayHelper.currentTime()).append("</TIME>");
        sb.append("<ORDERID>").append(UniPayHelper.getOrderIdSuffix()).append("</ORDERID>");
        sb.append("<MDN>").append(UniPayHelper.getEncryptedMdn()).append("</MDN>");
        sb.append("<AMOUNT>").append(UniPayHelper.getConsumePrice()).append("</AMOUNT>");
        sb.append("<APPID>").append(UniPayHelper.getAppId()).append("</APPID>");
        sb.append("<CALLBACKURL>").append(UniPayHelper.getCallbackUrl()).append("</CALLBACKURL>");
        String sign = new SignTool(activity).signContent(sb.toString(), TrafficConfig.getMobilePayKeyDir());
        sb.append("<SIGN>").append(sign).append("</SIGN>");
        return sb.toString();
    }
}
