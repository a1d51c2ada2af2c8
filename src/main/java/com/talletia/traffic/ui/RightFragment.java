/*
 * Builds the side menu fragment from menu_view. onCreateView binds the menu items, shows or hides
 * some of them based on TrafficConfig flags, and attaches one shared click listener. refresh
 * switches the status text, button style and icons according to ActivityStack's login state.
 * showQuitDialog asks for confirmation through ExitConfirmListener and
 * RightFragmentDialogListener, and onResume refreshes only when no user is logged in.
 */
package com.talletia.traffic.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.wxapi.WeixinShareHelper;

public class RightFragment extends BaseFragment {

	protected View rootView;
	protected TextView loginStatusView;
	protected LinearLayout sendLayout;
	protected LinearLayout goodsLayout;
	protected LinearLayout settingsLayout;
	protected LinearLayout suggestLayout;
	protected LinearLayout shareLayout;
	protected LinearLayout historyLayout;
	protected LinearLayout passwordLayout;
	protected LinearLayout strategyLayout;
	protected LinearLayout noDisturbLayout;
	protected LinearLayout exitLayout;
	protected LinearLayout aboutLayout;
	protected LinearLayout addSalesmanLayout;
	protected TextView loginButton;
	ImageView cautionIcon;
	ImageView bonusIcon;
	private String phoneNumber;
	private View configDivider;
	protected LinearLayout configLayout;
	public boolean menuEnabled = true;

	private void bindViews() {
		this.loginStatusView = (TextView) this.rootView
				.findViewById(R.id.person_login_status);
		this.sendLayout = (LinearLayout) this.rootView
				.findViewById(R.id.person_my_send);
		this.cautionIcon = (ImageView) this.rootView
				.findViewById(R.id.person_message_caution);
		this.bonusIcon = (ImageView) this.rootView
				.findViewById(R.id.traffic_bonus_icon);
		this.goodsLayout = (LinearLayout) this.rootView
				.findViewById(R.id.person_my_goods);
		this.settingsLayout = (LinearLayout) this.rootView
				.findViewById(R.id.person_settings);
		this.suggestLayout = (LinearLayout) this.rootView
				.findViewById(R.id.person_suggest);
		this.historyLayout = (LinearLayout) this.rootView
				.findViewById(R.id.history);
		this.strategyLayout = (LinearLayout) this.rootView
				.findViewById(R.id.strategy);
		this.noDisturbLayout = (LinearLayout) this.rootView
				.findViewById(R.id.no_disturb);
		this.loginButton = (TextView) this.rootView
				.findViewById(R.id.person_loginoroff);
		this.shareLayout = (LinearLayout) this.rootView
				.findViewById(R.id.app_share);
		this.passwordLayout = (LinearLayout) this.rootView
				.findViewById(R.id.app_password);
		this.exitLayout = (LinearLayout) this.rootView
				.findViewById(R.id.app_exit);
		this.aboutLayout = (LinearLayout) this.rootView
				.findViewById(R.id.about);
		this.addSalesmanLayout = (LinearLayout) this.rootView
				.findViewById(R.id.app_add_salesman);
		// The about item is shown only when this flag is 0; any other value hides it.
		if (TrafficConfig.getAboutInvisible() == 0) {
			this.aboutLayout.setVisibility(View.VISIBLE);
		} else {
			this.aboutLayout.setVisibility(View.GONE);
		}
		// The add-salesman item is shown only when the report switch equals 1.
		if (1 == TrafficConfig.getReportSwitch()) {
			this.addSalesmanLayout.setVisibility(View.VISIBLE);
		} else {
			this.addSalesmanLayout.setVisibility(View.GONE);
		}
		// Uses the inherited activity field, which must already be set when onCreateView runs.
		WeixinShareHelper.getInstance().init(activity, null);

		this.configLayout = (LinearLayout) this.rootView
				.findViewById(R.id.app_config);
		this.configDivider = this.rootView
				.findViewById(R.id.line_app_config);
		// The config item and its divider appear only when both conditions hold; otherwise they
		// keep the layout's visibility. Their listener is attached here rather than in
		// bindListeners, so it is set even while they are hidden.
		if (1 == TrafficConfig.getTestSwitch() && NetworkUtils.isWhitelistedDevice(activity)) {
			this.configLayout.setVisibility(View.VISIBLE);
			this.configDivider.setVisibility(View.VISIBLE);
		}
		this.configLayout.setOnClickListener(this.clickListener);
	}

	/**
	 * clickListener is a field initializer, so it exists before onCreateView calls this method.
	 */
	private void bindListeners() {
		this.goodsLayout.setOnClickListener(this.clickListener);
		this.sendLayout.setOnClickListener(this.clickListener);
		this.settingsLayout.setOnClickListener(this.clickListener);
		this.suggestLayout.setOnClickListener(this.clickListener);
		this.loginButton.setOnClickListener(this.clickListener);
		this.shareLayout.setOnClickListener(this.clickListener);
		this.passwordLayout.setOnClickListener(this.clickListener);
		this.historyLayout.setOnClickListener(this.clickListener);
		this.strategyLayout.setOnClickListener(this.clickListener);
		this.noDisturbLayout.setOnClickListener(this.clickListener);
		this.exitLayout.setOnClickListener(this.clickListener);
		this.aboutLayout.setOnClickListener(this.clickListener);
		this.addSalesmanLayout.setOnClickListener(this.clickListener);
	}

	private View.OnClickListener clickListener = new RightFragmentClickListener(this);

	/**
	 * Labels come from the activity's resources. OK calls ExitConfirmListener and cancel calls
	 * RightFragmentDialogListener; because the dialog is cancelable, the back key closes it
	 * without calling either one.
	 */
	final void showQuitDialog() {
		Dialog alertDialog = new AlertDialog.Builder(this.activity)
				.setTitle(
						this.activity.getResources().getString(
								R.string.quit_title))
				.setMessage(
						this.activity.getResources().getString(
								R.string.quit_tip))
				.setPositiveButton(
						this.activity.getResources().getString(
								R.string.ok), new ExitConfirmListener(this))
				.setNegativeButton(
						this.activity.getResources().getString(
								R.string.cancel),
						new RightFragmentDialogListener(this)).create();
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	@Override
	public void refresh() {
		if (ActivityStack.getInstance().isLoggedIn()) {
			this.phoneNumber = PhoneNumberUtil.getInstance().getPhoneNumber();
			String displayNumber = PhoneNumberUtil.getInstance()
					.removeCountryCode(this.phoneNumber);
			// The concatenation sits inside the second branch of the ternary, so the "<Br/>"
			// welcome line appears only when removeCountryCode returns non-null; otherwise the
			// full stored number is shown alone. Html.fromHtml renders the tag as a line break.
			this.loginStatusView
					.setText(Html
							.fromHtml(displayNumber == null ? this.phoneNumber
									: String.valueOf(displayNumber)
											+ "<Br/>欢迎登录"));
			this.loginButton.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.button_cancle_style));
			this.loginButton.setText(this.activity
					.getResources().getString(R.string.logout));
			this.bonusIcon.setImageResource(R.drawable.login_icon);
		} else {
			this.loginStatusView.setText(this.activity
					.getResources().getString(R.string.home_no_login_button));
			this.loginButton.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.button_sure_style));
			this.loginButton.setText(this.activity
					.getResources().getString(R.string.login_register));
			// The caution icon is hidden only in this branch; the logged-in branch leaves its
			// visibility unchanged.
			this.cautionIcon.setVisibility(View.GONE);
			this.bonusIcon.setImageResource(R.drawable.unlogin_icon);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the container argument goes unused.
		this.rootView = inflater.inflate(R.layout.menu_view, null);
		this.created = false;
		this.bindViews();
		this.bindListeners();
		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the logged-out display is refreshed here; the logged-in display is not.
		if (!ActivityStack.getInstance().isLoggedIn()) {
			this.refresh();
		}
	}

}
