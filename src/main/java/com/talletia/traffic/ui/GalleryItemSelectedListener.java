package com.talletia.traffic.ui;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final BonusHomeShopFragment fragment;
  
  GalleryItemSelectedListener(BonusHomeShopFragment paramBonusHomeShopFragment)
  {
    this.fragment = paramBonusHomeShopFragment;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // A single banner gets no indicator update. Otherwise the position is reduced by the banner
    // count; for example, position 7 with 3 banners gives 1. Only indexes 0 to 4 move the
    // indicator.
    if (this.fragment.bannerBitmaps.size() != 1)
    {
      int i = 0;
      if ((this.fragment.bannerBitmaps != null) && (this.fragment.bannerBitmaps.size() > 0)) {
        i = paramInt % this.fragment.bannerBitmaps.size();
      }
      if (i == 0) {
        this.fragment.updatePointIndicator(i, paramInt);
      } else if (i == 1) {
        this.fragment.updatePointIndicator(i, paramInt);
      } else if (i == 2) {
        this.fragment.updatePointIndicator(i, paramInt);
      } else if (i == 3) {
        this.fragment.updatePointIndicator(i, paramInt);
      } else if (i == 4) {
        this.fragment.updatePointIndicator(i, paramInt);
      }
    }
  }
  
  @Override
  public void onNothingSelected(AdapterView<?> paramAdapterView) {}
}
