/*
 * Singleton that shares a link page to Weixin and reports the outcome. init creates the SDK handle
 * and stores an optional Handler; sharing before init yields ERR_APP_UNREGISTERED, which is only
 * logged. shareWebpage runs sendWebpage's checks and request, then showErrorMessage turns the code
 * into a Handler message or a toast and dismisses the dialog on success. Weixin's later reply
 * arrives through WXEntryActivity into handleResponse and is reported in the same way.
 * createShareDialog builds the bottom sheet whose listeners call back into shareWebpage.
 */
package com.talletia.traffic.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.talletia.traffic.R;
import com.talletia.traffic.util.AppLogger;

import java.io.ByteArrayOutputStream;

public class WeixinShareHelper {
	/**
	 * SDK handle set by registerApp; it stays null until init runs, and sendWebpage,
	 * isTimelineSupported and isAvailable each test it for null.
	 */
	private IWXAPI api;
	private static WeixinShareHelper instance;
	/**
	 * Optional receiver for results; while it is null, results are shown as toasts instead.
	 */
	private Handler handler;

	private WeixinShareHelper() {
	}

	/**
	 * @return The single instance of this helper.
	 */
	public static WeixinShareHelper getInstance() {
		// Created on first call and kept in a static field, so the api and handler set by init are
		// shared by every caller.
		if (instance == null) {
			instance = new WeixinShareHelper();
		}
		return instance;
	}

	/**
	 * Initializes the helper.
	 * 
	 * @param context
	 *            The context.
	 * @param handler
	 *            The handler to receive send message results.
	 */
	public void init(Context context, Handler handler) {
		// Calling init again replaces both the SDK handle and the handler.
		registerApp(context);
		setHandler(handler);
	}

	/**
	 * Handles response from weixin.
	 * 
	 * @param resp
	 *            The response.
	 * @param context
	 *            The context.
	 * @see com.tencent.mm.sdk.openapi.IWXAPIEventHandler#onResp(com.tencent.mm.sdk.openapi.BaseResp)
	 */
	public void handleResponse(BaseResp resp, Context context) {
		// Any code other than OK, user cancel or auth denied falls to the unknown-error string.
		int result = R.string.wx_share_errcode_unknown;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.wx_share_errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.wx_share_errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.wx_share_errcode_deny;
			break;
		default:
			result = R.string.wx_share_errcode_unknown;
			break;
		}

		if(handler != null){
			Message msg = new Message();
			// what carries the raw SDK code, and arg1 = 1 marks a Weixin response;
			// showErrorMessage uses arg1 = 0 for local send errors.
			msg.what = resp.errCode;
			msg.arg1 = 1;
			// Failure text wraps the mapped resource string in a fixed prefix, while success uses
			// fixed text with no resource lookup.
			if(resp.errCode != BaseResp.ErrCode.ERR_OK){
				msg.obj = "发送失败("+context.getResources().getString(result)+")";
			}else{
				msg.obj = "发送信息到微信成功";
			}
			handler.sendMessage(msg);
		}else{
			// Without a handler, the mapped resource is toasted directly, including on success.
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		}
	}

	// Defines errors when sending message
	private static final int ERR_EMPTY = 1001;
	/**
	 * These codes are returned by sendWebpage, which returns 0 when all checks pass and sendReq
	 * was called.
	 */
	private static final int ERR_NO_APP = 1002;
	private static final int ERR_APP_UNREGISTERED = 1003;
	private static final int ERR_UNSUPPORTED = 1004;
	
	/**
	 * Reports a sendWebpage result. 0 dismisses the dialog, and the other known codes pick a
	 * string resource, which is sent to the handler or toasted.
	 */
	private void showErrorMessage(int errCode, Context context, Dialog dialog) {
		int errMsg = 0;

		// ERR_APP_UNREGISTERED only logs and leaves errMsg at 0, so nothing reaches the handler or
		// a toast for it.
		switch (errCode) {
		case ERR_APP_UNREGISTERED:
			Log.i("wx.share", "app和微信通信的openapi接口 未创建");
			break;
		case ERR_NO_APP:
			errMsg = R.string.wx_share_errcode_no_app;
			break;
		case ERR_UNSUPPORTED:
			errMsg = R.string.wx_share_errcode_version;
			break;
		case ERR_EMPTY:
			errMsg = R.string.wx_share_errcode_empty;
			break;
		default:
			errMsg = 0;
			break;
		case 0:
			// Success is the only case that closes the dialog; after any error the dialog stays
			// open.
			if(dialog != null){
				dialog.dismiss();
			}
			break;
		}

		if(errMsg != 0){
			if(handler != null){
				if(errCode != 0){
					Message msg = new Message();
					msg.what = errCode;
					msg.arg1 = 0;	
					msg.obj = errCode == ERR_APP_UNREGISTERED ? ""+"app和微信通信的openapi接口 未创建" : ""+context.getResources().getString(errMsg);
					handler.sendMessage(msg);
				}				
			}else{
				// With no handler, the error resource is toasted on the given context.
				Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The registration result is only logged; api is kept even when registerApp returns false.
	 */
	private void registerApp(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		final boolean ok = api.registerApp("YOUR_WECHAT_APP_ID");

		Log.i("wx.share", "注册微信app : " + ok);
	}

	private void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Variant used by the dialog listeners so that a successful send can close their dialog.
	 */
	final void shareWebpage(final String title, final String description, String url, boolean toFriendCircle, Context context, Dialog dialog) {
		final int errCode = sendWebpage(title, description, url, toFriendCircle, context);
		showErrorMessage(errCode, context, dialog);
	}

	/**
	 * Shares a webpage content to Weixin.
	 * 
	 * @param title
	 *            The title.
	 * @param description
	 *            The description.
	 * @param url
	 *            The webpage url.
	 * @param toFriendCircle
	 *            Share to the "friend circle" if true; otherwise, share to the
	 *            "friend".
	 * @param context
	 *            The context.
	 */
	public void shareWebpage(final String title, final String description, String url, boolean toFriendCircle, Context context) {
		// Public callers pass no dialog, so on success there is nothing to dismiss.
		shareWebpage(title, description, url, toFriendCircle, context, null);
	}

	/**
	 * Encodes the bitmap as JPEG at quality 100 into memory for thumbData; returns null if
	 * compression throws.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] result = null;
		try {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
			// Recycling comes after compress has written the bytes to output, so toByteArray still
			// has the data; when needRecycle is true the bitmap must not be used afterwards.
			if (needRecycle) {
				bmp.recycle();
			}
			result = output.toByteArray();
		} catch (Exception e) {
			Log.i("WeChatUtil.bmpToByteArray", e.getMessage(), e);
		} finally {
			try {
				output.close();
			} catch (Exception e) {
				Log.i("WeChatUtil.bmpToByteArray", e.getMessage(), e);
			}
		}
		return result;
	}

	/**
	 * Sends a webpage to Weixin.
	 * 
	 * @return 0 if the request was sent, otherwise an error code.
	 */
	private int sendWebpage(final String title, final String description, String url, boolean toFriendCircle, Context context) {
		// Checks run in this order, so the first failing one decides the code. For example, with
		// Weixin not installed and an empty title, the result is ERR_NO_APP, not ERR_EMPTY.
		if (api == null) {
			return ERR_APP_UNREGISTERED;// app和微信通信的openapi接口 未创建
		}else if (!api.isWXAppInstalled()) {
			return ERR_NO_APP;
		}else if (toFriendCircle && !isTimelineSupported()) {
			return ERR_UNSUPPORTED;
		}else if (title == null || title.length() == 0 || description == null || description.length() == 0) {
			return ERR_EMPTY;
		}
		
		if(context != null){
			AppLogger.logDebug("wechat", ""+context.getClass().getSimpleName());
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		// The thumbnail is decoded from a bundled drawable on each send and recycled by
		// bmpToByteArray.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon108_108);
		msg.thumbData = bmpToByteArray(bmp, true);

		final SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond timestamp makes transaction strings differ between requests sent at
		// different times.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// 1: friend circle (timeline), 0: friend (session)
		req.scene = toFriendCircle ? 1 : 0;

		// sendReq's return value is only logged, and 0 is returned once the checks pass, whatever
		// sendReq reported.
		final boolean ok = api.sendReq(req);
		Log.i("wx.share", "发起微信请求 : " + ok);

		return 0;
	}

	/**
	 * To detect whether support for share the url of webpage to the "Friend
	 * Circle".
	 * 
	 * @return True supported, false otherwise.
	 */
	public boolean isTimelineSupported() {
		// Compares the API level reported by the installed Weixin app with
		// TIMELINE_SUPPORTED_VERSION; returns false before init.
		return api != null && api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
	}

	public boolean isAvailable(){
		return api != null && api.isWXAppInstalled();
	}

	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	public Dialog createShareDialog(final Activity activity){
		// Builds the share sheet: a cancelable dialog pinned to the bottom at full display width,
		// with a main button row and a hidden session-text panel.
		final Dialog dialog = new Dialog(activity, R.style.shareWeixinDialog);
		dialog.setContentView(R.layout.bonus_share_dialog);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = display.getWidth();
		Log.i("lp.width", "lp.width : "+lp.width);
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		
		final LinearLayout bt_ll;
		bt_ll = (LinearLayout)dialog.findViewById(R.id.wx_share_bt_ll);
		final TextView wx_share_close = (TextView)dialog.findViewById(R.id.wx_share_close);
		final TextView share_to_wx_scene_session = (TextView)dialog.findViewById(R.id.share_to_wx_scene_session);
		final TextView share_to_wx_scene_timeline = (TextView)dialog.findViewById(R.id.share_to_wx_scene_timeline);
		final TextView share_more = (TextView)dialog.findViewById(R.id.share_more);
		final Button bt_weixin_share_cancel = (Button)dialog.findViewById(R.id.bt_weixin_share_cancel);
		
		final LinearLayout wx_share_to_session_ll = (LinearLayout)dialog.findViewById(R.id.wx_share_to_session_ll);
		final EditText wx_scene_session_cnt = (EditText)dialog.findViewById(R.id.wx_scene_session_cnt);
		final Button bt_wx_scene_session_concel = (Button)dialog.findViewById(R.id.bt_wx_scene_session_concel);
		final Button bt_wx_scene_session_confirm = (Button)dialog.findViewById(R.id.bt_wx_scene_session_confirm);
		
		{
			// The dialog starts on the main row; the session panel appears only through
			// ShowSessionListener.
			bt_ll.setVisibility(View.VISIBLE);
			wx_share_to_session_ll.setVisibility(View.GONE);
		}
		
		wx_share_close.setOnClickListener(new DialogDismissListener(dialog));
		bt_weixin_share_cancel.setOnClickListener(new ShareCancelListener(dialog));
		// The session entry switches panels instead of sharing; that panel's confirm button does
		// the share, and its cancel button switches back.
		share_to_wx_scene_session.setOnClickListener(new ShowSessionListener(bt_ll, wx_share_to_session_ll));
		share_to_wx_scene_timeline.setOnClickListener(new ShareTimelineListener(activity, dialog));
		share_more.setOnClickListener(new ShareMoreListener(dialog, activity));
		bt_wx_scene_session_concel.setOnClickListener(new ShowMainListener(bt_ll, wx_share_to_session_ll));
		bt_wx_scene_session_confirm.setOnClickListener(new ShareSessionConfirmListener(wx_scene_session_cnt, activity, dialog));
		
		// The dialog is returned without being shown; the caller must call show().
		return dialog;
	}
}
