/*
 * Background thread that runs after the share dialog is confirmed. It turns the selected contacts
 * into a comma-separated list of numbers to bind, works out which previously bound numbers to
 * unbind, and sends both to the data source. The outcome goes to owner.secondHandler: message 1
 * carries the ResponseInfo, message 2 a number equal to the user's own, and message 3 a number
 * that removeCountryCode could not handle. On 2 or 3 the thread stops without calling the server.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

class ShareBindThread extends Thread {
   final ShareConfirmListener parent;
   final boolean hasNumber;
   final String contactNumbers;
   final List contacts;
   final String countryCode;

   ShareBindThread(ShareConfirmListener parent, boolean hasNumber, String contactNumbers, List contacts, String countryCode) {
      this.parent = parent;
      this.hasNumber = hasNumber;
      this.contactNumbers = contactNumbers;
      this.contacts = contacts;
      this.countryCode = countryCode;
   }

   @Override
   public void run() {
      String remaining = "";
      if (this.hasNumber) {
         // The stored list has the form "111,222,", with numbers without country code each
         // followed by a comma. When there is no stored list, remaining stays empty and nothing is
         // unbound.
         remaining = new String(this.contactNumbers.trim());
      }

      StringBuilder bindBuilder = new StringBuilder();
      StringBuilder unbindBuilder = new StringBuilder();

      for (ContactBean contact : (List<ContactBean>) this.contacts) {
         String number = contact.getNumber();
         String localNumber = PhoneNumberUtil.getInstance().removeCountryCode(number);
         // A number that removeCountryCode rejects ends the thread with message 3 before any
         // server call.
         if (localNumber == null) {
            Log.i("ky.zhou", contact.getNumber() + " phoneNumberRemove86 return null");
            Message formatError = this.parent.parent.owner.secondHandler.obtainMessage(3);
            formatError.obj = contact.getNumber();
            this.parent.parent.owner.secondHandler.sendMessage(formatError);
            return;
         }

         this.parent.parent.owner.localNumber = PhoneNumberUtil.getInstance().getUserNumber();
         // A contact equal to the user's own number, with or without the country-code prefix, ends
         // the thread with message 2.
         if (!localNumber.equals(this.parent.parent.owner.localNumber) && !(this.countryCode + localNumber).equals(this.parent.parent.owner.localNumber)) {
            if (bindBuilder.length() > 0) {
               bindBuilder.append(",").append(this.countryCode).append(localNumber);
            } else {
               bindBuilder.append(this.countryCode).append(localNumber);
            }

            // numbers still selected are not unbound
            if (remaining != null && !"".equals(remaining) && remaining.contains(localNumber)) {
               // Drops a still-selected number from the stored list; for example, "111,222," with
               // 222 selected becomes "111,". The match relies on the trailing comma.
               remaining = remaining.replace(localNumber + ",", "");
            }
         } else {
            Message selfError = this.parent.parent.owner.secondHandler.obtainMessage(2);
            selfError.obj = contact.getNumber();
            this.parent.parent.owner.secondHandler.sendMessage(selfError);
            return;
         }
      }

      if (remaining != null && !"".equals(remaining)) {
         // What remains are numbers that were bound but are no longer selected. Each one becomes
         // countryCode plus the number in the unbind list; for example, "111," gives countryCode
         // followed by "111".
         String[] parts = remaining.split(",");
         int count = parts.length;

         for(int i = 0; i < count; ++i) {
            String part = parts[i];
            if (!"".equals(part.trim())) {
               if (unbindBuilder.length() > 0) {
                  unbindBuilder.append(",").append(this.countryCode).append(part);
               } else {
                  unbindBuilder.append(this.countryCode).append(part);
               }
            }
         }
      }

      Log.i("ky.zhou", "确认 设置 userNumBind : " + bindBuilder);
      Log.i("ky.zhou", "确认 设置 userNumUnBind : " + unbindBuilder);
      // The card's maximum is sent in its string form.
      ResponseInfo info = DataSourceFactory.getDataSource().updateShareNumbers(this.parent.parent.owner.localNumber, this.parent.parent.cardPackage.getCardId(), this.parent.parent.cardPackage.getCardPin(), String.valueOf(this.parent.parent.cardPackage.getMaxLimt()), bindBuilder.toString(), unbindBuilder.toString());
      Message message = this.parent.parent.owner.secondHandler.obtainMessage(1);
      message.obj = info;
      this.parent.parent.owner.secondHandler.sendMessage(message);
   }
}
