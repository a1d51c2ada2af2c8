/*
 * Keeps one ProgressBarDialog per context in static fields. getInstance replaces it when the
 * context changes, and onStop or dismissSafely clear the fields so a later call builds a new one.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talletia.traffic.R;

/**
 * 显示ProgressBar 的进度对话框
 */
public class ProgressBarDialog extends Dialog {
	/**
	 * 本类实例
	 */
	private static ProgressBarDialog instance;

	/**
	 * 当前上下文对象
	 */
	private static Context context;

	public ProgressBarDialog(Context hostContext) {
		super(hostContext, R.style.progressdialog);
		// Only the context is stored here; the instance field is set by getInstance, so a dialog
		// built directly is not the shared one.
		context = hostContext;
		View contentView = View.inflate(hostContext,
				R.layout.progressbar_dialog, null);
		setContentView(contentView);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (instance == this) {
			instance = null;
			context = null;
		}
	}

	/**
	 * 获得当前的 ProgressBarDialog 实例
	 * 
	 * @param hostContext
	 * @return ProgressBarDialog 实例
	 */
	public static ProgressBarDialog getInstance(Context hostContext) {
		if ((instance == null) || (context != hostContext)) {
			if (instance != null) {
				instance.dismissSafely();
			}

			instance = new ProgressBarDialog(hostContext);
		}

		// The cancel settings are reapplied on every call, whether the instance is reused or new.
		instance.setCanceledOnTouchOutside(false);
		instance.setCancelable(true);
		return instance;
	}

	/**
	 * 安全的显示对话框
	 */
	public void showSafely() {
		// Any exception from show is caught and ignored.
		try {
			instance.show();
		} catch (Exception e) {
			// 忽略显示时的异常
		}

	}

	/**
	 * 安全的关闭对话框
	 */
	public void dismissSafely() {
		if (instance != null) {
			if (instance.isShowing()) {
				instance.dismiss();
			}
			instance = null;
			context = null;
		}

	}
}
