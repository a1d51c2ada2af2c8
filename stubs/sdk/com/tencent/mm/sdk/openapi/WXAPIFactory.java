package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory. The IWXAPI it makes answers as an installed
 * WeChat that supports the timeline; sendReq keeps each request in sent and answers it as WeChat
 * does, by starting the app's <package>.wxapi.WXEntryActivity with the response's errCode
 * (answerCode) in the intent, which handleIntent reads back into a response.
 */
public class WXAPIFactory {
	/** The requests sendReq was handed, oldest first. */
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();
	/** The code WeChat answers with: a completed share unless a test sets another. */
	public static int answerCode = BaseResp.ErrCode.ERR_OK;

	/** The lowest API level the app's share helper takes for timeline shares. */
	static final int TIMELINE_API = 0x21020001;
	static final String EXTRA_ERR_CODE = "stand_in_wx_errcode";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInApi(context);
	}

	static class StandInApi implements IWXAPI {
		private final Context context;

		StandInApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return appId != null && appId.length() > 0;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			return TIMELINE_API;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			sent.add(req);
			String pkg = context.getPackageName();
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_ERR_CODE, answerCode);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, answerCode);
			handler.onResp(resp);
			return true;
		}
	}
}
