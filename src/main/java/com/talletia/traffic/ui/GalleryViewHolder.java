/*
 * Per-item holder kept as a gallery view's tag, so the inflated ImageView is looked up only once.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;

class GalleryViewHolder
{
  ImageView image;
  final BonusHomeShopFragment fragment;
  
  GalleryViewHolder(BonusHomeShopFragment fragment)
  {
    this.fragment = fragment;
  }
}
