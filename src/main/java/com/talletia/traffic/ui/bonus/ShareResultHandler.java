/*
 * Receives the results posted by ShareQueryThread and ShareBindThread on the thread that created
 * it, and every message first dismisses the loading indicator. Message 0 carries the share-list
 * query result, message 1 the bind response, and messages 2 and 3 a rejected number as text.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusShare;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.PhoneNumberUtil;

class ShareResultHandler extends Handler {
   final FamilyShareClickListener parent;
   final ContactSelectDialog shareDialog;

   ShareResultHandler(FamilyShareClickListener parent, ContactSelectDialog shareDialog) {
      this.parent = parent;
      this.shareDialog = shareDialog;
   }

   @Override
   public void handleMessage(Message message) {
      LoadingDialog.getInstance((Activity) this.parent.owner.context).dismissLoading();
      switch(message.what) {
      case 0:
         this.shareDialog.confirmButton.setText(R.string.ok);
         // A null query result is only logged, and the dialog is never shown.
         if (message.obj != null) {
            this.shareDialog.titleView.setText(R.string.contact_dialog_title_family_share);
            this.shareDialog.dialog.show();
            StringBuilder numbers = new StringBuilder();
            if (((MyBonusShare)message.obj).getSharelist() != null) {
               for (MyBonusShareItem myBonusShareItem : ((MyBonusShare)message.obj).getSharelist()) {
                  String shareNumber = myBonusShareItem.getSharenumber();
                  shareNumber = PhoneNumberUtil.getInstance().removeCountryCode(shareNumber);
                  // Every number gets a trailing comma, for example "111,222,"; ShareBindThread
                  // depends on this form when it removes still-selected numbers.
                  numbers.append(shareNumber).append(",");
               }
            }

            // Stored under the card id so that ShareConfirmListener can read it back on confirm.
            this.parent.owner.numberNames.put(this.parent.cardPackage.getCardId(), numbers.toString());
            this.parent.owner.applyShareItems(((MyBonusShare)message.obj).getSharelist(), this.shareDialog);
         } else {
            Log.i("ky.zhou", "家庭分享卡查询失败");
         }
         break;
      case 1:
         // The dialog closes whatever the outcome. An rltCode of 0 means success; otherwise the
         // server's description is shown.
         this.shareDialog.dialog.dismiss();
         if (message.obj != null) {
            ResponseInfo info = (ResponseInfo)message.obj;
            if (info.getRltCode() == 0) {
               Toast.makeText(this.parent.owner.context, R.string.family_share_success, Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(this.parent.owner.context, info.getDescription(), Toast.LENGTH_SHORT).show();
            }
         }
         break;
      case 2:
         // Messages 2 and 3 leave the dialog open so the user can change the selection.
         Toast.makeText(this.parent.owner.context, (String)message.obj + this.parent.owner.context.getResources().getString(R.string.family_share_phone_self_err), Toast.LENGTH_SHORT).show();
         break;
      case 3:
         Toast.makeText(this.parent.owner.context, (String)message.obj + this.parent.owner.context.getResources().getString(R.string.family_share_phone_format_err), Toast.LENGTH_SHORT).show();
      }

   }
}
