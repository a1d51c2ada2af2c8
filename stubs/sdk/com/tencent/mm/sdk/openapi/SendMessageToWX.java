package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's SendMessageToWX: share a message to a chat (scene 0) or to
 * the timeline (scene 1), and WeChat's answer to it.
 */
public final class SendMessageToWX {
	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}

	public static class Resp extends BaseResp {
	}
}
