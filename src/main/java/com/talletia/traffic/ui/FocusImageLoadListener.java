/*
 * Receives Volley image load results for one carousel image view. A bitmap sets the view's aspect
 * ratio from its size and is then shown, while an error or an empty result shows the default bonus
 * picture.
 */
package com.talletia.traffic.ui;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.talletia.traffic.R;
import com.talletia.traffic.util.ImageUtil;

class FocusImageLoadListener implements ImageLoader.ImageListener
{
	
	final MyFocusView focusView;
    final SmartImageView imageView;
    
    FocusImageLoadListener(MyFocusView focusView, SmartImageView imageView) {
    	this.focusView = focusView;
    	this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        imageView.setImageResource(R.drawable.bonus_home_show_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate)
    {
        if (response.getBitmap() != null)
        {
        	Bitmap loadedImage = response.getBitmap();
            // The ratio comes from ImageUtil.getRatio on the bitmap's width and height and is
            // applied before the bitmap is shown.
            double bitmapRatio = ImageUtil.getRatio(loadedImage.getWidth(), loadedImage.getHeight());
            imageView.setAspectRatio((float)bitmapRatio);
            imageView.setImageBitmap(loadedImage);
        }
        else
        {
            // Volley calls onResponse immediately with no bitmap when the image isn't cached, so
            // the default picture shows until the real one arrives.
            imageView.setImageResource(R.drawable.bonus_home_show_default);
        }
    }
}
