/*
 * Shows a received traffic bonus so the user can claim it, using the sender number, bonus id and
 * receiver number carried by the launching intent. onCreate binds the views, then runs
 * handleIntent, then attaches listeners; onNewIntent swaps in the new intent and runs handleIntent
 * again, so the fields hold state across deliveries. handleIntent sends users who are not logged
 * in, or logged in under another number, to LoginActivity with the same extras and finishes;
 * otherwise it clears the notification and shows the sender. onSaveInstanceState sets savedState,
 * which makes the next handleIntent that already has a bonus id return early once. claimBonus
 * shows a loading dialog and starts the request on a separate thread.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

public class AcceptBonusActivity extends Activity {
	
	String senderAlias;
	String senderName;
	String sendNumber;
	String messageIndex;
	String bonusId;
	String receiveNumber;
	String loginNumber;
	private Context context;
	private TextView senderView;
	private Button acceptButton;
	private TextView descriptionView;
	private TextView backView;
	private boolean savedState = false;
	Handler handler = new AcceptBonusHandler(this);
	private int noticeId;
	private NotificationManager notificationManager;
	private static int sequence = 1;
	
	private View.OnClickListener clickListener = new AcceptClickListener(this);


    private void handleIntent() {
		sendNumber = getIntent().getStringExtra("sendNum");
		// The stripped number replaces the original only when it is non-null and non-empty;
		// otherwise the intent's value is kept.
		String tsn = PhoneNumberUtil.getInstance().removeCountryCode(sendNumber);
		if (tsn != null && !"".equals(tsn)) {
			sendNumber = tsn;
		}
		
		// Fetched once and reused when later intents arrive through onNewIntent.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		
		// -1 marks an intent without a notification id and later causes every notification to be
		// cancelled instead of one.
		noticeId = getIntent().getIntExtra("noticeId", -1);
		
		messageIndex = getIntent().getStringExtra("msgIndex");
		// A statistics report and a background thread are started only when the intent carries
		// "msgIndex".
		if(messageIndex != null) { 
			ProbeStatistics.getInstance().report("23");
			AcceptBonusThread thread = new AcceptBonusThread(this);
			thread.start();
		}
		senderAlias = getIntent().getStringExtra("ename");
		// The first intent fixes bonusId and receiveNumber; later intents never overwrite them.
		if (bonusId == null) {
			bonusId = getIntent().getStringExtra("bonusid");
			receiveNumber = getIntent().getStringExtra("receivenum");
		} else {
			// An intent for a different bonus is refused with a toast while the current one is
			// pending, unless the state was saved.
			if (!getIntent().getStringExtra("bonusid").equals(bonusId) && !savedState) {
				Toast.makeText(context, "请先领取当前红包再领其它红包！", Toast.LENGTH_SHORT).show();
				return;
			}
			// the first intent delivered after the state was saved is ignored
			if (savedState) {
				savedState = false;
				return;
			}
		} 

		// Not logged in: the bonus details are forwarded to LoginActivity and this screen closes.
		if (!ActivityStack.getInstance().isLoggedIn()) {
			Log.e("traffic.dev", "phone is not exist, show login activity");
			Intent loginIntent = new Intent(context,LoginActivity.class);
			loginIntent.putExtra("fromAcceptBonus", true);
			loginIntent.putExtra("bonusid", bonusId);
			loginIntent.putExtra("receivenum", receiveNumber);
			loginIntent.putExtra("sendNum", sendNumber);
			startActivity(loginIntent);
			finish();
		} else {
			Log.e("traffic.dev", "bonus receivenum == null : " + String.valueOf(receiveNumber == null));
			loginNumber = PhoneNumberUtil.getInstance().getValue();
			// The stored receiver number has its country code added before comparing with the
			// logged-in number, because sendNumber-style values may have had the code removed.
			if(loginNumber.equals(PhoneNumberUtil.getInstance().addCountryCode(receiveNumber))){
				Log.i("traffic.dev", "点击通知栏noticeId:"+noticeId);
				Log.i("traffic.dev", "点击通知栏bonusid:"+bonusId);
				if(-1 == noticeId){
					notificationManager.cancelAll();
				}
				else{
					Log.i("traffic.dev", "nm.cancel(noticeId):"+noticeId);
					notificationManager.cancel(noticeId);
				}
				   displaySender(); 
			}else {
				// Logged in under another number: the user is told which number the bonus is for
				// and sent to log in, with the sender alias forwarded only when present.
				Toast.makeText(this, "红包是发给号码为“"+receiveNumber+"”好友的哦，先用这个号码登录以后再领吧~", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("fromAcceptBonus", true);
				intent.putExtra("bonusid", bonusId);
				intent.putExtra("receivenum", receiveNumber);
				intent.putExtra("sendNum", sendNumber);
				if(senderAlias != null){
					intent.putExtra("ename", senderAlias);
				}
				startActivity(intent);
				finish();
				if(-1 == noticeId){
					notificationManager.cancelAll();
				}
				else{
					Log.e("traffic.dev", "nm.cancel(noticeId):"+noticeId);
					notificationManager.cancel(noticeId);
				}
			}
		}	
	}


	/**
	 * Shows the loading dialog before starting the request thread, so the dialog is visible while
	 * the claim is in progress.
	 */
	final void claimBonus(String bonusId, String receiverNumber) {
		LoadingDialog.getInstance(this).initLoadingWithText("领取中...");
		ProbeStatistics.getInstance().report("24");
		new AcceptBonusRequestThread(this, bonusId, receiverNumber).start();
	}

	/**
	 * Builds the sender label in this order: a non-empty alias alone; an empty alias gives the
	 * bare number; with no alias, a contact name found for the number gives "name(number)";
	 * otherwise the bare number.
	 */
	private void displaySender() {
		StringBuffer sb = new StringBuffer();
		NetworkUtils cr = new NetworkUtils();
		senderName = cr.lookupContactName(getApplicationContext(), sendNumber);
		if (senderAlias != null) {
            if ("".equals(senderAlias)) {
                sb.append(sendNumber);
            } else {
                sb.append(senderAlias);
            }
		} else if (senderName != null) {
			sb.append(senderName).append('(').append(sendNumber).append(')');
		} else {
			sb.append(sendNumber);
		}
		senderView.setText(sb);
	}

	private void bindViews() {
		senderView = (TextView) findViewById(R.id.bonus_sender);
		acceptButton = (Button) findViewById(R.id.acceptBtn);
		descriptionView = (TextView) findViewById(R.id.descipt);
		backView = (TextView) findViewById(R.id.priority_back);
	}
	
	
	private void setListeners() {
		// The accept button and the back text share one click listener, so it must tell the two
		// views apart.
		acceptButton.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		acceptButton.setOnTouchListener(new AcceptBonusTouchListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back always opens BonusAcceptRltActivity rather than returning to the previous screen.
		startActivity(new Intent(AcceptBonusActivity.this, BonusAcceptRltActivity.class));
		finish(); 
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity in ActivityStack, which handleIntent then queries for the login
		// state.
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.accept_bonus_new);
		context = this;
		bindViews();
		// bindViews must run first because displaySender, reached from handleIntent, writes to
		// senderView; listeners are attached even if handleIntent has already called finish.
		handleIntent();
		setListeners();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent inside handleIntent would still return the intent from
		// onCreate.
		setIntent(intent);
		handleIntent();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Makes the next handleIntent call that already has a bonus id return early without
		// showing anything, after which the flag is reset.
		savedState = true;
	}

}
