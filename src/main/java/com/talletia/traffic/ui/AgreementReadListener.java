/*
 * Marks the sign-up screen's agreement as accepted when refreshed, and restyles its agree button.
 */
package com.talletia.traffic.ui;

import android.graphics.Color;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ColorStateUtil;

class AgreementReadListener
  implements Refreshable
{
  final UserSignActivity activity;

  AgreementReadListener(UserSignActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void refresh()
  {
    this.activity.agreed = true;
    this.activity.agreeButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.user_agreement_btn_bg));
    // The text colour comes from a state list built from three fixed colours, so it changes with
    // the button's state.
    this.activity.agreeButton.setTextColor(ColorStateUtil.createColorStateList(Color.parseColor("#e64c65"), Color.parseColor("#FFFFFF"), Color.parseColor("#e64c65")));
  }
}
