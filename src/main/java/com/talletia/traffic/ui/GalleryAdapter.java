/*
 * Adapter for the banner gallery, backed by the fragment's bannerBitmaps list. With two or more
 * banners it reports Integer.MAX_VALUE items and maps each position onto a banner as position
 * modulo the list size, so the gallery seems to loop. getView reuses convert views through a
 * GalleryViewHolder tag.
 */
package com.talletia.traffic.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talletia.traffic.R;

class GalleryAdapter
  extends BaseAdapter
{
  final BonusHomeShopFragment fragment;
  
  GalleryAdapter(BonusHomeShopFragment fragment)
  {
    this.fragment = fragment;
  }
  
  // a single banner is shown once; otherwise the gallery scrolls endlessly
  @Override
  public int getCount()
  {
    return this.fragment.bannerBitmaps.size() <= 1 ? this.fragment.bannerBitmaps.size() : Integer.MAX_VALUE;
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.fragment.bannerBitmaps.get(position % this.fragment.bannerBitmaps.size());
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    GalleryViewHolder holder;
    // A convert view is reused only when its tag is a GalleryViewHolder; otherwise a new item
    // layout is inflated and tagged.
    if ((convertView != null) && ((convertView.getTag() instanceof GalleryViewHolder)))
    {
      holder = (GalleryViewHolder)convertView.getTag();
    }
    else
    {
      holder = new GalleryViewHolder(this.fragment);
      convertView = this.fragment.activity.getLayoutInflater().inflate(R.layout.bonus_gallery_item, null);
      holder.image = ((ImageView)convertView.findViewById(R.id.image));
      convertView.setTag(holder);
    }
    // The size check keeps the modulo from dividing by zero while no banners are loaded.
    if ((this.fragment.bannerBitmaps != null) && (this.fragment.bannerBitmaps.size() > 0))
    {
      // With 3 banners, position 7 shows banner 7 % 3 = 1.
      Bitmap banner = this.fragment.bannerBitmaps.get(position % this.fragment.bannerBitmaps.size());
      holder.image.setImageBitmap(banner);
    }
    return convertView;
  }
}
