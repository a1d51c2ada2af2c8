package com.alipay.android.app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alipay mobile payment SDK's PayTask, which is not in the tree and has no
 * public build in this package. No payment is made and nothing leaves the device: every order is
 * reported to the listener as unpaid (result code 6001), on the main thread. It never reports a
 * success.
 */
public class PayTask {

	/** Receives the outcome of one pay() call. */
	public interface OnPayListener {
		void onPaySuccess(Context context, String amount, String orderId, String action);

		void onPayFailed(Context context, String resultCode, String msg, String status);
	}

	/** Result code the SDK gives when an order was not paid. */
	public static final String RESULT_UNPAID = "6001";

	private final Activity activity;
	private final OnPayListener listener;

	public PayTask(Activity activity, OnPayListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Starts paying the given order (the SDK's key="value" order string). Returns the SDK's result
	 * string, resultStatus={code};memo={text};result={order}.
	 */
	public String pay(final String orderInfo) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onPayFailed(activity, RESULT_UNPAID, "未支付", null);
				}
			});
		}
		return "resultStatus={" + RESULT_UNPAID + "};memo={未支付};result={" + (orderInfo == null ? "" : orderInfo) + "}";
	}
}
