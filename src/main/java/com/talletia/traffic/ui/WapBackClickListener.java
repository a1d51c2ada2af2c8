/*
 * Sends WapShowActivity back to its home when the wap_back view is tapped; taps on any other view
 * id are ignored.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class WapBackClickListener
  implements View.OnClickListener
{
  final WapShowActivity activity;

  WapBackClickListener(WapShowActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      return;
    case R.id.wap_back:
    }
    this.activity.goBackToHome();
  }
}
