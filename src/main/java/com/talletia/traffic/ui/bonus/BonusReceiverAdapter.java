/*
 * Lists the receivers of one bonus, one row per BonusDetailsItemSender in list order. Each row
 * shows a cycling head icon, the receiver's name followed by a fixed string, a value shared by all
 * rows, and the receive time. The name is the contact name when the lookup finds one; otherwise it
 * is the number without its country code.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusDetailsItemSender;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class BonusReceiverAdapter extends BaseAdapter {

    private Context context;
    /**
     * Four icons are picked by position modulo 4, so position 5 gets the second icon.
     */
    private int[] headIcons = new int[]{R.drawable.icon_head_blue, R.drawable.icon_head_yellow, R.drawable.icon_head_red, R.drawable.icon_head_green};

    private List<BonusDetailsItemSender> receivers;
    /**
     * One holder field serves all getView calls and is reassigned at the start of each call.
     */
    private BonusReceiverItemHolder holder;
    private String valueMb;
    private String phoneNumber;
    private MessageNotifier dbHelper;

    public BonusReceiverAdapter(Context context, List<BonusDetailsItemSender> receivers, String valueMb) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 for it.
        if (receivers == null) {
            receivers = new ArrayList<BonusDetailsItemSender>();
        }
        this.receivers = receivers;
        // One value string is shared by all rows, and getView appends "MB" to it.
        this.valueMb = valueMb;
        this.phoneNumber = PhoneNumberUtil.getInstance().getValue();
        this.dbHelper = new MessageNotifier(context);
    }

    @Override
    public int getCount() {
        return receivers != null ? receivers.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself rather than the receiver.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int index, View view, ViewGroup arg2) {
        // Reuse needs a BonusReceiverItemHolder tag; otherwise a new row is inflated and tagged.
        if (view != null && view.getTag() instanceof BonusReceiverItemHolder) {
            holder = (BonusReceiverItemHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sender_bonus_listview_item, null);
            holder = new BonusReceiverItemHolder(this);
            holder.nameText = (TextView) view.findViewById(R.id.bonus_receiver_name);
            holder.valueText = (TextView) view.findViewById(R.id.bonus_receiver_value);
            holder.dateText = (TextView) view.findViewById(R.id.bonus_receiver_date);
            holder.headIcon = (ImageView) view.findViewById(R.id.msg_des_img);
            view.setTag(holder);
        }
        Drawable icon = context.getResources().getDrawable(headIcons[index % 4]);
        holder.headIcon.setImageDrawable(icon);
        BonusDetailsItemSender sender = receivers.get(index);
        String nickName = new NetworkUtils().lookupContactName(context,
                sender.getReceivenumber());
        if (nickName == null) {
            String mNormalizedNumber = sender.getReceivenumber();

            mNormalizedNumber = PhoneNumberUtil.getInstance().removeCountryCode(mNormalizedNumber);

            nickName = mNormalizedNumber;
            // Falls back to the raw number if removing the country code gave null.
            if (nickName == null) {
                nickName = sender.getReceivenumber();
            }
        }
        // 昵称字体颜色设置
        String msgtext = context.getString(R.string.bonus_detail_infohead);
        SpannableString styledText = new SpannableString(nickName + msgtext);
        // Only the first nickName.length() characters, which hold the name, get the fixed color;
        // for example, a 4-character name colors characters 0 to 3. The appended string keeps the
        // default color.
        styledText.setSpan(new ForegroundColorSpan(0xffffc200), 0, nickName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameText.setText(styledText);
        holder.valueText.setText(valueMb + "MB");
        holder.dateText.setText(sender.getReceivetime());
        return view;
    }

}
