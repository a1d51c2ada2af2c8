/*
 * Applies the minimum-flow configuration received as message 3. A positive value becomes the
 * activity's minFlow and is saved under traffic_min_flow. A null config, or a value of zero or
 * less, falls back to the saved value, or to 10 if none was saved. The chosen value is then passed
 * to the card-package adapter when one exists.
 */
package com.talletia.traffic.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.MinFlowOfSend;

/**
 *  处理最小流量配置的查询结果
 */
class MinFlowHandler extends Handler {
    final BonusHomeActivity activity;

    MinFlowHandler(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                MinFlowOfSend config = (MinFlowOfSend) msg.obj;
                if (null != config && config.getConfvalue() > 0) {
                    activity.minFlow = config.getConfvalue();

                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putInt("traffic_min_flow", activity.minFlow);
                    // commit writes synchronously, so the value is stored before the handler
                    // returns.
                    editor.commit();
                    Log.d("bonus.trace", "BonusHomeActivity.attriHandler 获取 最小流量:" + activity.minFlow);
                } else {
                    Log.e("bonus.trace", "BonusHomeActivity.attriHandler 获取最小流量失败");
                    activity.minFlow = activity.prefs.getInt("traffic_min_flow", 10);
                }

                if (activity.cardPackageAdapter != null) {
                    activity.cardPackageAdapter.setSelectedIndex(activity.minFlow);
                }
                Log.i("flow.config", "min flow config used:" + activity.minFlow);
                break;
            default:
                break;
        }
    }
}
