package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class WapBackClickListener
  implements View.OnClickListener
{
  final WapShowActivity activity;

  WapBackClickListener(WapShowActivity paramWapShowActivity)
  {
    this.activity = paramWapShowActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Only the wap_back view reaches goBackToHome. Every other id returns.
    switch (paramView.getId())
    {
    default:
      return;
    case R.id.wap_back:
    }
    this.activity.goBackToHome();
  }
}
