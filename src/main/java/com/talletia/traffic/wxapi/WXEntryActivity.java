/*
 * Activity that Weixin launches to return the outcome of a share request. onCreate and onNewIntent
 * pass the incoming intent to handleIntent, which calls onReq or onResp here. onResp forwards the
 * result to WeixinShareHelper to be reported, then finishes this activity.
 */
package com.talletia.traffic.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;

	@Override
	public void onReq(BaseReq req) {
		Log.i("wx.share", "WXEntryActivity.onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		WeixinShareHelper.getInstance().handleResponse(resp, this);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the latest delivery rather than the one that
		// created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
}
