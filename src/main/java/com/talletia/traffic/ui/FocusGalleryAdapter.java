/*
 * Supplies carousel images to the focus gallery. With more than one URL it reports
 * Integer.MAX_VALUE items and maps each position back onto the URL list by modulo, so the gallery
 * keeps scrolling around. Each view loads its URL through focusView.loadImage, or shows the
 * default picture when the entry is not a web address.
 */
package com.talletia.traffic.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talletia.traffic.R;

class FocusGalleryAdapter extends BaseAdapter
{
	
	final MyFocusView focusView;
	
	FocusGalleryAdapter(MyFocusView focusView) {
		this.focusView = focusView;
	}

    @Override
    public int getCount()
    {
        // One URL gives a count of 1, so a single image doesn't scroll; any other size, empty
        // included, gives Integer.MAX_VALUE.
        return (focusView.imageUrls.size()==1)?focusView.imageUrls.size():Integer.MAX_VALUE;// 无限循环
    }

    @Override
    public Object getItem(int position)
    {
        return focusView.imageUrls.get(position % focusView.imageUrls.size());
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
    	FocusGalleryViewHolder holder;
        // A recycled view is reused only if its tag is this holder type; otherwise a fresh item
        // layout is inflated and tagged.
        if (contentView == null || !(contentView.getTag() instanceof FocusGalleryViewHolder))
        {
            holder = new FocusGalleryViewHolder(this);
            contentView = focusView.activity.getLayoutInflater().inflate(R.layout.bonus_gallery_item, null);
            holder.image = (SmartImageView) contentView.findViewById(R.id.image);
            contentView.setTag(holder);
        }
        else
        {
            holder = (FocusGalleryViewHolder) contentView.getTag();
        }
        // With no URLs the view is returned empty before the modulo below.
        if(focusView.imageUrls == null || focusView.imageUrls.size()<=0)return contentView;
        // Example: 3 URLs and position 7 give index 1.
        int index = position % (focusView.imageUrls.size());
        String url = focusView.imageUrls.get(index);
        Log.e("focus.url", url);
        if(url.contains("http://") || url.contains("https://")){
        	// The loaded flag for this index, keyed by the index as a string, is passed in and
        	// then reset to false after the call.
        	focusView.loadImage(url, holder.image, focusView.imageLoaded.get("" + index));
        	Log.d("focus.dev",
                    "isupdate: " + focusView.imageLoaded.get("" + (position % focusView.imageUrls.size())));
            focusView.imageLoaded.put("" + index, false);
        }else{
        	holder.image.setImageResource(R.drawable.bonus_home_show_default);
        }
        Log.d("focus.dev", "set bitmap at position " + position);

        return contentView;

    }
}
