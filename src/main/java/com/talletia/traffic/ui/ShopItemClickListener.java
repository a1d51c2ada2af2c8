/*
 * Opens BonusHomeHappyComeActivity when the tapped gallery position maps to the first banner; taps
 * on other banners do nothing.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BonusHomeShopFragment fragment;
  
  ShopItemClickListener(BonusHomeShopFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // With 3 banners, position 6 gives 6 % 3 = 0 and opens the screen, while position 7 gives 1
    // and is ignored.
    switch (position % this.fragment.bannerBitmaps.size())
    {
    case 0: 
      Intent intent = new Intent(this.fragment.activity, BonusHomeHappyComeActivity.class);
      this.fragment.startActivity(intent);
      return;
    default: 
      return;
    }
  }
}
