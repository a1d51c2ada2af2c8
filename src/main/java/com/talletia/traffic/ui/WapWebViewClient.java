package com.talletia.traffic.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives the loading dialog and the timeout timer for WapShowActivity's web view.
 */
class WapWebViewClient extends WebViewClient
{
  final WapShowActivity activity;

  WapWebViewClient(WapShowActivity paramWapShowActivity)
  {
    this.activity = paramWapShowActivity;
  }

  @Override
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    Log.i("WapShowActivity", "onPageFinished :" + paramString);
    // finished is set in onPageStarted, so the dialog is dismissed once per started page.
    if ((LoadingDialog.getInstance(this.activity).isShowing()) && (this.activity.finished))
    {
      LoadingDialog.getInstance(this.activity).dismissLoading();
      this.activity.finished = false;
    }
    // While pendingLoad is true, the local error page is showing, so its start and finish leave
    // the timer alone.
    if (!this.activity.pendingLoad)
    {
      this.activity.timerStarted = false;
      this.activity.timeoutTimer.cancel();
    }
  }

  @Override
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    Log.i("WapShowActivity", "onPageStarted :" + paramString);
    this.activity.finished = true;
    if (!LoadingDialog.getInstance(this.activity).isShowing())
      LoadingDialog.getInstance(this.activity).initLoading();
    if (!this.activity.pendingLoad)
    {
      this.activity.timeoutTimer.start();
      this.activity.timerStarted = true;
      Log.w("WapShowActivity", "onPageStarted");
    }
  }

  @Override
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    LoadingDialog.getInstance(this.activity).dismissLoading();
    paramWebView.stopLoading();
    paramWebView.clearView();
    this.activity.timeoutTimer.cancel();
    paramWebView.loadDataWithBaseURL("file:///android_asset/web/conn_failed.png", this.activity.getConnFailedHtml(), "text/html", "utf-8", null);
    this.activity.timerStarted = false;
    // Marks the error page as showing until the next navigation clears the flag.
    this.activity.pendingLoad = true;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // A new navigation ends the error state, so the next page start arms the timer again.
    this.activity.pendingLoad = false;
    this.activity.finished = false;
    if (!LoadingDialog.getInstance(this.activity).isShowing())
      LoadingDialog.getInstance(this.activity).initLoading();
    Log.i("dev.wap", "shouldOverrideUrlLoading :" + paramString);
    // This page is handed to native code instead of being loaded.
    if (paramString.contains("middleApp.jsp"))
    {
      LoadingDialog.getInstance(this.activity).dismissLoading();
      this.activity.jsMethod.gotoBonusUse();
      return true;
    }
    // Any of these code markers in the URL swaps in the local connection-failed page.
    if ((paramString.contains("code=504")) || (paramString.contains("code=404")) || (paramString.contains("code=502")))
    {
      LoadingDialog.getInstance(this.activity).dismissLoading();
      paramWebView.stopLoading();
      paramWebView.loadDataWithBaseURL("file:///android_asset/web/conn_failed.png", this.activity.getConnFailedHtml(), "text/html", "utf-8", null);
      return true;
    }
    // Loading here and returning true keeps every navigation inside this web view.
    paramWebView.loadUrl(paramString);
    return true;
  }
}
