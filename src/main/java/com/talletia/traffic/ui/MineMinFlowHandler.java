/*
 * Receives the minimum flow value posted as what 3 by MineSummaryTask. A positive value is used
 * and saved under "traffic_min_flow". Otherwise the saved value, or 10 when none is saved, is
 * used. The value chosen is passed to the adapter as its selected position.
 */
package com.talletia.traffic.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.MinFlowOfSend;

class MineMinFlowHandler extends Handler {
    final BonusHomeMineFragment fragment;

    MineMinFlowHandler(BonusHomeMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: // 获取最小流量
                MinFlowOfSend minFlowOfSend = (MinFlowOfSend) msg.obj;

                // Zero, negative or null results are treated as failures, so only a positive value
                // replaces the saved one.
                if (minFlowOfSend != null && minFlowOfSend.getConfvalue() > 0) {
                    fragment.minFlow = minFlowOfSend.getConfvalue();
                    SharedPreferences.Editor editor = fragment.preferences.edit();
                    editor.putInt("traffic_min_flow", fragment.minFlow);
                    editor.commit();
                    Log.d("kq.ren", "BonusHomeActivity.attriHandler 获取 最小流量:" + fragment.minFlow);
                } else {
                    Log.e("kq.ren", "BonusHomeActivity.attriHandler 获取最小流量失败");
                    fragment.minFlow = fragment.preferences.getInt("traffic_min_flow",
                            10);
                }
                // 最小流量默认值为10M
                if (fragment.mineAdapter != null) {
                    // The adapter may not exist yet; in that case only fragment.minFlow is
                    // updated.
                    fragment.mineAdapter.setSelectedPosition(fragment.minFlow);
                }
                Log.i("tx.fu", "min flow config used:" + fragment.minFlow);
                break;

            default:
                break;
        }
    }
}
