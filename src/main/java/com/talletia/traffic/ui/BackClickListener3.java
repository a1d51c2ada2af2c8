package com.talletia.traffic.ui;

import android.view.View;

class BackClickListener3 implements android.view.View.OnClickListener {
   final PasswordResetActivity activity;

   BackClickListener3(PasswordResetActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
