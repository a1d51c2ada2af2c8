package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's BaseReq: a request to the WeChat app, tagged by transaction.
 */
public abstract class BaseReq {
	public String transaction;
}
