/*
 * Posts the signed payment request body to the mobile pay URL on a worker thread. It returns the
 * raw reply string to the UnionPayManager's resultHandler as what 2, the code that UniPayHandler
 * treats as the reply.
 */
package com.talletia.traffic.util;

import android.os.Message;

import com.unipay.sdk.client.util.UniPayHttpClient;

/**
 * 发送支付请求报文并返回结果
 */
class RequestSenderThread extends Thread
{
    final UniPayHandler handler;
    final String requestBody;

    RequestSenderThread(UniPayHandler handler, String requestBody)
    {
        super();
        this.handler = handler;
        this.requestBody = requestBody;
    }

    @Override
    public void run()
    {
        Message msg1 = handler.task.resultHandler.obtainMessage();
        msg1.what = 2;
        msg1.obj = UniPayHttpClient.post(TrafficConfig.getMobilePayUrl(), requestBody);
        handler.task.resultHandler.sendMessage(msg1);
    }
}
