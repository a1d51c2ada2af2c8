/*
 * Drives the agreement page's progress bar from WebView load progress. The bar is hidden at 100
 * and otherwise shown with the current percentage.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AgreementChromeClient extends WebChromeClient {

	final AgreemenWebView webView;
	
	public AgreementChromeClient(AgreemenWebView webView){
		this.webView = webView;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress){
		if (newProgress == 100) {  
			webView.progressBar.setVisibility(View.GONE);
		}  else {  
			// The bar is re-shown only when it is GONE, so a later page load brings back a bar
			// that an earlier completed load hid.
			if (webView.progressBar.getVisibility() == View.GONE)  
				webView.progressBar.setVisibility(View.VISIBLE);  
			webView.progressBar.setProgress(newProgress);  
		}  
		super.onProgressChanged(view, newProgress);  
	}
}
