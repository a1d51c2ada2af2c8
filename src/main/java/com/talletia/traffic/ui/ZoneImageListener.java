/*
 * Receives the result of one zone image load for a given list position and shows it in that item's
 * SmartImageView. When a bitmap arrives, it sets the view's aspect ratio to width over height
 * rounded to two places and stores isUpdate false for that position. On an error or an empty
 * response, it shows a default image and stores isUpdate true.
 */
package com.talletia.traffic.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.talletia.traffic.R;
import com.talletia.traffic.util.BigDecimalUtil;

class ZoneImageListener implements ImageLoader.ImageListener {
    
    final BonusZoneFragment fragment;
    
    final int position;
    final SmartImageView imageView;
    
    ZoneImageListener(BonusZoneFragment fragment, int position, SmartImageView imageView) {
        this.fragment = fragment;
        this.position = position;
        this.imageView = imageView;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("BonusZoneFragment", "加载错误" + position);
        imageView.setImageResource(R.drawable.bonus_home_show_default);
        fragment.zonePrefs.edit().putBoolean("isUpdate" + position, true).commit();
    }
    
    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley can call this with a null bitmap on an immediate response before the image is
        // ready. That case is handled like a failure, showing the weekend default image rather
        // than the error image.
        if (response.getBitmap() != null) {
            Log.i("BonusZoneFragment", "加载成功" + position);
            Bitmap bitmap = response.getBitmap();
            // Example: a 640 by 320 bitmap gives a ratio of 2.00.
            double ratio = BigDecimalUtil.divideToTwoPlaces(bitmap.getWidth(), bitmap.getHeight());
            imageView.setAspectRatio((float) ratio);
            imageView.setImageBitmap(bitmap);
            fragment.zonePrefs.edit().putBoolean("isUpdate" + position, false).commit();
        } else {
            Log.i("BonusZoneFragment", "加载失败" + position);
            imageView.setImageResource(R.drawable.weekend_default);
            fragment.zonePrefs.edit().putBoolean("isUpdate" + position, true).commit();
        }
        
    }
    
}
