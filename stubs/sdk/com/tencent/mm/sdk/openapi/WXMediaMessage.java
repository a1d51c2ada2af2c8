package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's WXMediaMessage: title, description, thumbnail and the media
 * object (e.g. a web page).
 */
public class WXMediaMessage {
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
