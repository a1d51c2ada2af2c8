/*
 * Dismisses the popup on any tap. It then reports mark as message 0 and delete as message 1 to the
 * popup's handler; any other id only dismisses.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class MessagePopupClickListener implements View.OnClickListener {
   final MessagePopup popup;

   MessagePopupClickListener(MessagePopup popup) {
      this.popup = popup;
   }

   @Override
   public void onClick(View view) {
      this.popup.popupWindow.dismiss();
      switch(view.getId()) {
      case R.id.msg_mark:
         this.popup.handler.sendEmptyMessage(0);
         break;
      case R.id.msg_delete:
         this.popup.handler.sendEmptyMessage(1);
      }

   }
}
