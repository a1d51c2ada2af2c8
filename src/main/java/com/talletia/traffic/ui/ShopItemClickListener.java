package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BonusHomeShopFragment fragment;
  
  ShopItemClickListener(BonusHomeShopFragment paramBonusHomeShopFragment)
  {
    this.fragment = paramBonusHomeShopFragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position is wrapped by the banner count because the gallery can report up to
    // Integer.MAX_VALUE items. Only banner 0 opens BonusHomeHappyComeActivity.
    switch (paramInt % this.fragment.bannerBitmaps.size())
    {
    case 0: 
      Intent localIntent = new Intent(this.fragment.activity, BonusHomeHappyComeActivity.class);
      this.fragment.startActivity(localIntent);
      return;
    default: 
      return;
    }
  }
}
