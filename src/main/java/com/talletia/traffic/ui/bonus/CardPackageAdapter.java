/*
 * Adapter that turns a list of CardPackage records into list rows and decides, for each card,
 * which actions are offered. The constructor and updateCardPackages pass the list through
 * moveUsedCardFirst, so a card whose use flag is "1" is moved to the top. getView reuses rows
 * through a CardViewHolder stored as the row tag and fills in texts and colors. It then enables or
 * hides the use, send and share buttons based on remaining traffic, expiry, APN type, card flags
 * and the family-card setting, and binds new click listeners to the current card. The expiry check
 * reads currentTime, so setCurrentTime has to run before rows are drawn, and addSharedNumbers
 * preselects already shared numbers in a ContactSelectDialog.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.StringFormatUtil;
import com.talletia.traffic.util.TrafficConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardPackageAdapter extends BaseAdapter {
   public static boolean bindEnabled = false;
   public static boolean shareEnabled = false;
   public static boolean unbindEnabled = false;
   Context context;
   /**
    * Reference time for the expiry check in getView; it stays 0 until setCurrentTime is called.
    */
   private long currentTime;
   int defaultColor = -2142875;
   final HashMap<String, String> boundNumbers = new HashMap<>();
   /**
    * Used only for the expiry test in getView, which treats a getMillisDiff result of 0 as
    * expired.
    */
   private NetworkUtils dateHelper;
   private String filterText = "";
   private List<CardPackage> cardPackages;
   /**
    * Looks up the contact name of a card's sender in getView.
    */
   private NetworkUtils contactHelper = new NetworkUtils();
   private LayoutInflater inflater;
   private final int mode = 1;
   private int pendingPosition = -1;
   int selectedPosition = -1;
   SharedPreferences preferences;
   /**
    * Holder of the row currently being bound; every getView call overwrites it, so it is only
    * meaningful during that call.
    */
   private CardViewHolder viewHolder;
   Handler shareHandler = null;
   String userNumber;
   Handler listHandler = null;

   public CardPackageAdapter(Context context, List<CardPackage> list) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.cardPackages = this.moveUsedCardFirst(list);
      this.userNumber = PhoneNumberUtil.getInstance().getUserNumber();
      this.preferences = context.getSharedPreferences("cardPackInfo", Context.MODE_PRIVATE);
      this.dateHelper = new NetworkUtils();
   }

   /**
    * Formats a traffic amount with two decimals and a unit letter. Unit 0 means the input is in K
    * and unit 1 means it is in M; each step divides by 1024 until the value is under 1024. Any
    * other unit is printed as G without dividing. Example: 1,572,864 with unit 0 becomes 1536 as
    * M, then 1.5, which is printed as G. Any exception yields "0".
    */
   public static String formatFlow(double flow, int unit) {
      try {
            //当剩余流量大于1024M/1G时按G显示，小于1G时按M显示
            switch (unit) {
                case 0:
                    if (flow < 1024.0) {
                        return StringFormatUtil.trimTrailingZeros(String.format("%.2f", flow)) + "K";
                    }
                    // There is no break here: the value, now in M, falls through into case 1, so K
                    // input can go on to M and then to G.
                    flow = Double.parseDouble(BigDecimalUtil.divideToString(flow, 1024.0));
                case 1:
                    if (flow < 1024.0) {
                        return StringFormatUtil.trimTrailingZeros(String.format("%.2f", flow)) + "M";
                    }
                    flow = Double.parseDouble(BigDecimalUtil.divideToString(flow, 1024.0));
                    break;
                default:
                    break;
            }
            return StringFormatUtil.trimTrailingZeros(String.format("%.2f", flow)) + "G";
      } catch (Exception e) {
            Log.i("ky.zhou", e.getMessage(), e);
            return "0";
      }
   }

   public void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
   }

   public void setCurrentTime(long currentTime) {
      this.currentTime = currentTime;
   }

   public void setFilterText(String filterText) {
      this.filterText = filterText;
   }

   /**
    * Marks the numbers in shareItems as selected in the dialog; a null list does nothing. Numbers
    * are compared without a leading country code. A number found in contactNameMap selects every
    * contact whose stripped number matches. Any other number is inserted at the top of the contact
    * list as a selected manual entry and recorded in contactNameMap. A repeat of that number later
    * in shareItems therefore takes the first branch, where the contains check keeps it from being
    * selected twice.
    */
   public void addSharedNumbers(ArrayList<MyBonusShareItem> shareItems, ContactSelectDialog dialog) {
      if (shareItems != null) {
         String countryCode = TrafficConfig.getCountryCode();

         for (final MyBonusShareItem myBonusShareItem : shareItems) {
            String shareNumber = myBonusShareItem.getSharenumber();
            if (shareNumber.startsWith(countryCode)) {
               shareNumber = shareNumber.replaceFirst(countryCode, "");
            }

            if (dialog.contactNameMap.containsKey(shareNumber)) {
               int size = dialog.contacts.size();

               for(int i = 0; i < size; ++i) {
                  String number = dialog.contacts.get(i).getNumber();
                  if (number != null) {
                     if (number.startsWith(countryCode)) {
                        number = number.replaceFirst(countryCode, "");
                     }

                     if (number.equals(shareNumber)) {
                        ContactBean contact = dialog.contacts.get(i);
                        contact.setFlag(1);
                        if (!dialog.selectedContacts.contains(contact)) {
                           dialog.selectedContacts.add(contact);
                        }

                        dialog.refreshSelectedTips();
                     }
                  }
               }
            } else {
               // number not among the contacts: add it as a manually entered one
               ContactBean contact = new ContactBean();
               String name = new NetworkUtils().lookupContactName(this.context, shareNumber);
               if (name == null) {
                  name = "";
               }

               contact.setName(name);
               contact.setName("手输号码");
               contact.setNumber(shareNumber);
               contact.setLabel("#");
               contact.setFlag(1);
               dialog.contacts.add(0, contact);
               dialog.selectedContacts.add(contact);
               dialog.contactNameMap.put(shareNumber, "手输号码");
               dialog.refreshSelectedTips();
               dialog.handler.sendEmptyMessage(4);
            }
         }
      }
   }

   /**
    * Replaces the data set through moveUsedCardFirst; it does not call notifyDataSetChanged
    * itself.
    */
   public void updateCardPackages(List<CardPackage> list) {
      this.cardPackages = this.moveUsedCardFirst(list);
   }

   /**
    * Moves the first card whose use flag is "1" to index 0 and returns the same list, changed in
    * place. The break right after the move is required: changing the list during a for-each would
    * make the next iteration throw ConcurrentModificationException. An empty list, or one with no
    * such card, is returned unchanged.
    */
   public List<CardPackage> moveUsedCardFirst(List<CardPackage> list) {
      for (CardPackage cardPackage : list) {
         if ("1".equals(cardPackage.getUseFlag())) {
            list.remove(cardPackage);
            list.add(0, cardPackage);
            break;
         }
      }

      return list;
   }

   @Override
   public int getCount() {
      return this.cardPackages.size();
   }

   @Override
   public Object getItem(int position) {
      // Returns the position itself, boxed as an Integer, not the CardPackage at that position.
      return position;
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      Log.i("hao.sun", "getView");
      CardPackage cardPackage = this.cardPackages.get(position);
      boolean expired;
      if (this.dateHelper.getMillisDiff(cardPackage.getExpireDate(), this.currentTime) == 0L) {
         expired = true;
      } else {
         expired = false;
      }

      // A convertView is reused only when its tag is a CardViewHolder; otherwise a fresh row is
      // inflated without a parent.
      if (convertView != null && convertView.getTag() instanceof CardViewHolder) {
         this.viewHolder = (CardViewHolder)convertView.getTag();
      } else {
         convertView = this.inflater.inflate(R.layout.mine_bonus_item2, (ViewGroup)null);
         this.viewHolder = new CardViewHolder(this);
         this.viewHolder.titleView = (TextView)convertView.findViewById(R.id.item_remained);
         this.viewHolder.descView = (TextView)convertView.findViewById(R.id.item_time);
         this.viewHolder.actionView = (TextView)convertView.findViewById(R.id.item_count);
         Button layoutUseButton = (Button)convertView.findViewById(R.id.dialog_use);
         // The use button's text from the layout is kept in its tag so that every bind can restore
         // it.
         layoutUseButton.setTag(layoutUseButton.getText());
         convertView.setTag(this.viewHolder);
      }

      convertView.findViewById(R.id.dialog_use_space);
      View shareSpace = convertView.findViewById(R.id.dialog_share_space);
      Button useButton = (Button)convertView.findViewById(R.id.dialog_use);
      // Restores the layout text, because an APN-type-3 card sets "开通受理中" on this button and a
      // recycled row would otherwise keep it.
      useButton.setText((CharSequence)useButton.getTag());
      Button sendButton = (Button)convertView.findViewById(R.id.dialog_send);
      Button shareButton = (Button)convertView.findViewById(R.id.dialog_share);
      Button detailButton = (Button)convertView.findViewById(R.id.dialog_detail);
      TextView descView = (TextView)convertView.findViewById(R.id.item_desc);
      ImageView iconView = (ImageView)convertView.findViewById(R.id.item_img);
      LinearLayout statusLayout = (LinearLayout)convertView.findViewById(R.id.item_status);
      double leftValue = cardPackage.getLeftValue();
      String sendUserNum = cardPackage.getSendusernum();
      // A card sent by another user shows the sender's contact name, cut to 5 characters plus
      // "...", or the number without its country code when no name is found. For example, a
      // 9-letter name keeps its first 5 letters.
      if (sendUserNum != null && !"".equals(sendUserNum)) {
         String contactName = this.contactHelper.lookupContactName(this.context, sendUserNum);
         String localNumber = PhoneNumberUtil.getInstance().removeCountryCode(sendUserNum);
         if (contactName != null && 5 < contactName.length()) {
            contactName = contactName.substring(0, 5) + "...";
         }

         descView.setText((contactName == null?localNumber:contactName) + this.context.getResources().getString(R.string.network_priority_pk_send_desc));
         descView.setTextColor(-1684379);
      } else {
         String description = cardPackage.getDescription();
         if ("5".equals(cardPackage.getCardmytype())) {
            SpannableString text = new SpannableString(description + "(赠)");
            // The first span colors the whole text; the second recolors the three characters of
            // "(赠)", which start at description.length().
            text.setSpan(new ForegroundColorSpan(-14670531), 0, description.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(-1684379), description.length(), description.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(text);
         } else {
            descView.setText(description);
            descView.setTextColor(-14670531);
         }
      }

      // The icon and count color cycle every four rows; for example, position 5 gives 5 % 4 = 1,
      // the yellow icon.
      switch(position % 4) {
      case 0:
         iconView.setImageResource(R.drawable.mine_bonus_red);
         this.viewHolder.actionView.setTextColor(-3258813);
         break;
      case 1:
         iconView.setImageResource(R.drawable.mine_bonus_yellow);
         this.viewHolder.actionView.setTextColor(-3965412);
         break;
      case 2:
         iconView.setImageResource(R.drawable.mine_bonus_green);
         this.viewHolder.actionView.setTextColor(-9717994);
         break;
      case 3:
         iconView.setImageResource(R.drawable.mine_bonus_blue);
         this.viewHolder.actionView.setTextColor(-16613946);
      }

      this.viewHolder.descView.setText(this.context.getResources().getString(R.string.network_priority_pk_cardEd) + cardPackage.getExpireDate());
      // The maximum is formatted as M input, while the remaining value below is formatted as K
      // input.
      String maxText = formatFlow(cardPackage.getMaxLimt(), 1);
      this.viewHolder.actionView.setText(maxText);
      if (leftValue > 0.0D) {
         this.viewHolder.titleView.setText(this.context.getResources().getString(R.string.network_priority_pk_traffic_remained) + formatFlow(leftValue, 0));
      } else if (leftValue <= 0.0D) {
         // Zero or negative remaining traffic is shown as "0M".
         this.viewHolder.titleView.setText(this.context.getResources().getString(R.string.network_priority_pk_traffic_remained) + "0M");
      }

      // The status layout is visible only for a card that has traffic left, is not expired, has an
      // APN type other than 3 and has use flag "1".
      if (leftValue > 0.0D && !expired) {
         if (3 == cardPackage.getApnType()) {
            statusLayout.setVisibility(View.GONE);
         } else if ("1".equals(cardPackage.getUseFlag())) {
            statusLayout.setVisibility(View.VISIBLE);
         } else {
            statusLayout.setVisibility(View.GONE);
         }
      } else {
         statusLayout.setVisibility(View.GONE);
      }

      // The use button is enabled only for a card that has traffic left, is not expired, has an
      // APN type other than 3 and has a use flag other than "1". An APN-type-3 card also shows
      // "开通受理中", whether or not it has expired.
      if (leftValue > 0.0D && !expired) {
         if (3 == cardPackage.getApnType()) {
            useButton.setEnabled(false);
            useButton.setTextColor(-3555135);
            useButton.setText("开通受理中");
         } else if ("1".equals(cardPackage.getUseFlag())) {
            useButton.setEnabled(false);
            useButton.setTextColor(-3555135);
         } else {
            useButton.setEnabled(true);
            useButton.setTextColor(-131073);
         }
      } else {
         useButton.setEnabled(false);
         useButton.setTextColor(-3555135);
         if (3 == cardPackage.getApnType()) {
            useButton.setText("开通受理中");
         }
      }

      // Sending needs traffic left, no expiry and an issend value other than "0"; a null issend
      // also enables it.
      if (leftValue > 0.0D && !expired) {
         if ("0".equals(cardPackage.getIssend())) {
            sendButton.setEnabled(false);
            sendButton.setTextColor(-3555135);
         } else {
            sendButton.setEnabled(true);
            sendButton.setTextColor(-131073);
         }
      } else {
         sendButton.setEnabled(false);
         sendButton.setTextColor(-3555135);
      }

      // isshare is parsed as the share limit; a null, blank or non-numeric value leaves it at 0.
      int shareLimit = 0;
      try {
         if (cardPackage.getIsshare() != null && !"".equals(cardPackage.getIsshare().trim())) {
            shareLimit = Integer.parseInt(cardPackage.getIsshare().trim());
         }
      } catch (Exception e) {
         Log.i("hao.sun", e.getMessage(), e);
      }

      // The share button is hidden first so that a recycled row never keeps one from an earlier
      // card.
      shareButton.setVisibility(View.GONE);
      shareSpace.setVisibility(View.GONE);
      // This applies only with the family-card setting: card type "4" shows a disabled share
      // button, and an ishome value of "1" with a limit above 1 shows an enabled one.
      if (TrafficConfig.isFamilyCard()) {
         if ("4".equals(cardPackage.getCardmytype())) {
            shareButton.setVisibility(View.VISIBLE);
            shareSpace.setVisibility(View.VISIBLE);
            shareButton.setEnabled(false);
            shareButton.setTextColor(-3555135);
         } else if ("1".equals(cardPackage.getIshome()) && shareLimit > 1) {
            shareButton.setVisibility(View.VISIBLE);
            shareSpace.setVisibility(View.VISIBLE);
            shareButton.setEnabled(true);
            shareButton.setTextColor(-131073);
         }
      }

      // Listeners are created on every bind so that a recycled row acts on the card it now shows.
      detailButton.setOnClickListener(new CardPackageDetailListener(this, cardPackage));
      useButton.setOnClickListener(new CardPackageUseListener(this, leftValue, descView, cardPackage));
      shareButton.setOnClickListener(new CardPackageShareListener(this, cardPackage));
      sendButton.setOnClickListener(new CardDistributeClickListener(this, leftValue, cardPackage));
      return convertView;
   }
}
