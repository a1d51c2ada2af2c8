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
  
  GalleryAdapter(BonusHomeShopFragment paramBonusHomeShopFragment)
  {
    this.fragment = paramBonusHomeShopFragment;
  }
  
  // a single banner is shown once; otherwise the gallery scrolls endlessly
  @Override
  public int getCount()
  {
    return this.fragment.bannerBitmaps.size() <= 1 ? this.fragment.bannerBitmaps.size() : Integer.MAX_VALUE;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    // The position wraps by the banner count, so with 3 banners position 7 maps to banner 1.
    return this.fragment.bannerBitmaps.get(paramInt % this.fragment.bannerBitmaps.size());
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    GalleryViewHolder localGalleryViewHolder;
    // A recycled view is reused only when its tag is a GalleryViewHolder. Otherwise a new item is
    // inflated and tagged.
    if ((paramView != null) && ((paramView.getTag() instanceof GalleryViewHolder)))
    {
      localGalleryViewHolder = (GalleryViewHolder)paramView.getTag();
    }
    else
    {
      localGalleryViewHolder = new GalleryViewHolder(this.fragment);
      paramView = this.fragment.activity.getLayoutInflater().inflate(R.layout.bonus_gallery_item, null);
      localGalleryViewHolder.image = ((ImageView)paramView.findViewById(R.id.image));
      paramView.setTag(localGalleryViewHolder);
    }
    // With no banners, the view is returned without setting an image.
    if ((this.fragment.bannerBitmaps != null) && (this.fragment.bannerBitmaps.size() > 0))
    {
      Bitmap localBitmap = this.fragment.bannerBitmaps.get(paramInt % this.fragment.bannerBitmaps.size());
      localGalleryViewHolder.image.setImageBitmap(localBitmap);
    }
    return paramView;
  }
}
