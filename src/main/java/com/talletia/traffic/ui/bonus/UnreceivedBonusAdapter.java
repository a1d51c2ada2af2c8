/*
 * Backs the list of bonuses not yet accepted: each row shows a cycling icon, a description of the
 * sender or enterprise, the receive date and an accept control. The accept control gets a new
 * AcceptClickListener bound to this row's bonus on every getView, so recycled rows never act for
 * the bonus they showed before. setBonuses only swaps the list, leaving notifyDataSetChanged to
 * the caller, while clearBonuses empties the current list in place and notifies.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.List;

public class UnreceivedBonusAdapter extends BaseAdapter {

    /**
     * Last holder bound by getView; it is overwritten on each call.
     */
    private UnreceivedBonusViewHolder holder;

    private List<TrafficMessageRecBonus> bonuses;

    Context context;
    /**
     * 列表项左侧图标，按位置循环使用
     */
    private int[] iconRes = new int[]{R.drawable.icon_sendable_red,
            R.drawable.icon_sendable_yellow, R.drawable.icon_sendable_green,
            R.drawable.icon_sendable_blue};

    public UnreceivedBonusAdapter(Context context, List<TrafficMessageRecBonus> objects) {
        this.context = context;
        bonuses = objects;
    }

    /**
     * Clears the list object shared with the caller rather than replacing it; a null list is left
     * alone.
     */
    public void clearBonuses() {
        if (bonuses != null) {
            bonuses.clear();
            notifyDataSetChanged();
        }
    }

    public void setBonuses(List<TrafficMessageRecBonus> bonuses) {
        this.bonuses = bonuses;
    }

    @Override
    public int getCount() {
        return bonuses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bonus.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TrafficMessageRecBonus rec = bonuses.get(position);
        // Reuse requires this adapter's holder type as the tag; other views are inflated afresh.
        if (convertView == null
                || !(convertView.getTag() instanceof UnreceivedBonusViewHolder)) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.bonus_recieve_un_item, null);
            holder = new UnreceivedBonusViewHolder(this);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.bonus_recieve_un_item_img);
            holder.description = (TextView) convertView
                    .findViewById(R.id.bonus_recieve_un_item_description);
            holder.sendTime = (TextView) convertView
                    .findViewById(R.id.bonus_recieve_un_item_sendtime);
            holder.acceptText = (TextView) convertView
                    .findViewById(R.id.bonus_recieve_un_item_accept);
            convertView.setTag(holder);
        } else {
            holder = (UnreceivedBonusViewHolder) convertView.getTag();
        }

        // Four icons cycle by position; position 6 uses index 2.
        int leftIconRes = iconRes[position % 4];

        holder.iconView.setImageResource(leftIconRes);

        // Type 1 uses the enterprise name, cut to its first 13 characters plus "…" when longer,
        // and adds the volume in M; type 2 shows the description alone. Nulls become empty strings
        // first.
        if (1 == rec.getBonusType()
                || 2 == rec.getBonusType()) {
            String descriptionContent = TrafficFormatUtil.emptyIfNull(1 == rec
                    .getBonusType() ? rec.getEntname() : rec.getDescription());
            if (1 == rec.getBonusType()) {
                descriptionContent =
                        (descriptionContent.length() > 13 ? descriptionContent.substring(0, 13) + "…" : descriptionContent)
                                + "送的流量红包  "
                                + rec.getVolumn() + "M";
            }
            holder.description.setText(descriptionContent);
        } else {
            PhoneNumberUtil pnu = PhoneNumberUtil.getInstance();
            String sendNumber = TrafficFormatUtil.emptyIfNull(rec.getSendnumber());
            // The country code is removed through PhoneNumberUtil before lookup, and a null result
            // becomes empty.
            sendNumber = TrafficFormatUtil.emptyIfNull(pnu.removeCountryCode(sendNumber));

            NetworkUtils NetworkUtils = new NetworkUtils();
            String contactName = NetworkUtils.lookupContactName(context, sendNumber);

            // A found contact name longer than 13 characters is cut like an enterprise name;
            // otherwise the bare number is shown.
            holder.description.setText(
                    ((contactName != null ?
                            (contactName.length() > 13 ? contactName.substring(0, 13) + "…"
                                    : contactName)
                            : sendNumber)) + "送的流量红包  "
                            + rec.getVolumn() + "M");
        }
        holder.acceptText
                .setOnClickListener(new AcceptClickListener(this, rec));
        holder.sendTime.setText(rec.getReceivedate());
        return convertView;
    }
}
