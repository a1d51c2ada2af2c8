package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's WXMediaMessage: title, description, thumbnail and the media
 * object (e.g. a web page).
 */
public class WXMediaMessage {
	/** Largest thumbnail the WeChat app takes, in bytes. */
	public static final int THUMB_LENGTH_LIMIT = 32 * 1024;

	public interface IMediaObject {
		boolean checkArgs();
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public final boolean checkArgs() {
		if (thumbData != null && thumbData.length > THUMB_LENGTH_LIMIT) {
			return false;
		}
		return mediaObject != null && mediaObject.checkArgs();
	}
}
