/*
 * Shows a web page in a WebView, taking URL, FLAG and TITLE from the launch intent. FLAG picks the
 * header text and, on exit, which home tab to open. Both the header back button and the system
 * back key go through goBackToHome, which starts BonusHomeFragmentActivity and finishes this
 * screen. A 60-second TimeoutTimer is created with the activity; timerStarted records whether it
 * runs, and goBackToHome and onDestroy cancel it when it is set.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

public class WapShowActivity extends Activity {
    // 通过打开链接传递过来的信息
    private String url;
    private int flag;
    private String title;

    boolean finished = false;
    boolean pendingLoad = false;

    // 超时定时器
    boolean timerStarted;
    /**
     * CountDownTimer takes the total time and the tick interval in milliseconds, here 60000 and
     * 1000.
     */
    CountDownTimer timeoutTimer = new TimeoutTimer(this, 60 * 1000, 1000);

    WebView webView;
    private TextView titleText;
    private TextView backButton;

    RelativeLayout imageLayout;
    ImageView timeoutImage;

    JSMethod jsMethod;

    /** 返回监听器 */
    private View.OnClickListener backClickListener = new WapBackClickListener(this);

    /** 提取启动参数 */
    private void readIntentExtras() {
        url = getIntent().getStringExtra("URL");
        // A missing FLAG reads as 0, which matches no title case and later opens home tab 0.
        flag = getIntent().getIntExtra("FLAG", 0);
        title = getIntent().getStringExtra("TITLE");

        jsMethod = new JSMethod(this);
    }

    /** 初始化界面，主要初始化Wap */
    private void initViews() {
        imageLayout = (RelativeLayout) findViewById(R.id.layout_img);
        timeoutImage = (ImageView) findViewById(R.id.img_timeout);

        backButton = (TextView) findViewById(R.id.wap_back);
        titleText = (TextView) findViewById(R.id.wap_show_back);
        webView = (WebView) findViewById(R.id.wap_show_wap);
        switch (flag) {
            case -1:
                // Flag -1 needs TITLE in the intent; an empty title falls back to the name_tab2
                // string.
                titleText.setText(title.equals("") ? getResources().getString(R.string.name_tab2) : title);
                break;
            case 1:
                titleText.setText(getResources().getString(R.string.card_apply_phone_pay));
                break;
            case 2:
                titleText.setText(getResources().getString(R.string.phone_game));
                break;
            case 3:
                titleText.setText(getResources().getString(R.string.phone_read));
                break;
            case 4:
                titleText.setText(getResources().getString(R.string.phone_wlan));
                break;
            default:
                Log.i("WapShowActivity", "打开未知标题wap页面");
                break;
        }

        // WebView加载支持Js
        WebSettings webSettings = webView.getSettings();
        // WebView是否支持Js功能
        webSettings.setJavaScriptEnabled(true);
        // 关闭Wap密码保存
        webSettings.setSavePassword(false);
        // LOAD_DEFAULT uses cached content while it is valid and otherwise loads from the network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new WapWebViewClient(this));

        // 协助Wapview处理javascript的对话框、网站图标、网站标题等等
        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webChromeClient.onRequestFocus(webView);

        // 滚动条显示在边缘并覆盖内容
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // 加载Wap地址
        webView.loadUrl(url);
    }

    private void bindListeners() {
        backButton.setOnClickListener(backClickListener);
    }

    /** 返回首页方法 */
    final void goBackToHome() {
        // Cancelling here keeps the countdown from ticking or finishing after this screen is left.
        if (timerStarted) {
            timeoutTimer.cancel();
            timerStarted = false;
        }

        Intent intent = new Intent(WapShowActivity.this, BonusHomeFragmentActivity.class);

        // Flag -1 opens home tab 1; every other flag, including the default 0, opens tab 0.
        if (-1 != flag) {
            intent.putExtra("home_tab_set", 0);
        } else {
            intent.putExtra("home_tab_set", 1);
        }
        startActivity(intent);
        finish();
    }

    /** 连接失败时的本地提示页面 */
    final String getConnFailedHtml() {
        StringBuilder connFailedHTML = new StringBuilder();
        // The image src is relative, so it resolves against whatever base URL this HTML is loaded
        // with.
        connFailedHTML
                        .append("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">")
                        .append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">")
                        .append("<meta name=\"viewport\" content=\"initial-scale=1,maximum-scale=1,user-scalable=no,width=device-width,height=device-height\">")
                        .append("<title></title></head><body>")
                        .append("<div style=\"width: 100%;text-align: center;margin-top: 25%;-webkit-tap-highlight-color:transparent;\">")
                        .append("<img src=\"conn_failed.png\" style=\"width: 100%;\"/>").append("</div>").append("</body></html>");
        return connFailedHTML.toString();
    }

    /** 重写返回操作 回到首页 */
    @Override
    public void onBackPressed() {
        Log.i("WapShowActivity", "ui.WapShowActivity.onBackPressed");
        goBackToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().addActivity(this);

        setContentView(View.inflate(this, R.layout.wap_show, null));

        // Extras must be read before initViews, which uses url, flag and title. initViews must run
        // before bindListeners, which needs backButton.
        readIntentExtras();

        initViews();

        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it does not keep ticking for a destroyed activity.
        if (timerStarted) {
            timeoutTimer.cancel();
            timerStarted = false;
        }
        super.onDestroy();
    }
}
