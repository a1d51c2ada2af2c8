/*
 * Feeds the home banner gallery from the activity's bannerBitmaps list, mapping every adapter
 * position onto a bitmap by position modulo the list size. With two or more bitmaps the reported
 * count is effectively endless, so the gallery keeps scrolling and wraps around. With zero or one
 * bitmap the real size is used.
 */
package com.talletia.traffic.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talletia.traffic.R;

/**
 * 首页banner图片Adapter类
 */
class BonusGalleryAdapter extends BaseAdapter {
    final BonusHomeActivity activity;

    BonusGalleryAdapter(BonusHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Example: with 3 bitmaps the count is Integer.MAX_VALUE, and position 7 shows bitmap 7 %
        // 3 = 1.
        if (this.activity.bannerBitmaps.size() <= 1) {
            return this.activity.bannerBitmaps.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int pos) {
        return this.activity.bannerBitmaps.get(pos % this.activity.bannerBitmaps.size());
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view = convertView;
        BonusGalleryViewHolder holder;
        // A recycled view is reused only when its tag is this holder type; otherwise a new item
        // view is inflated.
        if (null == view || !(view.getTag() instanceof BonusGalleryViewHolder)) {
            holder = new BonusGalleryViewHolder(activity);
            view = this.activity.getLayoutInflater().inflate(R.layout.bonus_gallery_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (BonusGalleryViewHolder) view.getTag();
        }

        // Guards the modulo below against an empty list.
        if (this.activity.bannerBitmaps != null && this.activity.bannerBitmaps.size() > 0) {
            Bitmap bm = this.activity.bannerBitmaps.get(pos % this.activity.bannerBitmaps.size());
            holder.imageView.setImageBitmap(bm);
        }

        return view;
    }

}
