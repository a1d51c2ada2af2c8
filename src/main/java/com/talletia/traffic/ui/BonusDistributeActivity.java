/*
 * Collects a bonus count and a per-bonus amount for one card, checks them against the card's
 * limits and the fetched balance, then runs background threads to verify receivers and send the
 * bonus while an animated view plays. The card arrives as the "cardInfo" intent extra and is
 * reloaded on every resume, which also starts a thread that fetches sizes. Watchers, click
 * listeners, threads and handlers are each built with a reference to this activity. Server replies
 * go through handleResponse, which posts outcome codes to resultHandler. Back navigation always
 * returns to the sender list and finishes this screen.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.AppLogger;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.NotificationHelper;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.wxapi.WeixinShareHelper;

import java.util.regex.Pattern;

public class BonusDistributeActivity extends BaseActivity {
	private final String tag = "lei.sun";
	private TextView backView, shareView;
	EditText numEdit, valueEdit, shareTitle;
	private ImageView contactsImage;
	ImageView weixinImage;
	TextView pacValue, pacedValue;
	private TextView tipMinValue;
	private TextView distTip;
	CheckBox freeChargeBox;
	BonusDistributeGifView gifView;
	/**
	 * Filled in initViews before initGifView, which needs the screen width and height, and before
	 * the bottom bitmap is chosen by width.
	 */
	private DisplayMetrics metrics = new DisplayMetrics();
	private SmartImageView planeImage;
	
	Dialog shareDialog = null;
	Dialog resultDialog;

	// pac info
	CardInfo cardInfo;
	String userPin;
	/**
	 * Lower bound in MB for one bonus; replaced from the card and forced back to 10 when the
	 * card's range is invalid.
	 */
	long minLimit = 10;
	/**
	 * Upper bound in MB for one bonus; 0 means no upper bound, both in showLimitText and in
	 * checkInput.
	 */
	private long maxLimit = 0;
	int amount;
	int count;
	/**
	 * Compared in checkInput against amount × count × 1024, so it is counted in units 1024 times
	 * smaller than amount.
	 */
	double balance;
	// transaction id
	String transactionId;
	// whether is free charge pac
	boolean freeCharge;
	/**
	 * Time of the last click that isDoubleClick accepted; a rejected click does not move it.
	 */
	private long lastClickTime;
	boolean sending;
	private Toast toast;

	private final int modeNone = 0, modeSingle = 1;
	private final int modeDefault = modeSingle, modeAll = modeNone;

	ContactSelectDialog shareHelper;
	private MessageNotifier alertHelper;

	/**
	 * Handed to WeixinShareHelper on each resume.
	 */
	private Handler shareHandler = new WeiXinSendHandler(this);
	Handler updateHandler = new BonusDistributeHandler(this);
	String pendingText;

	String getResourceString(int id) {
		return getResources().getString(id);
	}
	
	/**
	 * Runs from onResume, so the card is read again on every return to this screen; after
	 * onNewIntent it picks up the new card. When the extra is missing, only a toast is shown and
	 * the limits keep their earlier values. showLimitText may correct the limits before they are
	 * displayed.
	 */
	private void loadCardInfo() {
		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		if (cardInfo != null) {
			Log.e("lei.sun", "Dis CardPin:" + cardInfo.getCardPin());
			minLimit = cardInfo.getMinlimitvol();
			maxLimit = cardInfo.getMaxlimitvol();
			showLimitText(minLimit, maxLimit);
			distTip.setText(cardInfo.getDescription());

			LoadingDialog.getInstance(BonusDistributeActivity.this).initLoading();
		    new FetchSizeThread(BonusDistributeActivity.this).start();
		    
		    userPin = PhoneNumberUtil.getInstance().getValue();
		} else {
			showToast(getResourceString(R.string.request_failed_tip), 0, 0);
		}
		
	}

	
	/**
	 * @param typeFlag
	 *            0 is failed; 1 is  success
	 */
	final void showResultDialog(int typeFlag, String message, int errorFlag, int numberError) {
		resultDialog = new Dialog(this, R.style.alertdialog);
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.setCancelable(false);
		resultDialog.setContentView(R.layout.alert_dialog_bonus_success);

		TextView title = (TextView) resultDialog.findViewById(R.id.dialog_title);
		TextView desc = (TextView) resultDialog.findViewById(R.id.dialog_desc);
		Button buttonConcel = (Button) resultDialog.findViewById(R.id.button_concel);
		Button buttonConfirm = (Button) resultDialog.findViewById(R.id.button_confirm);

		title.setText(getResourceString(R.string.warm_tips));

		switch (typeFlag) {
		case 0:
			// The extra failure tip is appended only when errorFlag and numberError are both 1.
			if (1 == errorFlag && 1 == numberError) {
				desc.setText(message + getResourceString(R.string.bonus_send_fail_tip1));
			} else {
				desc.setText(message);
			}
			buttonConcel.setVisibility(View.GONE);

			buttonConfirm.setText(getResourceString(R.string.accelert_success_know));
			buttonConfirm.setOnClickListener(new CancelCloseListener(this));
			break;
		case 1: {
			String part1 = getResourceString(R.string.bonus_send_success_tip1);
			String part2 = getResourceString(R.string.bonus_send_success_tip2);
			String part3 = freeCharge ? getResourceString(R.string.bonus_send_success_tip3) : getResourceString(R.string.bonus_send_success_tip4);
			// Only the middle part gets the underline, the blue colour and the click span; with
			// part1 of length 5 and part2 of length 4 all three spans cover characters 5 to 9.
			SpannableString msp = new SpannableString(part1 + part2 + part3);
			msp.setSpan(new UnderlineSpan(), part1.length(), part1.length() + part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp.setSpan(new BonusDetailsSpan(this), part1.length(), part1.length() + part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			msp.setSpan(new ForegroundColorSpan(Color.BLUE), part1.length(), part1.length() + part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			desc.setText(msp);
			// Without LinkMovementMethod, taps on the clickable span would not reach
			// BonusDetailsSpan.
			desc.setMovementMethod(LinkMovementMethod.getInstance());

			// The cancel button becomes the only button: its margins are cleared and it gets the
			// confirm style and a buy-again label.
			buttonConfirm.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			buttonConcel.setLayoutParams(params);
			 Drawable drawable = getResources().getDrawable(R.drawable.button_sure_style);
			buttonConcel.setBackgroundDrawable(drawable);

			buttonConcel.setText(getResourceString(R.string.pay_res_btn_buy_again));
			buttonConcel.setOnClickListener(new CloseActivityListener(this));
			break;
		}
		default:
			break;
		}

		resultDialog.show();
	}

	/**
	 * Rejects a minimum of 0 or less, a negative maximum, or a positive maximum below the minimum,
	 * and then resets both fields and the local copies to 10 and 0. For example, min 20 and max 15
	 * become 10 and 0, so the text shows only the 10M minimum. A maximum of 0 shows only the
	 * minimum, equal bounds show a single fixed size, and any other range shows both ends.
	 */
	private void showLimitText(long minLimit, long maxLimit) {
		if (minLimit <= 0 || (maxLimit > 0 && minLimit > maxLimit) || maxLimit < 0) {
			AppLogger.logError(tag, "卖流量:单个红包流量限制范围服务端配置错误，最小为" + minLimit + "最大为" + maxLimit);
			this.minLimit = 10;
			this.maxLimit = 0;
			maxLimit = 0;
			minLimit = 10;
		}
		StringBuffer str = new StringBuffer();
		if (maxLimit == 0) {
			str.append(getResourceString(R.string.distribute_bonus_tip2));
			str.append(minLimit).append("M");
		} else if (minLimit == maxLimit) {
			str.append(getResourceString(R.string.distribute_bonus_tip11));
			str.append(minLimit).append("M");
		} else {
			str.append(getResourceString(R.string.distribute_bonus_tip2));
			str.append(minLimit).append("M");
			str.append(getResourceString(R.string.distribute_bonus_tip10));
			str.append(maxLimit).append("M");
		}

		tipMinValue.setText(str.toString());
	}

	/**
	 * The finish listener is cleared first so the animation stops calling back once a reply is in.
	 */
	void handleResponse(ResponseInfo info) {
		gifView.setOnFinishListener(null);
		if (info != null && info.getRltCode() == 0) {
			// When the data source code is 1, one arrival notification is posted for each selected
			// contact.
			if(1==TrafficConfig.getDataSourceCode()){
				for (int i = 0; i < shareHelper.selectedContacts.size(); i++) {
					new NotificationHelper(BonusDistributeActivity.this).notifyBonusArrived(" ", "13812345678", "", "201410281936451488", shareHelper.selectedContacts.get(i)
							.getNumber());
					Log.d("kaiming", shareHelper.selectedContacts.get(i).getNumber());
				}	
			}	
			// A null id keeps any transactionId stored earlier.
			if (info.getTransactionId() != null) {
				transactionId = info.getTransactionId();
			}
			resultHandler.sendEmptyMessage(2);
		} else if (info != null && info.getRltCode() == 110) {
			Message message = new Message();
			message.what = 3;
			message.obj = info.getDescription();
			resultHandler.sendMessage(message);
		} else if (info != null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(info.getDescription());
			buffer.append("(").append(info.getRltCode()).append(")");
			alertHelper.postMessage(1, buffer.toString(), getResourceString(R.string.fail_tips));
		} else {
			alertHelper.postMessage(1, getResourceString(R.string.request_failed_tip), getResourceString(R.string.fail_tips));
		}
		
		// Sent on every path; for codes 0 and 110 it is queued after the outcome message on the
		// same handler.
		resultHandler.sendEmptyMessage(1);
	}

	/**
	 * Besides enabling or disabling the inputs, this resets their text: the count becomes "1" when
	 * enabling and "0" when disabling, and the value is always "0". setText also runs numWatcher
	 * and valueWatcher, which initViews attached.
	 */
	void setControlsEnabled(Boolean value) {
		contactsImage.setClickable(value);
		contactsImage.setEnabled(value);
		weixinImage.setClickable(value);
		weixinImage.setEnabled(value);

		numEdit.setEnabled(value);
		valueEdit.setEnabled(value);
		numEdit.setText(value ? "1" : "0");
		valueEdit.setText("0");
	}


	private View.OnClickListener clickListener = new BonusDistributeClickListener(BonusDistributeActivity.this);
	
	
	/**
	 * Duration 0 gives a short toast and any other value a long one. Only Gravity.TOP is applied,
	 * 100 px down; any other gravity leaves the default position. Each call replaces the toast
	 * field.
	 */
	final void showToast(String text, int gravity, int duration) {
		switch (duration) {
		case 0:
			toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
			break;
		default:
			toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
			break;
		}

		if (gravity == Gravity.TOP) {
			toast.setGravity(gravity, 0, 100);
		}
		toast.show();
	}

	/**
	 * Forwards the card extra as "clickId" and "packageIndex" as "updateIndex" (-1 when absent),
	 * then finishes this activity.
	 */
	void goToSenderList(boolean isRefresh) {
		Intent intent = new Intent(this, BonusSenderActivity.class);
		intent.putExtra("nav1_refresh", isRefresh);
		intent.putExtra("isUpdateSingle", true);
		intent.putExtra("updateIndex", getIntent().getIntExtra("packageIndex", -1));
		intent.putExtra("clickId", getIntent().getSerializableExtra("cardInfo"));
		startActivity(intent);
		finish();
	}

	/**
	 * Null or empty input returns false; otherwise only digits match, so "12" passes while "-1"
	 * and "1.5" fail.
	 */
	boolean isNumeric(String str) {
		if (str != null && !"".equals(str)) {
			Pattern pattern = Pattern.compile("[0-9]*");
			return pattern.matcher(str).matches();
		} else {
			return false;
		}
	}

	private View.OnFocusChangeListener focusListener = new AmountFocusListener(this);
	

	private void initViews() {
		alertHelper = new MessageNotifier(this);

		backView = (TextView) findViewById(R.id.priority_back);
		numEdit = (EditText) findViewById(R.id.bonus_num_edt);
		valueEdit = (EditText) findViewById(R.id.bonus_value_edt);
		pacValue = (TextView) findViewById(R.id.bonus_pac_value);
		pacedValue = (TextView) findViewById(R.id.bonus_paced_value);
		distTip = (TextView) findViewById(R.id.bonus_dist_tip);
		
		contactsImage = (ImageView) findViewById(R.id.bonus_send_tongxinlu);
		weixinImage = (ImageView) findViewById(R.id.bonus_send_weixin);
		shareView = (TextView) findViewById(R.id.share);

		tipMinValue = (TextView) findViewById(R.id.tip_min_value);

		numEdit.addTextChangedListener(numWatcher);
		valueEdit.addTextChangedListener(valueWatcher);
		numEdit.setOnFocusChangeListener(focusListener);
		valueEdit.setOnFocusChangeListener(focusListener);

		// Must run before initGifView, which reads these metrics.
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);// 获取屏幕分辨率信息
		initGifView();

		Log.e(tag, "width: " + metrics.widthPixels + ", height: " + metrics.heightPixels);

		freeChargeBox = (CheckBox) findViewById(R.id.checkbox_free_charge);
		freeChargeBox.setOnCheckedChangeListener(new BonusDistributeCheckListener(this));

		planeImage = (SmartImageView) findViewById(R.id.dis_plane_down);

		Bitmap bm = null;
		// Screens narrower than 600 px get one bottom bitmap and wider ones another.
		if (metrics.widthPixels < 600) {
			bm = BitmapFactory.decodeResource(getResources(), R.drawable.dis_plane_down);
		} else {
			bm = BitmapFactory.decodeResource(getResources(), R.drawable.zhuanghb_bg_bottom);
		}
		// 根据宽高比来
		double value = BigDecimalUtil.divideToTwoPlaces(bm.getWidth(), bm.getHeight());
		// The ratio is width over height to two places; a 720 × 360 bitmap gives 2.0.
		planeImage.setAspectRatio((float) value);
		planeImage.setImageBitmap(bm);
	}

	private void initGifView() {
		gifView = (BonusDistributeGifView) findViewById(R.id.send_gif);
		gifView.setGifResource(R.drawable.bonus_distribute_animition, metrics.widthPixels, metrics.heightPixels);
		gifView.setPaused(true);
	}

	private void bindClickListeners() {
		backView.setOnClickListener(clickListener);

		contactsImage.setOnClickListener(clickListener);
		weixinImage.setOnClickListener(clickListener);

		shareView.setOnClickListener(clickListener);
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns false: zero count,
	 * amount above a nonzero maximum, amount below the minimum, then total size above the balance.
	 * For example, amount 10 and count 3 need a balance of at least 30720.
	 */
	final boolean checkInput() {
		boolean result = false;
		if (count == 0) {
			showToast(getResourceString(R.string.distribute_bonus_tip8), 0, 0);
		} else if (maxLimit != 0 && amount > maxLimit) {
			StringBuffer message = new StringBuffer();
			message.append(getResourceString(R.string.distribute_bonus_send_error1));
			message.append(maxLimit).append(" MB");
			showToast(message.toString(), 0, 0);
		} else if (amount < minLimit) {
			StringBuilder message = new StringBuilder();
			message.append(getResourceString(R.string.distribute_bonus_tip2));
			message.append(minLimit).append("MB");
			showToast(message.toString(), 0, 0);
		} else if (amount * count * 1024 > balance) {
			showToast(getResourceString(R.string.distribute_bonus_tip9), 0, 0);
		} else {
			result = true;
		}

		return result;

	}

	View.OnClickListener shareClickListener = new SendBonusClickListener(this);

	@Override
	public void onBackPressed() {
		goToSenderList(false);
	}

	/**
	 * Created with the activity instance, before onCreate, so both watchers exist when initViews
	 * attaches them.
	 */
	private TextWatcher numWatcher = new BonusCountWatcher(BonusDistributeActivity.this);
	private TextWatcher valueWatcher = new BonusValueWatcher(BonusDistributeActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityStack.getInstance().addActivity(this);
		
		setContentView(R.layout.distribute_bonus_activity);
		initViews();
		bindClickListeners();
		count = 0;
		amount = 0;
		setControlsEnabled(false);
	}

	/**
	 * The dialog sits at the bottom and its width is set to the display width so it spans the
	 * screen. shareTitle is reassigned each time the dialog is built.
	 */
	final void showShareDialog() {
		shareDialog = new Dialog(this, R.style.shareWeixinDialog);
		shareDialog.setContentView(R.layout.bonus_send_to_winxin_dialog);
		Window shareWindow = shareDialog.getWindow();
		shareWindow.setGravity(Gravity.BOTTOM);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = shareWindow.getAttributes();
		lp.width = display.getWidth();
		Log.i("lp.width", "lp.width : " + lp.width);
		shareWindow.setAttributes(lp);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.setCancelable(true);
		TextView shareClose = (TextView) shareDialog.findViewById(R.id.bonussend_to_winxin_close);

		TextView shareTimeline = (TextView) shareDialog.findViewById(R.id.bonusshare_to_wx);
		TextView shareSession = (TextView) shareDialog.findViewById(R.id.bonusshare_to_wx_scene);
		Button cancel = (Button) shareDialog.findViewById(R.id.bt_weixin_share_cancel);
		shareTitle = (EditText) shareDialog.findViewById(R.id.et_share_title);
		shareTitle.addTextChangedListener(new ShareTitleWatcher(this));
		shareClose.setOnClickListener(new DismissDialogListener(this));

		shareTimeline.setOnClickListener(new SendWxClickListener(this));
		shareSession.setOnClickListener(new SendClickListener(this));

		cancel.setOnClickListener(new DismissShareDialogListener(this));

		shareDialog.show();
	}

	@Override
	protected void onDestroy() {
		if (null != gifView) {
			gifView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
	}

	final void verify() {
		LoadingDialog.getInstance(BonusDistributeActivity.this).initLoadingWithText("验证中...");
		new ReceiverQueryThread(this).start();
	}

	/**
	 * Nothing starts unless checkInput passes, and a failed check has already shown its toast.
	 */
	final void distribute() {
		if (checkInput()) {
			LoadingDialog.getInstance(BonusDistributeActivity.this).initLoadingWithText("分装中...");
			new SendBonusThread(this).start();
		}
	}

	/**
	 * A click within 1500 ms of the last accepted one is a double click. With an accepted click at
	 * 1000, a click at 2000 is rejected, and one at 2600 is accepted and becomes the new
	 * reference. An interval of 0 or less is not treated as a double click.
	 */
	final boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		long pressInterval = currentTime - lastClickTime;
		if (0 < pressInterval && pressInterval < 1500) {
			return true;
		} else {
			Log.i("毫秒值----------------", "" + lastClickTime);
			lastClickTime = currentTime;
			return false;
		}
	}

	/**
	 * Above 5 bonuses, the count and its field go back to 0 and a long toast appears at the top.
	 */
	final void checkFreeChargeLimit() {
		if (count > 5) {
			count = 0;
			numEdit.setText("0");
			showToast(getResourceString(R.string.distribute_bonus_freecharge_tip1), Gravity.TOP, 1);
		}
	}

	/**
	 * The finish callback is attached before the animation is unpaused so that it is in place when
	 * the loops end. The statistics code reported depends on freeCharge.
	 */
	final void sendBonus() {
		gifView.setOnFinishListener(new SendProgressCallback(this));
		gifView.setPaused(false);

		if (!freeCharge) {
			ProbeStatistics.getInstance().report("13");
		} else {
			ProbeStatistics.getInstance().report("16");
		}
		
		new SendToReceiversThread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A contact dialog still showing from before leaving the screen is closed on return.
		if (shareHelper != null && shareHelper.dialog.isShowing()) {
			shareHelper.dialog.dismiss();
		}
		
		loadCardInfo();

		WeixinShareHelper.getInstance().init(BonusDistributeActivity.this, shareHandler);
	}
	
	/**
	 * Built when the activity is constructed, so it exists before any reply reaches
	 * handleResponse.
	 */
	private Handler resultHandler = new BonusResultHandler(BonusDistributeActivity.this);
}
