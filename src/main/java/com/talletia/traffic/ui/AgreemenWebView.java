/*
 * A WebView with a thin horizontal progress bar laid over it. It calls a Refreshable when the user
 * scrolls to the bottom of the content. Each constructor runs initView, which adds the bar,
 * installs AgreementChromeClient and enables zoom. onScrollChanged moves the bar with the scroll
 * offset, so the bar stays at the top of the visible area.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class AgreemenWebView extends WebView
{
    ProgressBar progressBar;
    
    private WebSettings settings;
    
    private Refreshable scrollListener;
    

    public AgreemenWebView(Context context)
    {
        super(context);
        initView(context);
    }

    public AgreemenWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public AgreemenWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        progressBar =
            new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar fills the parent's width, is 7 pixels tall and starts at (0, 0) in absolute
        // coordinates.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
            AbsoluteLayout.LayoutParams.FILL_PARENT, 7, 0, 0));
        addView(progressBar);

        setWebChromeClient(new AgreementChromeClient(this));

        settings = getSettings();
        settings.setSupportZoom(true);
        
        // A colour of "#00000000" has zero alpha, so the view's background is fully transparent.
        int color = Color.parseColor("#00000000");
        setBackgroundColor(color);
    }
    
    public void setScrollListener(Refreshable listener)
    {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        // The bar's position is set to the scroll offset, which keeps it pinned to the visible top
        // edge.
        AbsoluteLayout.LayoutParams lp =
            (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = x;
        lp.y = y;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(x, y, oldx, oldy);
        // The bottom is reached when the visible height plus the scroll offset covers the vertical
        // scroll range. refresh is then called on every scroll event at the bottom, not just once.
        if (this.getHeight() + y >= this.computeVerticalScrollRange())
        {

            if (scrollListener != null)
            {
                scrollListener.refresh();
            }
            
        }
    }
}
