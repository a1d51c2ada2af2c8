package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's WXWebpageObject: a shared web page, by its URL.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;

	public WXWebpageObject() {
	}

	public WXWebpageObject(String url) {
		this.webpageUrl = url;
	}

	@Override
	public boolean checkArgs() {
		return webpageUrl != null && webpageUrl.length() > 0;
	}
}
