/*
 * Shows a home grid of five shortcut buttons and a MyFocusView carousel. The view is inflated once
 * and kept: onCreateView returns the same rootView on later calls, and onDestroyView detaches it
 * from its parent so it can be attached to a new container. onResume starts the carousel, jumps it
 * to position 362880 when there is more than one image URL, and posts message 0 to the gallery's
 * handler after 4000 ms. onPause removes that message and flushes the image disk cache.
 */
package com.talletia.traffic.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.talletia.traffic.R;
import com.talletia.traffic.service.ImageDiskCache;

public class BonusHomeShopXCFragment extends BaseFragment {
    private View rootView;
    private RelativeLayout shopButton;
    private RelativeLayout redEnvelopeSendButton;
    private RelativeLayout redEnvelopeReceiveButton;
    private RelativeLayout redEnvelopeUseButton;
    private RelativeLayout chatButton;
    MyFocusView focusView;
    ScaleAnimation pressDownAnimation;
    ScaleAnimation pressUpAnimation;

    /**
     * Both listeners are given this fragment, which exposes the press animations through
     * package-visible fields.
     */
    View.OnClickListener clickListener = new BonusHomeIconClickListener(this);
    View.OnTouchListener touchListener = new BonusHomeIconTouchListener(this);

    /**
     * Runs in onCreate, so both press animations are loaded once for the fragment's life, before
     * any view exists.
     */
    private void loadAnimations() {
        pressDownAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(activity, R.anim.action_down);
        pressUpAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(activity, R.anim.action_up);
    }

    private void findViews() {
        shopButton = (RelativeLayout) rootView.findViewById(R.id.home_icon_shop);
        redEnvelopeSendButton = (RelativeLayout) rootView.findViewById(R.id.home_icon_fahongbao);
        redEnvelopeReceiveButton = (RelativeLayout) rootView.findViewById(R.id.home_icon_linghongbao);
        redEnvelopeUseButton = (RelativeLayout) rootView.findViewById(R.id.home_icon_yonghongbao);
        chatButton = (RelativeLayout) rootView.findViewById(R.id.home_icon_liuyan);
        focusView = (MyFocusView) rootView.findViewById(R.id.home_focus_view);
        focusView.gallery.setOnItemClickListener(new BonusHomeShopItemClickListener(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListeners() {
        // All five buttons share one touch listener; no click listener is set on them here.
        shopButton.setOnTouchListener(touchListener);
        redEnvelopeSendButton.setOnTouchListener(touchListener);
        redEnvelopeReceiveButton.setOnTouchListener(touchListener);
        redEnvelopeUseButton.setOnTouchListener(touchListener);
        chatButton.setOnTouchListener(touchListener);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAnimations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and listeners bound only on the first call, so they stay tied to the
        // one retained rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bonus_home_view_shop_xc, null);
            findViews();
            bindTouchListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("kd.wen", "BonusHomeShopFragment.onDestroyView");
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public void onPause() {
        super.onPause();
        focusView.gallery.handler.removeMessages(0);
        ImageDiskCache.getInstance(activity, false).flush2();
    }

    @Override
    public void onResume() {
        super.onResume();

        focusView.startCarousel();

        if (focusView.imageUrls.size() > 1) {
            // The index and the gallery selection are set together to the same large start; with a
            // single image the carousel keeps its own start.
            focusView.setCurrentIndex(362880);
            focusView.gallery.setSelection(362880);
        }

        focusView.gallery.handler.sendEmptyMessageDelayed(0, 4000L);
    }
}
