/*
 * Sends a bonus pack to chosen contacts. initData reads the BonusPack, description, total value
 * and free-charge flag from the intent, builds a summary with highlighted figures and prepares the
 * confirm-on-back dialog. sendBonus shows a loading dialog, plays a fly-away animation and starts
 * BonusSendThread. handleResponse maps the result: code 0 may post a local notification for each
 * selected contact and sends handler message 2, code 110 sends message 3 with the description,
 * other results and a null response raise a failure alert, and message 1 is sent on every path.
 * isSent decides whether back shows the dialog or goes to BonusHomeActivity.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.beans.BonusSend;
import com.talletia.traffic.beans.Friends;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.ui.bonus.PackageApplyAdapter;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.NoDisturbTimeUtil;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;

import java.util.List;

/**
 * @ClassName BonusSendActivity
 * @Description 发送红包页面
 * 
 */
public class BonusSendActivity extends BaseActivity {

	/**标题**/
	private TextView backView;
	/**产品描述**/
	private TextView descView;
	/**总流量**/
	private TextView totalView;
	/**发送按钮**/
	private Button sendButton;
	/**分享按钮**/
	private TextView shareButton;
	/**
	 * Package-visible so helper classes can hide it after the animation.
	 */
	TextView animView;

	ContactSelectDialog recipientList;

	String userId;
	private MessageNotifier alertHelper;

	private PackageApplyAdapter adapter = null;
	
	BonusSend bonusSend;
	BonusPack bonusPack;
	Dialog returnDialog;
	String senderId;

	/**
	 * Chooses the back-press path: false shows the return dialog, true goes to the home tab.
	 */
	boolean isSent = false;
	boolean isFreeCharge = false;

	private void initData() {
		userId = PhoneNumberUtil.getInstance().getLocalNumber();
		bonusPack = (BonusPack) getIntent().getSerializableExtra(
				"bonuspackinfo");
		String description = getIntent().getStringExtra("description");
		String bonustotalvalue = getIntent().getStringExtra("bonustotalvalue");
		isFreeCharge = getIntent().getBooleanExtra("freeCharge", false);

		descView.setText("" + description);
		// Example: realbonusnum 5 and total "100" give "5个100M" plus the label text; the first
		// span covers "5" (0 to 1) and the second covers "100M" (2 to 6).
		String bonusnum = bonusPack.getRealbonusnum() + "";
		String bonusvalue = bonustotalvalue + "M";
		String textViewName = getResources().getString(R.string.mtext_view_name);
		String totalString = bonusnum+"个"+ bonusvalue + textViewName;

		ForegroundColorSpan foregroundColorSpan = 
				new ForegroundColorSpan(0xFFFED665);
		// A second span object is needed because calling setSpan again with the same span would
		// move it instead of adding it.
		ForegroundColorSpan foregroundColorSpan2 = 
				new ForegroundColorSpan(0xFFFED665);
		SpannableString spannableString = new SpannableString(totalString);
		spannableString.setSpan(foregroundColorSpan, 0, bonusnum.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(foregroundColorSpan2, (bonusnum+"个").length(),
				(bonusnum+"个"+ bonusvalue).length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalView.setText(spannableString);

		senderId = PhoneNumberUtil.getInstance().getLocalNumber();

		alertHelper = new MessageNotifier(this);

		/**
		 * 返回提示
		 */
		returnDialog = new Dialog(this, R.style.alertdialog);
		returnDialog.setCanceledOnTouchOutside(false);
		returnDialog.setContentView(R.layout.alert_dialog_bonus_retrun);
		TextView dialog_title = (TextView) returnDialog.findViewById(R.id.dialog_title);
		TextView dialog_desc = (TextView) returnDialog.findViewById(R.id.dialog_desc);
		Button button_cancel = (Button) returnDialog.findViewById(R.id.button_concel);
		Button button_okk = (Button) returnDialog.findViewById(R.id.button_confirm);

		dialog_title.setText("温馨提示");
		// Tells the user that deducted traffic comes back after 3 days if sending is abandoned.
		dialog_desc.setText("亲，该卡中的流量已被扣减，放弃发送将在3天后返还扣减的流量，是否确认返回?");
		button_cancel.setText("取消");
		button_cancel.setOnClickListener(new BonusSendDismissListener(this));
		button_okk.setText("确定");
		button_okk.setOnClickListener(new BonusSendCloseListener(this));


	}

	// 播放发送动画
	private void playSendAnimation(View animView) {
		if(animView.getAnimation() != null){
			// Resets any animation left from an earlier send before starting a new one.
			animView.getAnimation().reset();
		}
		// Moves the view from its place to one own width right and one own height up.
		TranslateAnimation translateAnimation = 
				new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 1,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, -1);
		AlphaAnimation aa = new AlphaAnimation(0.98f, 0.70f); 

		ScaleAnimation sa = new ScaleAnimation(1.0f, 0.0f,
				1.0f, 0.0f); 

		// Two full turns around the view's centre.
		RotateAnimation ra = new RotateAnimation(0.0f, 720f, 
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);

		// true makes the four parts share one interpolator.
		AnimationSet animationSet = new AnimationSet(true); 
		animationSet.addAnimation(ra);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(aa); 
		animationSet.addAnimation(sa); 
		long delay = 1000L;
		// All four parts run together for 1000 ms.
		animationSet.setDuration(delay);
		animView.startAnimation(animationSet);
		animView.setVisibility(View.VISIBLE);
		// The listener is attached to the animation read back from the view after startAnimation,
		// and it receives the view.
		animView.getAnimation().setAnimationListener(new HideViewAnimationListener(this, animView));
	}

	private Handler handler = new BonusSendHandler(this);

	/**
	 * 处理发送请求响应
	 * @param response
	 */
	void handleResponse(ResponseInfo response) {
		if (response != null && response.getRltCode() == 0) {
			// Local notifications are posted only when the configured data source code is 1, one
			// for each selected contact.
			if(1 == TrafficConfig.getDataSourceCode()){
				for (int i = 0; i < recipientList.selectedContacts.size(); i++) {
					notifyReceiver(" ", bonusSend.getSendnumber(), "", 
							bonusSend.getBonusid(), recipientList.selectedContacts.get(i).getNumber());
					Log.d("qiming", recipientList.selectedContacts.get(i).getNumber());
				}
			}
			handler.sendEmptyMessage(2);
		} else if (response != null && response.getRltCode() == 110) {
			Message message = new Message();
			message.what = 3;
			message.obj = response.getDescription();
			handler.sendMessage(message);
		} else if (response != null) {
			alertHelper.postMessage(1, 
					response.getDescription() + 
					"(" + response.getRltCode() + ")", "失败提示");
		} else {
			alertHelper.
			postMessage(1, getResources().getString(R.string.request_failed_tip),
					"失败提示");
		}
		// Message 1 follows every outcome, after message 2 or 3 when one of them was sent.
		handler.sendEmptyMessage(1);
	}

	private View.OnClickListener clickListener = new BonusSendClickListener(this);

	private void bindViews() {
		backView = (TextView) findViewById(R.id.priority_back);
		descView = (TextView) findViewById(R.id.send_bonus_description);
		totalView = (TextView) findViewById(R.id.bonus_send_total);
		sendButton = (Button) findViewById(R.id.bonus_send_button);
		shareButton = (TextView) findViewById(R.id.share_button);
		animView = (TextView) findViewById(R.id.send_anim);
		// Sharing stays disabled until something enables it.
		shareButton.setEnabled(false);
	}

	final void hideAnimation(View animView){
		// Returns quietly when the view has never been animated.
		if(animView == null || animView.getAnimation() == null) return;
		if(animView.getAnimation().hasStarted()){
			animView.getAnimation().cancel();
		}
		animView.setVisibility(View.GONE);
	}

	private void bindListeners() {
		backView.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
	}

	/**
	 * 发送红包
	 */
	final void sendBonus() {
		LoadingDialog.getInstance(this).initLoadingWithText("发送中...");
		playSendAnimation(animView);
		Thread thread = new BonusSendThread(this);
		thread.start();

	}

	/**
	 * Used both as the PendingIntent request code and as the notification id, and raised after
	 * each notification, so with FLAG_UPDATE_CURRENT a new notification does not replace the
	 * intent extras of an earlier one.
	 */
	private int noticeId = 110;

	public void showNotification(int iconId, Intent intent, int requestCode,
			String tickerText, String contentTitle, String contentText) {
		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(iconId, tickerText, 
				System.currentTimeMillis());
		// FLAG_NO_CLEAR keeps the notification from being removed by clear-all.
		notification.flags = Notification.FLAG_NO_CLEAR;
		PendingIntent pendingIntent = PendingIntent.getActivity(
				this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, contentTitle, contentText, pendingIntent);

		// 判断免打扰时间
		if (NoDisturbTimeUtil.getInstance().isNoDisturbActive(this)) {
			notification.sound = null;
			notification.vibrate = null;
		} else {
			notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		}

		notificationManager.notify(requestCode, notification);

	}

	public void notifyReceiver(String senderName, String phoneNumber, 
			String timeDate, String bonusId, String receiverNumber) {

		// The number is replaced only when adding a country code returns a value; a null result
		// keeps the original number.
		if(PhoneNumberUtil.getInstance().addCountryCode(phoneNumber) != null){
			phoneNumber = PhoneNumberUtil.getInstance().addCountryCode(phoneNumber);
		}
		StringBuffer notificationTitle = new StringBuffer();
		notificationTitle.append("好友-");
		// A blank name, such as the " " handleResponse passes, gives "好友-" plus the number;
		// otherwise the name is followed by the number in brackets.
		if (senderName == null || senderName.trim().length() == 0) {
			notificationTitle.append(phoneNumber);
		} else {
			notificationTitle.append(senderName).append("(" + phoneNumber + ")");
		}
		String contentTitle = notificationTitle.append("给你发了一个红包").toString();

		String contentText = "";
		// An empty timeDate, as handleResponse passes, selects the text without a claim deadline.
		if (timeDate == null || timeDate.trim().length() == 0) {
			contentText = "您的好友给您发了一个红包，先到先得，赶快拆哈!";
		} else {
			contentText = "您的好友给您发了一个红包（限" + timeDate + "前领取），先到先得，赶快拆哈!";
		}

		Intent intent = new Intent(this, AcceptBonusActivity.class);
		// NEW_TASK is needed because the notification launches the activity from outside any task;
		// CLEAR_TOP removes activities above an existing AcceptBonusActivity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("bonusid", bonusId);
		intent.putExtra("noticeId", noticeId);
		intent.putExtra("receivenum", receiverNumber);
		intent.putExtra("sendNum", phoneNumber);
		showNotification(R.drawable.messages, intent, noticeId,
				"Message:您的好友给您发了一个红包，赶快拆哈！", contentTitle, contentText);
		noticeId++;
	}

	/**
	 * 选择完联系人返回此页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		switch (requestCode) {
		case 1001:
			// Request 1001 carries the chosen contacts under "contactSelectList"; they are only
			// logged here.
			List<Friends> receivers = (List<Friends>) resultIntent.getSerializableExtra("contactSelectList");
			for (Friends recevier : receivers) {
				Log.e("lin.chen", "选择的联系人："
						+recevier.getFriendName()+" : "+recevier.getFriendPhone()+";");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Log.i("mk.sun", "ui.BonusSendActivity.onBackPressed");

		if (!isSent) {
			Intent data = new Intent();
			data.putExtra("sign", "no");
			// Result 1026 with sign "no" is set before the dialog opens, so it is already in place
			// if the dialog's confirm button closes the screen.
			setResult(1026, data);
			returnDialog.show();
		} else {
			Intent intent = new Intent(this, BonusHomeActivity.class);
			intent.putExtra(BonusHomeActivity.tabExtraKey, 1);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		View view = View.inflate(this, R.layout.send_bonus_activity, null);
		setContentView(view);
		bindViews();
		// bindViews runs first because initData writes to descView and totalView.
		initData();
		bindListeners();
	}
}
