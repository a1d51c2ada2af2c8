/*
 * Supplies item views for the bonus zone fragment, reading image URLs by position from the
 * fragment's picUrls. Each item view keeps a ZoneViewHolder in its tag. The "default" marker or an
 * invalid URL shows a bundled image. An http or https URL is passed to the fragment's loadImage
 * together with that position's update flag, and the flag is then set to false.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talletia.traffic.R;

class BonusZoneAdapter extends BaseAdapter {
    
    final BonusZoneFragment fragment;
    
    Context context;
    
    ZoneViewHolder holder;
    
    LayoutInflater inflater;
    
    public BonusZoneAdapter(BonusZoneFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        // At least four items are always reported: zoneCount 2 gives 4 rows, zoneCount 6 gives 6.
        return (BonusZoneFragment.zoneCount >= 4 ? BonusZoneFragment.zoneCount : 4);
    }
    
    @Override
    public Object getItem(int position) {
        return position;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when its tag is a ZoneViewHolder; otherwise a fresh item
        // is inflated.
        if (convertView == null || !(convertView.getTag() instanceof ZoneViewHolder)) {
            holder = new ZoneViewHolder(this);
            convertView = inflater.inflate(R.layout.bonus_zone_item, null);
            holder.imageView = (SmartImageView) convertView.findViewById(R.id.zone_image);
            convertView.setTag(holder);
        } else {
            holder = (ZoneViewHolder) convertView.getTag();
        }
        // When there are no URLs, the view is returned without setting any image.
        if (fragment.picUrls != null && fragment.picUrls.size() > 0) {
            String url = fragment.picUrls.get(position);
            if (url != null && url.equals("default")) {// 默认图片
                holder.imageView.setImageResource(R.drawable.weekend_default);
            } else {// 加载网络图片
                if (url != null && !url.equals("") && (url.contains("http://") || url.contains("https://"))) {
                    Log.w("BonusZoneFragment", "url:" + url);
                    fragment.loadImage(url, holder.imageView, fragment.updateFlags.get(position), position);
                    // Cleared after the load call, so the next bind of this position passes false.
                    fragment.updateFlags.put(position, false);
                } else {
                    // 如果url地址无效,显示默认图片
                    holder.imageView.setImageResource(R.drawable.weekend_default);
                }
            }
        }
        return convertView;
    }
    
}
