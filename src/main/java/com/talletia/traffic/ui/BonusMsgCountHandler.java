/*
 * Handler that receives the message counts loaded for BonusMsgFragment and ends the loading
 * thread. It then either passes the counts to updateCounts or shows an error toast.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusMsgNumBean;

/**
 * 加载消息数量
 */
class BonusMsgCountHandler extends Handler {
    private final BonusMsgFragment fragment;

    BonusMsgCountHandler(BonusMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The worker is interrupted only while it is still alive, but loadThread is set to null in
        // every case.
        if (this.fragment.loadThread != null && this.fragment.loadThread.isAlive() && !this.fragment.loadThread.isInterrupted()) {
            this.fragment.loadThread.interrupt();
        }
        this.fragment.loadThread = null;
        BonusMsgNumBean curNum = (BonusMsgNumBean) msg.obj;
        // Null means the request itself failed. A non-zero rltCode means the server answered with
        // an error, and its description is shown.
        if (curNum == null) {
            Toast.makeText(this.fragment.hostActivity, this.fragment.hostActivity.getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
        } else {
            //请求成功了, 是服务器返回错误了
            if (curNum.getRltCode() == 0) {
                this.fragment.updateCounts(curNum);
            } else {
                Toast.makeText(this.fragment.hostActivity, curNum.getDescription(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
