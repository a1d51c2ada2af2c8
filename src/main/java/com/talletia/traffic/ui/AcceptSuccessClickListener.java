/*
 * Routes clicks on the accept-success screen by view id, reading and writing fields of
 * AcceptSuccessActivity. The comment image and comment text open the comment dialog. The share
 * button opens a share dialog. The details and send buttons each start another screen and close
 * this one. The back view uses the normal back handling, and any other id does nothing.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.wxapi.WeixinShareHelper;

class AcceptSuccessClickListener implements android.view.View.OnClickListener {
   final AcceptSuccessActivity activity;

   AcceptSuccessClickListener(AcceptSuccessActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      int viewId = v.getId();
      Intent intent;
      switch (viewId) {
         case R.id.bonus_accept_imageview1:
         case R.id.accept_bonus_commenttext:
            // Once commentSubmitted is true the dialog is not reopened, and a fixed toast is shown
            // instead. Before the dialog is shown, the input is seeded with the current comment
            // text.
            if (!this.activity.commentSubmitted) {
               this.activity.commentInput.setText(this.activity.commentText.getText().toString());
               this.activity.commentDialog.show();
            } else {
               this.activity.showToast("\u4eb2\uff0c\u60a8\u5df2\u7ecf\u8bc4\u8bba\u8fc7\u4e86\u54e6!");
            }
            return;
         case R.id.new_share_button:
            WeixinShareHelper.getInstance().createShareDialog(this.activity).show();
            return;
         case R.id.showDetailBtn:
            intent = new Intent(this.activity, RecieverBonusDetailActivity.class);
            TrafficMessageRecBonus bonus1 = new TrafficMessageRecBonus();
            bonus1.setBonusid(this.activity.bonusId);
            bonus1.setReceiveusernum(this.activity.receiveNum);
            bonus1.setSendName(this.activity.senderName);
            bonus1.setSendnumber(this.activity.sendNum);
            // Every bonus built here carries this fixed value.
            bonus1.setIsreceive("2");
            bonus1.setMsgindex(this.activity.msgIndex);
            intent.putExtra("intent_data", bonus1);
            intent.putExtra("ename", this.activity.enterpriseName);
            this.activity.startActivity(intent);
            // Finishing right after startActivity removes this screen from the back stack, so
            // pressing back on the new screen does not return here.
            this.activity.finish();
            return;
         case R.id.sendBtn:
            intent = new Intent(this.activity, BonusSenderActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
         case R.id.priority_back:
            this.activity.onBackPressed();
            return;
         default:
            return;
      }
   }
}
