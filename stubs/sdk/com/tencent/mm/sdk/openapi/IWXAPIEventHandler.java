package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's IWXAPIEventHandler: receives the requests and responses that
 * IWXAPI.handleIntent finds in an intent.
 */
public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
