/*
 * Backs the list of card packages a user can send as traffic bonuses. getView inflates or reuses a
 * row and hands it to bindItem, which picks the description text and colour, formats the remaining
 * traffic and the expiry date, and attaches a SendClickListener carrying the package's minimum
 * send volume. That listener reads messageNotifier and context from this adapter; the constructor
 * sets both.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.List;

public class SendableBonusAdapter extends BaseAdapter {

    private List<CardPackage> packages;
    private NetworkUtils numberFormatter = new NetworkUtils();
    Context context;
    private String currentNumber;
    /**
     * Last holder bound by getView; it is overwritten on each call.
     */
    private SendableBonusViewHolder holder;
    com.talletia.traffic.ui.dialog.MessageNotifier messageNotifier;
    /**
     * 列表项左侧图标，按位置循环使用
     */
    private int[] iconRes = new int[]{R.drawable.icon_sendable_red,
            R.drawable.icon_sendable_yellow, R.drawable.icon_sendable_green,
            R.drawable.icon_sendable_blue};

    public SendableBonusAdapter(Context context, List<CardPackage> objects) {
        this.context = context;
        packages = objects;
        currentNumber = PhoneNumberUtil.getInstance().getValue();
        messageNotifier = new MessageNotifier(context);
    }

    /**
     * The send view is looked up on each bind rather than kept in the holder, and its listener is
     * replaced every time so it carries this row's package and position.
     */
    public void bindItem(View rootView, SendableBonusViewHolder holder, CardPackage cardPackage, int position) {
        long minlimit = cardPackage.getMinlimitvol();
        TextView sendV = (TextView) rootView.findViewById(R.id.bonus_sender_item_send);
        holder.iconView.setImageResource(iconRes[position % 4]);
        // Branch order matters: bonus type 2 or 1 is checked before card type 5, which comes
        // before the sender check, so a type-1 package is never shown with the gift suffix.
        if ("2".equals(cardPackage.getBonusType())) {
            holder.descView.setTextColor(0xff20253d);
            holder.descView
                    .setText(com.talletia.traffic.util.TrafficFormatUtil.emptyIfNull(cardPackage
                            .getDescription()));
        } else if ("1".equals(cardPackage.getBonusType())) {
            holder.descView.setTextColor(0xffe64c65);
            holder.descView
                    .setText(com.talletia.traffic.util.TrafficFormatUtil.emptyIfNull(cardPackage
                            .getEntname())
                            + context.getResources().getString(R.string.network_priority_pk_send_desc));
        } else if ("5".equals(cardPackage.getCardmytype())) {
            String content = TrafficFormatUtil.emptyIfNull(cardPackage.getDescription());
            SpannableString textVip = new SpannableString(content + "(赠)");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff20253d);
            // The dark span covers the description and the three-character suffix; the red one
            // covers just the suffix. With a 6-character description they span 0 to 9 and 6 to 9.
            textVip.setSpan(colorSpan, 0, content.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(0xffe64c65);
            textVip.setSpan(colorSpan, content.length(), content.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.descView.setText(textVip);
        } else {
            String sendUserNum = cardPackage.getSendusernum();
            // A non-empty sender number shows the contact name, cut to five characters plus "...",
            // or else the number without its country code, followed by the send suffix.
            if (sendUserNum != null && !"".equals(sendUserNum)) {
                holder.descView.setTextColor(0xffe64c65);
                String nickName = numberFormatter.lookupContactName(context,
                        sendUserNum);
                String number = PhoneNumberUtil.getInstance()
                        .removeCountryCode(sendUserNum);
                if (nickName != null && 5 < nickName.length()) {
                    nickName = nickName.substring(0, 5) + "...";
                }

                holder.descView.setText((nickName == null ? number : nickName) + context.getResources().getString(R.string.network_priority_pk_send_desc));
            } else {
                // With no sender the description is shown as it is, in dark text.
                String desc = cardPackage.getDescription();
                holder.descView.setText(desc);
                holder.descView.setTextColor(0xff20253d);
            }
        }
        // The left value is divided by 1024 at scale 3 before formatting, so 2048 becomes 2.000.
        holder.leftView.setText(CardPackageOpsAdapter.formatTraffic(
                com.talletia.traffic.util.BigDecimalUtil.divideScaled(cardPackage.getLeftValue(),
                        1024.0, 3), 1));
        holder.deadlineView.setText(com.talletia.traffic.util.TrafficFormatUtil
                .emptyIfNull(cardPackage.getExpireDate()));
        sendV.setOnClickListener(new SendClickListener(this, minlimit, cardPackage, position));
    }

    public void setPackages(List<CardPackage> packages) {
        this.packages = packages;
    }

    @Override
    public int getCount() {
        return this.packages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CardPackage cardPackage = this.packages.get(position);
        // Rows are reused only when tagged with this adapter's holder type.
        if (convertView == null
                || !(convertView.getTag() instanceof SendableBonusViewHolder)) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.bonus_sendable_item, null);
            holder = new SendableBonusViewHolder(this);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.bonus_sender_item_img);
            holder.descView = (TextView) convertView
                    .findViewById(R.id.bonus_sender_item_description);
            holder.leftView = (TextView) convertView
                    .findViewById(R.id.bonus_sender_item_leftvalue);
            holder.deadlineView = (TextView) convertView
                    .findViewById(R.id.bonus_sender_item_deadline);
            convertView.setTag(holder);
        } else {
            holder = (SendableBonusViewHolder) convertView.getTag();
        }
        bindItem(convertView, holder, cardPackage, position);
        return convertView;
    }
}
