package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's SendMessageToWX: share a message to a chat (scene 0) or to
 * the timeline (scene 1).
 */
public final class SendMessageToWX {
	public static final int TYPE = 2;

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return TYPE;
		}

		@Override
		public boolean checkArgs() {
			return message != null && message.checkArgs();
		}
	}

	public static class Resp extends BaseResp {
		@Override
		public int getType() {
			return TYPE;
		}
	}
}
