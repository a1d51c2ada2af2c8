/*
 * Drives the loading dialog, the timeout timer and the error page for WapShowActivity's web view
 * through three shared activity flags. finished marks that a page has started, so the dialog may
 * close when it finishes. pendingLoad is set after an error so the error page's own start and
 * finish leave the timer alone. timerStarted mirrors whether the timeout is counting. Every link
 * tap is handled here and resets pendingLoad for a fresh navigation.
 */
package com.talletia.traffic.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WapWebViewClient extends WebViewClient
{
  final WapShowActivity activity;

  WapWebViewClient(WapShowActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    Log.i("WapShowActivity", "onPageFinished :" + url);
    // The dialog closes only after a start has set finished, and finished is reset so a second
    // finish for the same load does nothing.
    if ((LoadingDialog.getInstance(this.activity).isShowing()) && (this.activity.finished))
    {
      LoadingDialog.getInstance(this.activity).dismissLoading();
      this.activity.finished = false;
    }
    // A finished page cancels the timeout, except for the error page shown after a failure.
    if (!this.activity.pendingLoad)
    {
      this.activity.timerStarted = false;
      this.activity.timeoutTimer.cancel();
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    Log.i("WapShowActivity", "onPageStarted :" + url);
    this.activity.finished = true;
    if (!LoadingDialog.getInstance(this.activity).isShowing())
      LoadingDialog.getInstance(this.activity).initLoading();
    if (!this.activity.pendingLoad)
    {
      // Not started while the error page loads, so the timeout cannot fire over it.
      this.activity.timeoutTimer.start();
      this.activity.timerStarted = true;
      Log.w("WapShowActivity", "onPageStarted");
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    LoadingDialog.getInstance(this.activity).dismissLoading();
    view.stopLoading();
    view.clearView();
    // The timer is cancelled and pendingLoad is set so loading the local error page does not start
    // a new timeout.
    this.activity.timeoutTimer.cancel();
    view.loadDataWithBaseURL("file:///android_asset/web/conn_failed.png", this.activity.getConnFailedHtml(), "text/html", "utf-8", null);
    this.activity.timerStarted = false;
    this.activity.pendingLoad = true;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    this.activity.pendingLoad = false;
    this.activity.finished = false;
    if (!LoadingDialog.getInstance(this.activity).isShowing())
      LoadingDialog.getInstance(this.activity).initLoading();
    Log.i("dev.wap", "shouldOverrideUrlLoading :" + url);
    // A middleApp.jsp link is not loaded; it is handed to the activity's JavaScript bridge method
    // instead.
    if (url.contains("middleApp.jsp"))
    {
      LoadingDialog.getInstance(this.activity).dismissLoading();
      this.activity.jsMethod.gotoBonusUse();
      return true;
    }
    // URLs carrying code=504, 404 or 502 show the connection-failed page in place of the target.
    if ((url.contains("code=504")) || (url.contains("code=404")) || (url.contains("code=502")))
    {
      LoadingDialog.getInstance(this.activity).dismissLoading();
      view.stopLoading();
      view.loadDataWithBaseURL("file:///android_asset/web/conn_failed.png", this.activity.getConnFailedHtml(), "text/html", "utf-8", null);
      return true;
    }
    // Loading the URL in this same view and returning true keeps every followed link inside this
    // web view.
    view.loadUrl(url);
    return true;
  }
}
