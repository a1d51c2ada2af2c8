/*
 * Keeps one shared progress dialog bound to a single activity in static fields. getInstance
 * replaces the dialog when a different activity asks, dismissing the old one if it is visible.
 * initLoading or initLoadingWithText then configure and show it. dismissLoading dismisses it and
 * clears both fields, so the next getInstance builds a new one. Every show, dismiss and visibility
 * check is skipped when ActivityStack reports the activity removed.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

/**
 * 进度加载（用来等待请求服务器，显示加载指示器）
 */
public class LoadingDialog extends ProgressDialog {
	/**
	 * 本类实例
	 */
	private static LoadingDialog instance = null;

	/**
	 * 当前Activity实例，主要用来判断是否需要显示对话框时用到
	 */
	private static Activity currentActivity;

	/**
	 * 标题
	 */
	private TextView titleView;

	/**
	 * 私有构造函数
	 * 
	 * @param mActivity
	 */
	private LoadingDialog(Activity mActivity) {
		super(mActivity);
		// The static activity field is overwritten by each new instance.
		currentActivity = mActivity;
	}

	/**
	 * 取得当前Activity中的对话框实例
	 * 
	 * @param mActivity
	 * @return 对话框实例
	 */
	public static LoadingDialog getInstance(Activity mActivity) {
		return obtainInstance(mActivity);
	}

	private static LoadingDialog obtainInstance(Activity mActivity) {
		if (instance == null || currentActivity != mActivity) {
			// 如果之前对话框显示了，那么需要先消除，并生成一个新的实例
			if (isInstanceShowing()) {
				instance.dismissDialog();
			}
			instance = new LoadingDialog(mActivity);
		}
		return instance;
	}

	/**
	 * 为用户显示加载对话框
	 */
	private void showDialog() {
		// 如果Activity不可用，则不能显示对话框
		if (currentActivity != null
				&& !ActivityStack.getInstance().isActivityRemoved(currentActivity)) {
			instance.show();
		}
	}

	/**
	 * 将加载对话框从当前屏幕中消失
	 */
	private void dismissDialog() {
		// 如果Activity已经被意外注销，则不能再对其进行操作
		if (currentActivity != null
				&& !ActivityStack.getInstance().isActivityRemoved(currentActivity)) {
			instance.dismiss();

		}
	}

	/**
	 * 判断当前加载对话框是否可见
	 * 
	 * @return 是否可见
	 */
	private boolean isDialogShowing() {
		if (currentActivity != null
				&& !ActivityStack.getInstance().isActivityRemoved(currentActivity)) {
			return instance.isShowing();
		} else {
			return false;
		}
	}

	private static boolean isInstanceShowing() {
		return instance != null && instance.isDialogShowing();
	}

	/**
	 * 获得加载框初始化方法
	 */
	public void initLoading() {
		// The content view is set after the dialog is shown, so it replaces the layout
		// ProgressDialog builds on first show, and the title view is looked up only after that.
		// dimAmount 0 leaves the screen behind undimmed.
		if (instance != null) {
			instance.setIndeterminate(true);// 设置圆形进度
			instance.setCancelable(true);
			instance.setCanceledOnTouchOutside(false);
			instance.showDialog();
			Window window = instance.getWindow();
			WindowManager.LayoutParams attr = window.getAttributes();
			attr.dimAmount = 0.0f;
			window.setAttributes(attr);
			instance.setContentView(R.layout.progress_dialog);
			titleView = (TextView) instance.findViewById(R.id.oaprogresstitle);
			titleView.setText("Loading...");

		}
	}

	/**
	 * Same setup as initLoading, but a null title keeps the layout's own text instead of setting
	 * one.
	 */
	public void initLoadingWithText(String title) {
		if (instance != null) {
			instance.setIndeterminate(true);// 设置圆形进度
			instance.setCancelable(true);
			instance.setCanceledOnTouchOutside(false);
			instance.showDialog();
			Window window = instance.getWindow();
			WindowManager.LayoutParams attr = window.getAttributes();
			attr.dimAmount = 0.0f;
			window.setAttributes(attr);
			instance.setContentView(R.layout.progress_dialog);
			titleView = (TextView) instance.findViewById(R.id.oaprogresstitle);
			if (title != null && titleView != null) {
				titleView.setText(title);
			}
		}
	}

	/**
	 * 消失加载框
	 */
	public void dismissLoading() {
		// When nothing was showing, a caller's getInstance(...).dismissLoading() builds an
		// instance only to drop it here.
		if (instance != null) {
			instance.dismissDialog();
			instance = null;
			currentActivity = null;
		}

	}
}
