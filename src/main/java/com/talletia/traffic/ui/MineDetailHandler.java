/*
 * Applies the results of the detail screen's background loads on the main thread and picks the
 * work by message code. Code 0 carries the bonus list, which builds the adapter when it first
 * arrives and replaces the adapter's data after that. Code 2 carries fetched card info, which is
 * merged into the activity's card package before the card section is redrawn. Code 3 carries share
 * data, which is passed to the activity's share list. Codes 0 and 2 close the shared loading
 * dialog, while code 3 leaves it open.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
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

class MineDetailHandler extends Handler {

    MineDetailHandler(BonusNewMineDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {

        super.handleMessage(message);
        Log.i("rt.bale", "加载 发红包列表");

        switch (message.what) {
            case 0:
                LoadingDialog.getInstance(activity).dismissLoading();

                @SuppressWarnings("unchecked")
                List<MyBonusSend> sends = (List<MyBonusSend>) message.obj;
                // Null means the request failed and is reported with a toast; an empty list
                // returns silently and leaves any list already on screen untouched.
                if (sends == null || sends.size() == 0) {
                    Log.i("rt.bale", "当前为空");
                    if (sends == null) {
                        Toast.makeText(
                                activity.getApplicationContext(),
                                activity.getResources().getString(
                                        R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                Log.i("rt.bale", "第一个红包标志"
                        + sends.get(0).getBonusid());

                // The adapter is built once and attached to the list; later loads reuse it by
                // swapping in the new list and notifying it.
                if (activity.adapter == null) {
                    Log.i("rt.bale", "加载列表");
                    activity.adapter = new BonusMineDetailAdapter(activity,
                            sends);
                    activity.detailList.setAdapter(activity.adapter);

                } else {
                    // sends is already known to be non-null here, because the null case returned
                    // above.
                    if (sends != null) {
                        Log.i("rt.bale", "刷新当前列表");
                        activity.adapter.setSends(sends);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                LoadingDialog.getInstance(activity).dismissLoading();
                CardInfo cardInfo = (CardInfo) message.obj;
                // A failed fetch leaves the card package and the screen as they were.
                if (cardInfo == null) {
                    break;
                }
                // Id, pin and description come from the activity's cardInfo, the query input,
                // while the fields below come from the fetched result.
                activity.cardPackage.setCardId(activity.cardInfo.getCardId());
                activity.cardPackage.setCardPin(activity.cardInfo.getCardPin());
                activity.cardPackage.setDescription(activity.cardInfo
                        .getDescription());

                activity.cardPackage.setLastBandDate(cardInfo.getLastdate());
                activity.cardPackage.setExpireDate(cardInfo.getExpireDate());
                activity.cardPackage.setBuyDate(cardInfo.getBuyDate());
                // UsedValue takes the fetched send value and MyUsedValue takes the fetched used
                // value; both strings are parsed as doubles.
                activity.cardPackage.setUsedValue(Double.parseDouble(cardInfo
                        .getSendValue()));
                activity.cardPackage.setMyUsedValue(Double.parseDouble(cardInfo
                        .getUsedvalue()));
                activity.cardPackage.setMaxLimt(cardInfo.getTotalValue());
                activity.cardPackage.setSendusernum(cardInfo.getSendnumber());
                activity.cardPackage.setIsband(cardInfo.getIsband());
                activity.cardPackage.setIshome(activity.isHome);
                activity.cardPackage.setNowDate(cardInfo.getNowDate());
                activity.cardPackage.setLeftValue(cardInfo.getLeftValue());

                // Runs only after every package field above is set, because the redraw reads from
                // the package.
                activity.fillCardDetail();
                break;
            case 3:
                Log.i("rt.bale", "获取家庭红包共享的数据");
                MyBonusShare myBonusShare = (MyBonusShare) message.obj;
                if (myBonusShare == null) {
                    break;
                }
                ArrayList<MyBonusShareItem> shareItems = myBonusShare
                        .getSharelist();
                Log.i("rt.bale", "开始加载红包共享列表");
                // After this call the case falls into default, which only breaks.
                activity.showShareItems(shareItems);

            default:
                break;
        }

    }

    private BonusNewMineDetailActivity activity;
}
