/*
 * Handler that takes a network time as a Long and redraws BonusMineDetailActivity's days-left text
 * from it, with the number in orange and the day unit in black. It matches case 1 of
 * BonusMineDetailHandler but keeps the count as a long.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.talletia.traffic.R;

class BonusMineDetailTimeHandler extends Handler {
    private final BonusMineDetailActivity activity;

    BonusMineDetailTimeHandler(BonusMineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a non-null Long; a null throws on unboxing before any check.
        long internetTime = (Long) msg.obj;
        // A time of 0 counts as unavailable and leaves the text unchanged. A null leftDaysText
        // also skips the update.
        if (0L != internetTime) {
            if (null != this.activity.leftDaysText) {
                long leltDay = this.activity.calcDaysLeft(this.activity.cardPackage.getLastBandDate(), this.activity.cardPackage.getExpireDate(), internetTime);
                SpannableString mColorSpanLeftDay = new SpannableString(String.valueOf(leltDay));
                String mDay = this.activity.getResources().getString(R.string.package_day);
                SpannableString mColorDayEn = new SpannableString(mDay);
                mColorSpanLeftDay.setSpan(new ForegroundColorSpan(0xffff6700), 0, mColorSpanLeftDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mColorDayEn.setSpan(new ForegroundColorSpan(0xff000000), 0, mColorDayEn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder mColorAll = new SpannableStringBuilder();
                mColorAll.append(mColorSpanLeftDay).append(mColorDayEn);
                this.activity.leftDaysText.setText(mColorAll);
                Log.i("dev.delta", "internet time obtain:" + leltDay);
            }
        }
    }
}
