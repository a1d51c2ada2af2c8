/*
 * Main-thread handler for BonusMineDetailActivity that receives background results and updates the
 * screen. msg.what picks the payload: 0 is the send list from BonusMineDetailSendThread, 1 a
 * network time as a Long, 2 the CardInfo from BonusMineDetailCardThread, and 3 the share data from
 * BonusMineDetailShareThread. Case 2 fills the activity's cardPackage, which case 1 and the share
 * request read later. The share request uses cardPackage.getCardPin, which only case 2 sets here.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.ui.bonus.BonusMineDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发红包列表 响应
 */
class BonusMineDetailHandler extends Handler {
    private final BonusMineDetailActivity activity;

    BonusMineDetailHandler(BonusMineDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.i("dev.gamma", "加载 发红包列表");
        switch (msg.what) {
            case 0:
                //隐藏加载等待条
                LoadingDialog.getInstance(this.activity).dismissLoading();
                // Case 0 has three outcomes: a non-empty list fills or refreshes the view, an
                // empty list leaves the screen as it is, and null shows the request-failed toast.
                List<MyBonusSend> list = (List<MyBonusSend>) msg.obj;
                if (list != null && list.size() != 0) {
                    Log.i("dev.gamma", "第一个红包标志" + list.get(0).getBonusid());
                    // The adapter is created and attached to detailList once. Later results reuse
                    // it through setSends and notifyDataSetChanged.
                    if (this.activity.adapter == null) {
                        Log.i("dev.gamma", "加载列表");
                        this.activity.adapter = new BonusMineDetailAdapter(this.activity, list);
                        this.activity.detailList.setAdapter(this.activity.adapter);
                    } else {
                        //新的数据列表不为空
                        if (list != null) {
                            Log.i("dev.gamma", "刷新当前列表");
                            this.activity.adapter.setSends(list);
                            this.activity.adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Log.i("dev.gamma", "当前为空");
                    //加载失败
                    if (list == null) {
                        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                //隐藏加载等待条
                LoadingDialog.getInstance(this.activity).dismissLoading();
                Long internetTime = (Long) msg.obj;
                // Days left come from calcDaysLeft, using the getLastBandDate and getExpireDate
                // values that case 2 stores. This case therefore expects case 2 to have run first,
                // and a null msg.obj throws on unboxing.
                int leltDay = this.activity.calcDaysLeft(this.activity.cardPackage.getLastBandDate(), this.activity.cardPackage.getExpireDate(), internetTime);

                SpannableString mColorSpanLeftDay = new SpannableString("" + leltDay);
                String mDay = this.activity.getResources().getString(R.string.package_day);
                SpannableString mColorDayEn = new SpannableString(mDay);
                // The number is coloured 0xffff6700 and the unit 0xff000000. For 12 days this
                // gives "12" in orange followed by the package_day text in black.
                // EXCLUSIVE_EXCLUSIVE spans do not extend over appended text.
                mColorSpanLeftDay.setSpan(new ForegroundColorSpan(0xffff6700), 0, mColorSpanLeftDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mColorDayEn.setSpan(new ForegroundColorSpan(0xff000000), 0, mColorDayEn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //变色值
                SpannableStringBuilder mColorAll = new SpannableStringBuilder();
                mColorAll.append(mColorSpanLeftDay).append(mColorDayEn);
                Log.i("dev.beta", " " + mColorAll);
                this.activity.leftDaysText.setText(mColorAll);
                break;
            case 2:
                //隐藏加载等待条
                LoadingDialog.getInstance(this.activity).dismissLoading();
                CardInfo mCardInfo = (CardInfo) msg.obj;
                // A null CardInfo leaves cardPackage unchanged.
                if (mCardInfo == null) {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
                    break;
                }
                // Id, pin and description come from the activity's own cardInfo. Dates, values and
                // counts come from the reply.
                this.activity.cardPackage.setCardId(this.activity.cardInfo.getCardId());
                this.activity.cardPackage.setCardPin(this.activity.cardInfo.getCardPin());
                this.activity.cardPackage.setDescription(this.activity.cardInfo.getDescription());
                this.activity.cardPackage.setLastBandDate(mCardInfo.getLastdate());
                this.activity.cardPackage.setExpireDate(mCardInfo.getExpireDate());
                // getSendValue and getUsedvalue must be numeric strings. A null or non-numeric
                // value throws here, and bindCardDetail is not reached.
                this.activity.cardPackage.setUsedValue(Double.parseDouble(mCardInfo.getSendValue()));
                this.activity.cardPackage.setMyUsedValue(Double.parseDouble(mCardInfo.getUsedvalue()));
                this.activity.cardPackage.setMaxLimt(mCardInfo.getTotalValue());
                this.activity.cardPackage.setSendusernum(mCardInfo.getSendnumber());
                this.activity.cardPackage.setIsband(mCardInfo.getIsband());
                this.activity.cardPackage.setIshome(this.activity.isHome);

                // bindCardDetail runs only after every cardPackage field above is set.
                this.activity.bindCardDetail();

                break;
            case 3:
                Log.i("dev.gamma", "获取家庭红包共享的数据");
                MyBonusShare share = (MyBonusShare) msg.obj;
                if (share == null) {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
                    break;
                }
                ArrayList<MyBonusShareItem> shared = share.getSharelist();
                Log.i("dev.gamma", "开始加载红包共享列表");
                // The share list is passed on without a null or size check.
                this.activity.showShareItems(shared);
                break;
            default:
                break;
        }
    }
}
