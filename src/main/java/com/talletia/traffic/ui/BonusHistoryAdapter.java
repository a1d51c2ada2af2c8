/*
 * Binds a list of CardPackage records into the rows of the traffic history list. Each row gets a
 * description whose wording and color depend on the card type, and an icon and count color that
 * cycle with the row position. It also gets a date line showing the finished-usage time once the
 * package is used up and the expiry date otherwise, plus the total and remaining amounts. Row
 * views are recycled through a BonusHistoryViewHolder kept in the view's tag, and contact names
 * for gifted packages come from NetworkUtils.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;

class BonusHistoryAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<CardPackage> cardPackages;
    Context context;
    final BonusHistoryActivity historyActivity;
    /**
     * Holds the holder of the row currently being bound; each getView call reassigns it before
     * use.
     */
    BonusHistoryViewHolder viewHolder;
    NetworkUtils nameResolver;
    SharedPreferences preferences;

    public BonusHistoryAdapter(BonusHistoryActivity activity, Context context, ArrayList cardPackages) {
        historyActivity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cardPackages = cardPackages;
        preferences = context.getSharedPreferences("cardPackInfo", Context.MODE_PRIVATE);
        nameResolver = new NetworkUtils();
    }

    /**
     * Replaces only the list reference; the list view shows the new data once notifyDataSetChanged
     * is called on this adapter.
     */
    public void setCardPackages(ArrayList<CardPackage> cardPackages) {
        this.cardPackages = cardPackages;
    }

    @Override
    public int getCount() {
        return cardPackages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CardPackage cardPackage = cardPackages.get(pos);

        // A new row is inflated when there is nothing to recycle or the recycled view's tag is
        // some other holder type.
        if (null == convertView || !(convertView.getTag() instanceof BonusHistoryViewHolder)) {
            viewHolder = new BonusHistoryViewHolder(this);
            convertView = inflater.inflate(R.layout.slidingmenu_history_item, null);
            viewHolder.remainedText = (TextView) convertView.findViewById(R.id.item_remained);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.item_count);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.item_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BonusHistoryViewHolder) convertView.getTag();
        }
        // These two views are not cached in the holder and are looked up on every bind.
        Button detailBtn = (Button) convertView.findViewById(R.id.item_detail);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_img);

        double leftValue = cardPackage.getLeftValue();

        String descText = cardPackage.getDescription() == null ? "" : cardPackage.getDescription();

        try {
            // The card type is held as a string; a null or non-numeric value makes parseInt throw,
            // and the catch below then shows the plain description in the default color.
            switch (Integer.parseInt(cardPackage.getCardmytype())) {

                case 2:
                    String sendusernum = cardPackage.getSendusernum();
                    // Type 2 rows name the sender: the contact name looked up for the sender
                    // number when one is found, otherwise the number with its country code
                    // removed.
                    String name = nameResolver.lookupContactName(context, sendusernum);
                    String phoneNumber = PhoneNumberUtil.getInstance().removeCountryCode(sendusernum);

                    // Names longer than five characters are cut to five and end with "..."; for
                    // example "Alexander" becomes "Alexa...".
                    if (name != null && 5 < name.length()) {
                        name = name.substring(0, 5) + "...";
                    }

                    viewHolder.descText.setText((name != null ? name : phoneNumber)
                            + context.getResources().getString(R.string.network_priority_pk_send_desc));
                    viewHolder.descText.setTextColor(0xFFE64C65);
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                    // Among types 1, 3, 4 and 5, only type 5 gets the three-character suffix
                    // "(赠)".
                    if ("5".equals(cardPackage.getCardmytype())) {
                        SpannableString sb = new SpannableString(descText + "(赠)");
                        // The first span colors the whole text, and the second, covering only the
                        // suffix, overrides it there. With a description of length 4 the spans
                        // cover 0–7 and 4–7.
                        sb.setSpan(new ForegroundColorSpan(0xFF20253D), 0, descText.length() + 3,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(0xFFE64C65), descText.length(), descText
                                .length() + 3,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.descText.setText(sb);
                    } else {
                        viewHolder.descText.setText(descText);
                        viewHolder.descText.setTextColor(0xFF20253D);
                    }
                    break;

                case 7:
                    String entname = cardPackage.getEntname() == null ? "" : cardPackage.getEntname();
                    // For type 7, bonus type "1" shows the enterprise name (empty when absent)
                    // followed by the sending text; other bonus types show the description. Both
                    // use the highlight color.
                    if ("1".equals(cardPackage.getBonusType())) {
                        viewHolder.descText.setText(entname + historyActivity.getResources()
                                .getString(R.string.network_priority_pk_send_desc));
                    } else {
                        viewHolder.descText.setText(descText);
                    }
                    viewHolder.descText.setTextColor(0xFFE64C65);

                    break;
                default:
                    viewHolder.descText.setText(descText);
                    viewHolder.descText.setTextColor(0xFF20253D);
                    break;
            }
        } catch (Exception e) {
            viewHolder.descText.setText(descText);
            viewHolder.descText.setTextColor(0xFF20253D);
        }

        // Colors rotate every four rows: positions 0, 4 and 8 get the red icon, positions 1, 5 and
        // 9 the yellow one, and so on.
        switch (pos % 4) {
            case 0:
                imageView.setImageResource(R.drawable.mine_bonus_red);
                viewHolder.countText.setTextColor(0xFFCE4643);
                break;
            case 1:
                imageView.setImageResource(R.drawable.mine_bonus_yellow);
                viewHolder.countText.setTextColor(0xFFC37E1C);
                break;
            case 2:
                imageView.setImageResource(R.drawable.mine_bonus_green);
                viewHolder.countText.setTextColor(0xFF6BB716);
                break;
            case 3:
                imageView.setImageResource(R.drawable.mine_bonus_blue);
                viewHolder.countText.setTextColor(0xFF027DC6);
                break;
            default:
                break;
        }

        String expireDate = cardPackage.getFinishedusageTime();
        // The finished-usage time is shown only when it is non-empty and nothing is left;
        // otherwise the expiry date is shown.
        if (null != expireDate && !"".equals(expireDate) && leftValue <= 0.000) {
            viewHolder.timeText.setText(context.getResources().getString(R.string.network_priority_pk_cardFd) + expireDate);
        } else {
            viewHolder.timeText.setText(context.getResources().getString(R.string.network_priority_pk_cardEd) + cardPackage
                    .getExpireDate());
        }

        // The total limit and the remaining amount are both formatted by
        // BonusHistoryActivity.formatFlow, with different second arguments.
        String countText = BonusHistoryActivity.formatFlow(cardPackage.getMaxLimt(), 1);
        viewHolder.countText.setText(countText);

        // A remaining value of zero or below is shown as "0M" rather than being formatted.
        if (leftValue > 0) {
            viewHolder.remainedText.setText(context.getResources().getString(R.string
                    .network_priority_pk_traffic_remained) + BonusHistoryActivity.formatFlow
                    (leftValue, 0));
        } else if (leftValue <= 0) {
            viewHolder.remainedText.setText(context.getResources().getString(R.string
                    .network_priority_pk_traffic_remained) + "0M");
        }
        return convertView;
    }

}
