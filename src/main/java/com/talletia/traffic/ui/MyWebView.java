/*
 * A WebView whose three constructors all turn on zoom support, make the background transparent
 * and, from Honeycomb on, switch to a software layer. Callers then pass HTML strings to loadHtml.
 * loadHtml wipes the previous page and cache, applies the requested default font size and renders
 * the new markup.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talletia.traffic.util.TrafficFormatUtil;

public class MyWebView extends WebView
{
    /**
     * Kept from initSettings so that loadHtml can change the font size without fetching the
     * settings object again.
     */
    private WebSettings settings;

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initSettings();
        com.tencent.mm.sdk.platformtools.c_2.b("sample.dev", "MyWebView--init3()");
    }

    public MyWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initSettings();
        com.tencent.mm.sdk.platformtools.c_2.b("sample.dev", "MyWebView--init1()");
    }

    public MyWebView(Context context)
    {
        super(context);
        initSettings();
        com.tencent.mm.sdk.platformtools.c_2.b("sample.dev", "MyWebView--init2()");
    }

    /**
     * 设置以下属性：
     * <li> 启用缩放 </li>
     * <li> 背景透明 </li>
     * <li> 高版本使用软件渲染 </li>
     */
    private void initSettings()
    {
        settings = this.getSettings();
        settings.setSupportZoom(true);
        // An eight-digit colour string is read as ARGB, so alpha 00 makes the view fully
        // transparent and whatever lies behind it shows through.
        this.setBackgroundColor(Color.parseColor("#00000000"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        { // 高版本关闭硬件加速，使用软件层
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 加载html 内容，指定字体大小
     * 
     * @param htmlStr
     * @param fontSize
     */
    public void loadHtml(String htmlStr, int fontSize)
    {
        // Clearing the old page and the cache first stops content from the previous call from
        // lingering while the new markup loads.
        this.clearView();
        this.clearCache(true);
        /* 设置默认字体大小 */
        settings.setDefaultFontSize(fontSize);
        // The markup is loaded as UTF-8 text/html, and relative links resolve against about:blank
        // instead of a real location.
        this.loadDataWithBaseURL("about:blank", TrafficFormatUtil.emptyIfNull(htmlStr), "text/html", "utf-8", null);
    }
}
