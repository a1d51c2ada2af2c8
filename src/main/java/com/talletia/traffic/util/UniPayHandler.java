/*
 * Drives UnionPayManager's mobile pay steps as messages on one handler: what 0 is the order query
 * result, what 1 builds and sends the signed request, and what 2 is the raw server reply. A
 * successful query is forwarded as what 1 through resultHandler, and the sender thread answers
 * with what 2, so the steps run in that order. Status goes to callbackHandler as 5 for a
 * successful query, 2 for a failed one, and 6 for an empty or unusable reply. A usable reply opens
 * WapShowActivity with the URL taken from the token.
 */
package com.talletia.traffic.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.d.a.unipay.UniPayHelper;
import com.talletia.traffic.R;
import com.talletia.traffic.beans.UniPayResultBean;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.WapShowActivity;

import java.util.Map;

/**
 * 移动支付流程的handler
 */
class UniPayHandler extends Handler
{
    final UnionPayManager task;

    UniPayHandler(UnionPayManager task)
    {
        super();
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // There is no default branch, so other message codes are ignored.
        switch (msg.what)
        {
            // 查询订单结果
            case 0:
                LoadingDialog.getInstance(task.activity).dismissLoading();
                UniPayResultBean resultBean = (UniPayResultBean) msg.obj;
                // 执行成功，进行移动支付
                Message callbackMsg = task.callbackHandler.obtainMessage();
                // A query succeeds only when hret equals the string "0"; a null bean counts as a
                // failure.
                if (resultBean != null && ("0".equals(resultBean.getHret())))
                {
                    callbackMsg.what = 5;
                    callbackMsg.obj = task.activity.getResources()
                            .getString(R.string.card_ali_apply_success_tip);
                    // The same bean goes on as what 1, so the signed request is built from the
                    // query result.
                    Message msg1 = task.resultHandler.obtainMessage();
                    msg1.what = 1;
                    msg1.obj = msg.obj;
                    task.resultHandler.sendMessage(msg1);
                }
                else
                {
                    if (resultBean == null)
                    {
                        callbackMsg.obj =
                                task.activity.getResources().getString(R.string.package_request_ali_null);
                    }
                    else if (task.errorCodes.contains(resultBean.getStatus()))
                    {
                        // Status codes listed in task.errorCodes get resource texts: "24" has its
                        // own text, and every other listed code gets the code_10203 text. For
                        // example, status "24" shows that text followed by "(24)".
                        if ("24".equals(resultBean.getStatus()))
                        {
                            callbackMsg.obj =
                                    task.activity.getResources().getString(R.string.interface_return_error_code_24)
                                            + "(" + resultBean.getStatus() + ")";
                        }
                        else
                        {
                            callbackMsg.obj =
                                    task.activity.getResources()
                                            .getString(R.string.interface_return_error_code_10203)
                                            + "(" + resultBean.getStatus() + ")";
                        }
                    }
                    else
                    {
                        // Unlisted codes show the server's MENO text with the status in brackets.
                        callbackMsg.obj = resultBean.getMENO() + "(" + resultBean.getStatus() + ")";
                    }
                    callbackMsg.what = 2;
                }
                // Sent in both branches, as what 5 with the success tip or what 2 with the failure
                // text.
                task.callbackHandler.sendMessage(callbackMsg);
                break;
            case 1:
                // 移动支付
                // 获取带签名的请求报文
                LoadingDialog.getInstance(task.activity).initLoadingWithText(
                        task.activity.getResources().getString(R.string.mobile_paying));
                UniPayResultBean resultBean1 = (UniPayResultBean) msg.obj;
                // The signed string is built on the handler's thread, and the network call then
                // moves to RequestSenderThread; the loading dialog started above is dismissed when
                // what 2 arrives.
                String requestMsg = task.buildSignedPayInfo(resultBean1);
                Log.i("alex.chen", "请求报文" + requestMsg);
                RequestSenderThread requestThread = new RequestSenderThread(UniPayHandler.this, requestMsg);
                requestThread.start();
                break;
            case 2:
                // 获取结果
                LoadingDialog.getInstance(task.activity).dismissLoading();
                String resultFromUniPay = (String) msg.obj;
                Message callbackMsg1 = task.callbackHandler.obtainMessage();
                // A null or empty reply is reported as what 6 with package_request_null.
                if (resultFromUniPay == null || "".equals(resultFromUniPay))
                {
                    callbackMsg1.what = 6;
                    callbackMsg1.obj =
                            task.activity.getResources().getString(R.string.package_request_null);
                    task.callbackHandler.sendMessage(callbackMsg1);
                }
                else
                {
                    // The reply is split into the tags named in UniPayHelper.fieldNames; RCODE
                    // decides success and TOKEN carries the URL.
                    Map<String, String> result = UniPayHelper.extractTags(
                            UniPayHelper.fieldNames, resultFromUniPay);
                    String rCode = result.get("RCODE");
                    Log.i("alex.chen", "获取返回码：" + rCode);
                    // Only RCODE "000000" continues; any other code is reported as what 6.
                    if ("000000".equals(rCode))
                    {
                        // 成功后从TOKEN中取出访问的URL并打开
                        String token = result.get("TOKEN");
                        Map<?, ?> res = UniPayHelper.parseToken(token);
                        String url = (String) res.get("URL");
                        Log.i("alex.chen", "获取访问的URL：" + url);
                        // A missing or empty URL is reported as what 6. When a URL is present, no
                        // callback message is sent and the flow continues in WapShowActivity.
                        if (url != null && !"".equals(url))
                        {
                            Intent intent = new Intent(task.activity, WapShowActivity.class);
                            intent.putExtra("URL", url);
                            // SESSIONID and method are passed as empty strings.
                            intent.putExtra("SESSIONID", "");
                            intent.putExtra("method", "");
                            task.activity.startActivity(intent);
                        }
                        else
                        {
                            callbackMsg1.what = 6;
                            callbackMsg1.obj =
                                    task.activity.getResources().getString(R.string.package_request_null);
                            task.callbackHandler.sendMessage(callbackMsg1);
                        }
                    }
                    else
                    {
                        callbackMsg1.what = 6;
                        callbackMsg1.obj = task.activity.getResources().getString(R.string.package_request_null);
                        task.callbackHandler.sendMessage(callbackMsg1);
                    }
                }
                break;
        }
    }
}
