/*
 * Shows a titled image whose title, URL and isUpdate flag come from the starting intent. onCreate
 * binds the views, starts the image load and sets the title, and the back button gets a listener
 * that is given this activity.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.service.ImageDiskCache;

@SuppressWarnings("deprecation")
public class BonusHomeShowActivity extends BaseActivity {
    private ImageView detailImage;
    private ImageView errorImage;
    private TextView backButton;
    private TextView titleText;
    private Intent intent;
    private String title;
    private String imageUrl;
    private boolean isUpdate;

    /**
     * 加载图片
     *
     * @param iconUrl    url
     * @param view       view
     * @param errorImage errorimage
     */
    private void loadImage(final String iconUrl, ImageView view, final ImageView errorImage) {
        // The progress dialog is shown before the request; the listener, built with this activity
        // and both image views, receives the result.
        ProgressBarDialog.getInstance(BonusHomeShowActivity.this).showSafely();

        BonusHomeShowImageListener listener = new BonusHomeShowImageListener(this, view, errorImage);
        ImageDiskCache.getInstance(BonusHomeShowActivity.this, isUpdate).getImageLoader().get(iconUrl, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonus_home_show);
        loginChecked = true;
        detailImage = (ImageView) findViewById(R.id.bonus_detail_image);
        errorImage = (ImageView) findViewById(R.id.bonus_error_image);
        backButton = (TextView) findViewById(R.id.bonus_back);
        titleText = (TextView) findViewById(R.id.detail_title);
        intent = getIntent();
        title = intent.getStringExtra("title");
        imageUrl = intent.getStringExtra("imageUrl");
        // isUpdate defaults to false when the extra is absent and is passed on to
        // ImageDiskCache.getInstance.
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        loadImage(imageUrl, detailImage, errorImage);
        titleText.setText(title);
        backButton.setOnClickListener(new BonusHomeShowBackListener(this));
    }
}
