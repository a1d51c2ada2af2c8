/*
 * Feeds a list of a card's bound phone numbers. Row 0 is a header with the card's remaining
 * traffic, the bound count and a bind button. Each later row shows one bound number with its
 * limit, its used value and an unbind control. The adapter also holds shared state for the bind
 * and unbind dialogs: their listeners store widgets, input and dialogs in its package-private
 * fields. Results reach the host through the handler set with setHandler.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardUsedInfo;
import com.talletia.traffic.ui.MyGoodsActivity;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.TrafficConfig;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardBindAdapter extends BaseAdapter {
    /**
     * Phone number from the dialog without plus signs; BindConfirmClickListener sets it and
     * BindCardThread reads it.
     */
    String phoneNumber;
    /**
     * Raw traffic limit text, checked as digits before BindCardThread parses it.
     */
    String trafficValue;
    /**
     * Card whose id, pin, total value and description drive binding and the unbind prompt.
     */
    CardInfo detailCard;
    /**
     * Card whose bound list, remaining value and binding check fill the header and the dialog.
     */
    CardInfo cardInfo;
    MyGoodsActivity activity;
    private List<CardUsedInfo> boundCards;
    Context context;
    private CardViewHolder2 holder;
    private Handler handler;
    Dialog bindDialog;
    Dialog unbindDialog;
    MessageNotifier resultDialog;
    private int sourceId;

    EditText phoneInput;
    EditText trafficInput;
    TextView bindTitle;
    TextView contactName;
    LinearLayout inputLayout;
    LinearLayout contactButton;
    Button cancelButton;
    Button confirmButton;

    /**
     * Receives the picked contact result; PickContactClickListener installs it on the activity.
     */
    Handler resultHandler = new PhoneSelectHandler(this);

    public CardBindAdapter(Context context, CardInfo detailCard, CardInfo card, int sourceId) {
        this.context = context;
        boundCards = card.getBindCardList();
        cardInfo = card;
        this.detailCard = detailCard;
        this.sourceId = sourceId;
        resultDialog = new MessageNotifier(context);
    }

    /**
     * Sends arg1 = sourceId, arg2 = the outcome code and obj = the text to the handler from
     * setHandler, so that handler must be set before a bind completes.
     */
    final void postResult(int arg, String msg) {
        Message message = new Message();
        message.arg1 = sourceId;
        message.arg2 = arg;
        message.obj = msg;
        getHandler().sendMessage(message);
    }

    /**
     * Returns true only for a non-empty string of ASCII digits 0 to 9; e.g. "123" passes, while
     * "12a" and "" fail.
     */
    boolean isDigits(String mobile) {
        if (null == mobile || "".equals(mobile)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher m = pattern.matcher(mobile);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    //附加区号
    final String toFullPhoneNumber(String num) {
        num = num.replace("+", "").trim();
        if (!num.startsWith(TrafficConfig.getCountryCode())) {
            return TrafficConfig.getCountryCode() + num;
        } else {
            return num;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // One extra row for the header at position 0.
        return boundCards.size() + 1;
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
        // The header is inflated fresh each time and left untagged, so the instanceof check below
        // never reuses it as a bound-number row.
        if (position == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_card_buy_item_header, null);
            TextView cardLabel = (TextView) convertView.findViewById(R.id.my_card_item_left_traffic);

            TextView cardPhones = (TextView) convertView.findViewById(R.id.my_card_item_bind_num);

            // Values of 1024 or more are shown divided by 1024 without rounding, e.g. 2048 shows
            // "2.0" and 1536 shows "1.5".
            String leftString = cardInfo.getLeftValue() >= 1024.0 ? (cardInfo.getLeftValue() / 1024.0) + "" : cardInfo
                    .getLeftValue() + "";

            cardLabel.setText(context.getResources().getString(R.string.phone_left_traffic) + leftString);

            cardPhones.setText(context.getResources().getString(R.string.card_bind_phone_num)
                    + String.valueOf(boundCards.size()));

            TextView bindCard = (TextView) convertView.findViewById(R.id.bind_card);

            bindCard.setOnClickListener(new BindCardClickListener(this));

        } else {
            if (convertView == null || (!(convertView.getTag() instanceof CardViewHolder2))) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_card_buy_item_middle, null);
                holder = new CardViewHolder2(CardBindAdapter.this);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_bind_number);
                holder.phoneView = (TextView) convertView.findViewById(R.id.item_bind_max_traffic);
                holder.trafficView = (TextView) convertView.findViewById(R.id.item_bind_used_traffic);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.unbind_card);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder2) convertView.getTag();
            }

            // Rows after the header map to boundCards shifted by one.
            CardUsedInfo cu = boundCards.get(position - 1);

            holder.nameView.setText(cu.getMsisdn());
            String maxLimt = context.getResources().getString(R.string.card_bind_item_traffic_limit)
                    + String.valueOf(cu.getMaxLimt()) + "";
            holder.phoneView.setText(maxLimt);
            String usedValue = context.getResources().getString(R.string.card_bind_item_traffic_valueleft)
                    + String.valueOf(cu.getUsedValue()) + "";
            holder.trafficView.setText(usedValue);
            // The unbind listener gets this row's record and its list position, counting the
            // header.
            holder.arrowView.setOnClickListener(new UnbindCardClickListener(this, cu, position));
        }
        return convertView;
    }
}
