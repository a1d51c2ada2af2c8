/*
 * Handles the confirm button of the family-share contact dialog. It checks that there is something
 * to change and that the selection fits the card's share limit, then starts ShareBindThread with
 * the stored bound numbers, the selected contacts and the country code.
 */
package com.talletia.traffic.ui.bonus;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.TrafficConfig;

import java.util.List;

class ShareConfirmListener implements View.OnClickListener {
   final FamilyShareClickListener parent;
   final ContactSelectDialog shareDialog;

   ShareConfirmListener(FamilyShareClickListener parent, ContactSelectDialog shareDialog) {
      this.parent = parent;
      this.shareDialog = shareDialog;
   }

   @Override
   public void onClick(View view) {
      Log.i("ky.zhou", "确认 设置 卡id ： " + this.parent.cardPackage.getCardId());
      // These are the numbers bound so far, stored by ShareResultHandler under the card id.
      String boundNumbers = this.parent.owner.numberNames.get(this.parent.cardPackage.getCardId());
      boolean hasBoundNumbers = boundNumbers != null && boundNumbers.trim().length() > 0;
      List<ContactBean> selected = this.shareDialog.selectedContacts;
      // Proceeds when contacts are selected or numbers were bound before, so clearing every
      // selection still sends an update that unbinds them all.
      if (selected != null && selected.size() != 0 || hasBoundNumbers) {
         int limit;
         try {
            // The limit is isshare minus 1, capped at 4: isshare 3 allows 2 numbers, and anything
            // above 5 allows 4. A non-numeric isshare makes the click do nothing.
            limit = Integer.parseInt(this.parent.cardPackage.getIsshare()) > 5?4:Integer.parseInt(this.parent.cardPackage.getIsshare()) - 1;
         } catch (Exception e) {
            Log.i("ky.zhou", e.getMessage(), e);
            return;
         }

         if (selected != null && limit < selected.size()) {
            Resources resources = this.parent.owner.context.getResources();
            String prefix = resources.getString(R.string.family_share_limite1);
            String suffix = resources.getString(R.string.family_share_limite2);
            SpannableString text = new SpannableString(prefix + limit + suffix);
            ForegroundColorSpan span = new ForegroundColorSpan(-1619434);
            // highlight the limit number between the two texts
            text.setSpan(span, prefix.length(), prefix.length() + String.valueOf(limit).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Toast.makeText(this.parent.owner.context, text, Toast.LENGTH_SHORT).show();
         } else {
            String countryCode = TrafficConfig.getCountryCode();
            (new ShareBindThread(this, hasBoundNumbers, boundNumbers, selected, countryCode)).start();
         }
      } else {
         // With nothing selected and nothing bound, only a toast is shown.
         Toast.makeText(this.parent.owner.context, R.string.family_share_no_phone, Toast.LENGTH_SHORT).show();
      }

   }
}
