/*
 * Volley image callback for BonusHomeShowActivity that switches between the real image view and a
 * placeholder. A bitmap shows the image and closes the progress dialog. An error shows the
 * placeholder and also closes the dialog. A response without a bitmap shows the placeholder but
 * leaves the dialog open.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class BonusHomeShowImageListener implements ImageLoader.ImageListener {
    private final BonusHomeShowActivity activity;
    private final ImageView imageView;
    private final ImageView placeholderView;

    BonusHomeShowImageListener(BonusHomeShowActivity activity, ImageView imageView, ImageView placeholderView) {
        this.activity = activity;
        this.imageView = imageView;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.imageView.setVisibility(View.GONE);
        this.placeholderView.setVisibility(View.VISIBLE);

        ProgressBarDialog.getInstance(this.activity).dismissSafely();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley's ImageLoader can call onResponse at once with no bitmap while the request is
        // still running, so the dialog stays up until a bitmap or an error arrives.
        if (response.getBitmap() != null) {
            this.placeholderView.setVisibility(View.GONE);
            this.imageView.setVisibility(View.VISIBLE);
            this.imageView.setImageBitmap(response.getBitmap());
            ProgressBarDialog.getInstance(this.activity).dismissSafely();
        } else {
            this.imageView.setVisibility(View.GONE);
            this.placeholderView.setVisibility(View.VISIBLE);
        }
    }
}
