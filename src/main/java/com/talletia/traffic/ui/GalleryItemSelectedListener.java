/*
 * Keeps the fragment's point indicator in step with the gallery. It passes the selected banner
 * index (position modulo the banner count) together with the raw position to updatePointIndicator.
 * Nothing happens when there is exactly one banner, and only indices 0 through 4 are passed on.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final BonusHomeShopFragment fragment;
  
  GalleryItemSelectedListener(BonusHomeShopFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.fragment.bannerBitmaps.size() != 1)
    {
      int bannerIndex = 0;
      if ((this.fragment.bannerBitmaps != null) && (this.fragment.bannerBitmaps.size() > 0)) {
        // With 4 banners, position 10 selects index 2.
        bannerIndex = position % this.fragment.bannerBitmaps.size();
      }
      if (bannerIndex == 0) {
        this.fragment.updatePointIndicator(bannerIndex, position);
      } else if (bannerIndex == 1) {
        this.fragment.updatePointIndicator(bannerIndex, position);
      } else if (bannerIndex == 2) {
        this.fragment.updatePointIndicator(bannerIndex, position);
      } else if (bannerIndex == 3) {
        this.fragment.updatePointIndicator(bannerIndex, position);
      } else if (bannerIndex == 4) {
        this.fragment.updatePointIndicator(bannerIndex, position);
      }
    }
  }
  
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
