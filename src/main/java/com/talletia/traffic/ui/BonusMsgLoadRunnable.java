package com.talletia.traffic.ui;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

/**
 * Fetches message counts for the local phone number. Meant to run off the main thread, because the
 * data call blocks.
 */
class BonusMsgLoadRunnable implements Runnable {
    private final BonusMsgFragment fragment;

    BonusMsgLoadRunnable(BonusMsgFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取消息数量
     *
     */
    @Override
    public void run() {
        // 获取 本地电话号码
        String phoneNumber = PhoneNumberUtil.getInstance().getPhoneNumber();
        // With no phone number, nothing is posted, so refreshHandler never runs and loadThread is
        // not cleared.
        if (null != phoneNumber) {
            Message msg = this.fragment.refreshHandler.obtainMessage();
            msg.obj = DataSourceFactory.getDataSource().getMsgNum(phoneNumber);
            this.fragment.refreshHandler.sendMessage(msg);
        }
    }
}
