/*
 * Shows a payment outcome as a short toast on PackageRecAdapter's context, parsing the String in
 * msg.obj with the payment library's Result.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.android.app.lib.Result;

class PayResultHandler2 extends Handler {
    final PackageRecAdapter owner;

    PayResultHandler2(PackageRecAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = (String) msg.obj;
        Result resultObj = new Result(result);
        // Codes 1 and 2 are handled alike; any other code is parsed but shows nothing.
        switch (msg.what) {
            case 1:
            case 2:
                if (resultObj != null) {
                    result = resultObj.getResult();
                } else {
                    result = "支付请求失败";
                }


                Toast.makeText(owner.context, result, Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
