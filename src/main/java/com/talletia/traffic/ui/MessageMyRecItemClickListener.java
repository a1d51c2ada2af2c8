/*
 * Opens the screen that fits a tapped received bonus message. The position is shifted past the
 * header into recBonusList, and the item's receive state picks the target: the accept screen for
 * an unreceived bonus, the accept-success screen for "3" or "4", or the bonus detail screen for
 * any other state. Each intent carries the bonus id and the user's account. It also carries the
 * message index, which the accept and accept-success screens only get while the message is unread.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AcceptBonusResponse;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.util.TrafficConfig;

class MessageMyRecItemClickListener implements AdapterView.OnItemClickListener {
    final MessageMyRecActivity activity;

    MessageMyRecItemClickListener(MessageMyRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("hong.sun", "点击 红包消息-我收的   position：" + position);
        // A click on the header row does nothing.
        if (position >= this.activity.recListView.getHeaderViewsCount()) {
            String recState;
            Intent recIntent;
            // Only clicks from message_rec_listview are handled; clicks from any other list do
            // nothing.
            switch (parent.getId()) {
                case R.id.message_rec_listview:
                    // Item positions start after the header row, if the list has one
                    int index = position - this.activity.recListView.getHeaderViewsCount();
                    // recState is read once and compared in this order: HAS_RECEIVED_FALSE, then
                    // "3", then "4". A null state falls through to the detail screen, because each
                    // comparison calls equals on the constant or literal.
                    recState = this.activity.recBonusList.get(index).getIsreceive();
                    Log.i("hong.sun", "点击 红包消息-我收的   msgIndex：" + this.activity.recBonusList.get(index).getMsgindex() + "  recState : " + recState + "  TrafficMessageRecBonus.IS_READ_FALSE: 1");
                    if (TrafficMessageRecBonus.HAS_RECEIVED_FALSE.equals(recState)) {
                        recIntent = new Intent(this.activity, AcceptBonusActivity.class);
                        recIntent.putExtra("bonusid", this.activity.recBonusList.get(index).getBonusid());
                        recIntent.putExtra("receivenum", this.activity.userAccount);
                        recIntent.putExtra("sendNum", this.activity.recBonusList.get(index).getSendnumber());
                        // msgIndex is only added while the item's read flag equals IS_READ_FALSE;
                        // for a read message the extra is absent.
                        if (TrafficMessageRecBonus.IS_READ_FALSE.equals(this.activity.recBonusList.get(index).getIsread())) {
                            recIntent.putExtra("msgIndex", this.activity.recBonusList.get(index).getMsgindex());
                        }
                        // noticeId is added only when the data source code is not 1. It is the
                        // part of the bonus id from index 12 on, parsed as an int: twelve
                        // characters followed by "345" yield 345. An id of 12 characters or fewer,
                        // or one with non-digits after index 12, throws.
                        if (1 != TrafficConfig.getDataSourceCode()) {
                            recIntent.putExtra("noticeId", Integer.parseInt(this.activity.recBonusList.get(index).getBonusid().substring(12)));
                        }
                        this.activity.startActivity(recIntent);
                        return;
                    } else if ("3".equals(recState)) {
                        recIntent = new Intent(this.activity, AcceptSuccessActivity.class);
                        // The list's description is wrapped in an AcceptBonusResponse with result
                        // code "3" and passed as the "flag" extra, so the success screen gets its
                        // state from the list data.
                        AcceptBonusResponse acceptResponse = new AcceptBonusResponse();
                        acceptResponse.setResultcode("3");
                        acceptResponse.setDescript(this.activity.recBonusList.get(index).getDescription());
                        if (TrafficMessageRecBonus.IS_READ_FALSE.equals(this.activity.recBonusList.get(index).getIsread())) {
                            // The account goes under "receiveNum" here but under "receivenum" on
                            // the accept screen; extra keys are case-sensitive and must match what
                            // AcceptSuccessActivity reads.
                            recIntent.putExtra("bonusid", this.activity.recBonusList.get(index).getBonusid());
                            recIntent.putExtra("receiveNum", this.activity.userAccount);
                            recIntent.putExtra("msgIndex", this.activity.recBonusList.get(index).getMsgindex());
                        }
                        recIntent.putExtra("flag", acceptResponse);
                        this.activity.startActivity(recIntent);
                        return;
                    } else if ("4".equals(recState)) {
                        // Same steps as the "3" branch; only the result code, "4", differs.
                        recIntent = new Intent(this.activity, AcceptSuccessActivity.class);
                        AcceptBonusResponse acceptResponse2 = new AcceptBonusResponse();
                        acceptResponse2.setResultcode("4");
                        acceptResponse2.setDescript(this.activity.recBonusList.get(index).getDescription());
                        if (TrafficMessageRecBonus.IS_READ_FALSE.equals(this.activity.recBonusList.get(index).getIsread())) {
                            recIntent.putExtra("bonusid", this.activity.recBonusList.get(index).getBonusid());
                            recIntent.putExtra("receiveNum", this.activity.userAccount);
                            recIntent.putExtra("msgIndex", this.activity.recBonusList.get(index).getMsgindex());
                        }
                        recIntent.putExtra("flag", acceptResponse2);
                        this.activity.startActivity(recIntent);
                        return;
                    } else {
                        // Any other state, including null, opens the detail screen. That screen
                        // always gets the message index and gets the raw receive state under
                        // "isRecive".
                        recIntent = new Intent(this.activity, BonusDetailRActivity.class);
                        recIntent.putExtra("bonusId", this.activity.recBonusList.get(index).getBonusid());
                        recIntent.putExtra("receivenumber", this.activity.userAccount);
                        recIntent.putExtra("sendername", this.activity.recBonusList.get(index).getSendName());
                        recIntent.putExtra("sendernumber", this.activity.recBonusList.get(index).getSendnumber());
                        recIntent.putExtra("msgIndex", this.activity.recBonusList.get(index).getMsgindex());
                        recIntent.putExtra("isRecive", this.activity.recBonusList.get(index).getIsreceive());
                        this.activity.startActivity(recIntent);
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
