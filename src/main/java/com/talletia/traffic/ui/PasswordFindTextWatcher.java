/*
 * Enables the next button only while both the phone and verification code fields hold non-blank
 * text. It re-checks on every text change.
 */
package com.talletia.traffic.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.talletia.traffic.R;

class PasswordFindTextWatcher implements TextWatcher {
   final PasswordFindActivity activity;

   PasswordFindTextWatcher(PasswordFindActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // keep the button height, since changing the background may resize it
      int height = this.activity.nextButton.getHeight();
      // Both values are trimmed, so a field of spaces counts as empty. For example, phone "138"
      // with code "  " keeps the button grey and disabled.
      if(!"".equals(this.activity.seccodeInput.getText().toString().trim()) && !"".equals(this.activity.phoneInput.getText().toString().trim())) {
         this.activity.nextButton.setBackgroundResource(R.drawable.button_blue_style);
         this.activity.nextButton.setEnabled(true);
      } else {
         this.activity.nextButton.setBackgroundResource(R.drawable.button_gary_style);
         this.activity.nextButton.setEnabled(false);
      }

      // Restores the height read before the background was swapped.
      this.activity.nextButton.setHeight(height);
   }
}
