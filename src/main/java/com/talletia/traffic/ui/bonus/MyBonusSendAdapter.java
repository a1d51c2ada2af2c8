/*
 * Lists the user's sent bonuses, one row per MyBonusSend in list order. Each row shows the card
 * value, a claim status and the creation date. A recycled view is reused when it carries a
 * MyBonusSendHolder tag; otherwise a new row is inflated and tagged.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

public class MyBonusSendAdapter extends BaseAdapter {
    private List<MyBonusSend> sends;
    private Context context;
    private String phoneNumber;
    private MyBonusSendHolder holder;
    private MessageNotifier dbHelper;

    public MyBonusSendAdapter(Context context, List<MyBonusSend> sends) {
        this.context = context;
        this.sends = sends;
        this.phoneNumber = PhoneNumberUtil.getInstance().getValue();
        this.dbHelper = new MessageNotifier(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read without a check.
        return sends.size();
    }

    @Override
    public Object getItem(int index) {
        // Returns the position itself rather than the send.
        return index;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup arg2) {
        if (view != null && view.getTag() instanceof MyBonusSendHolder) {
            holder = (MyBonusSendHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.bonus_mysend_item, null);
            holder = new MyBonusSendHolder(this);
            holder.bonusText = (TextView) view.findViewById(R.id.mysend_bonus);
            holder.statusText = (TextView) view.findViewById(R.id.bonus_mysend_exflag);
            holder.timeText = (TextView) view.findViewById(R.id.bonus_mysend_time);
            view.setTag(holder);
        }
        MyBonusSend bonusSend = sends.get(index);
        holder.bonusText = (TextView) view.findViewById(R.id.mysend_bonus);
        holder.statusText = (TextView) view.findViewById(R.id.bonus_mysend_exflag);
        holder.timeText = (TextView) view.findViewById(R.id.bonus_mysend_time);
        // Example: cardvalue "10" gives the title "我的红包(10M)".
        holder.bonusText.setText("我的红包(" + bonusSend.getCardvalue() + "M)");
        // The counts are compared as strings. Equal counts mean all claimed, shown as
        // sendcount/sendcount whatever the expireflag is. Otherwise, flags "0" and "1" choose the
        // text. Any other flag clears the status text.
        if ((bonusSend.getSendcount() + "").equals(bonusSend.getReceivecount() + "")) {
            // Example: sendcount "5" and receivecount "5" give "已领完(5/5)", while receivecount "3"
            // with flag "0" gives "未领完(3/5)". Appending "" turns null into "null", so two null
            // counts also compare equal.
            holder.statusText.setText("已领完(" + bonusSend.getSendcount() + "/" + bonusSend.getSendcount() + ")");
            holder.statusText.setTextColor(0xff575757);
        } else if ("0".equals(bonusSend.getExpireflag())) {
            holder.statusText.setText("未领完(" + bonusSend.getReceivecount() + "/" + bonusSend.getSendcount() + ")");
            holder.statusText.setTextColor(0xffdb261e);
        } else if ("1".equals(bonusSend.getExpireflag())) {
            holder.statusText.setText("未领完已过期(" + bonusSend.getReceivecount() + "/" + bonusSend.getSendcount() + ")");
            holder.statusText.setTextColor(0xffdb261e);
        } else {
            // Clearing the text stops a recycled row from showing the previous send's status; the
            // text color keeps its last value.
            holder.statusText.setText("");
        }
        holder.timeText.setText(bonusSend.getCreatedate());
        return view;
    }

}
