/*
 * Shows the bonuses the user has sent. onCreate binds the views and listeners, and every onResume
 * calls loadSendList. When logged in, loadSendList shows a loading dialog and starts
 * BonusMySendLoadThread. When not logged in, it logs out, turns off auto-login and opens
 * LoginActivity. Because loading runs on each resume, coming back from login or another screen
 * reloads the list.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.ui.bonus.MyBonusSendAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

/**
 * @title 我发送的红包activity
 */
public class BonusMySendActivity extends Activity {
	
	MyBonusSendAdapter adapter;
	List<MyBonusSend> sendList;
	String userId;
	private TextView backButton, personButton;
	MyListView goodsListView;
	private MessageNotifier progressDialog;

	/**
	 * This and the other helpers get this activity and sit in this package, so they can reach its
	 * package-private adapter, sendList, userId and goodsListView.
	 */
	Handler handler = new MySendHandler(this);

	private View.OnClickListener clickListener = new MySendBackClickListener(this);//返回、发红包监听事件
	
	private void loadSendList() {
		// Created on the first resume and reused afterwards.
		if (progressDialog == null) {
			progressDialog = new MessageNotifier(this);
		}
		if (ActivityStack.getInstance().isLoggedIn()) {
			userId = PhoneNumberUtil.getInstance().getPhoneNumber();
			LoadingDialog.getInstance(BonusMySendActivity.this)
					.initLoading();
			new BonusMySendLoadThread(this).start();
		} else {
			// Stores AutoLoginCK as false in the "traffic_bonus_mobile" preferences with a
			// synchronous commit, then opens LoginActivity with a "BonusMySendActivity" extra set
			// to true. This activity stays open, so it resumes and tries to load again after
			// login.
			ActivityStack.getInstance().logout();
			SharedPreferences sharedPreferences = getSharedPreferences(
					"traffic_bonus_mobile",
					android.content.Context.MODE_PRIVATE);
			Editor editor = sharedPreferences.edit();
			editor.putBoolean("AutoLoginCK", false);
			editor.commit();
			Intent i = new Intent(this, LoginActivity.class);
			i.putExtra("BonusMySendActivity", true);
			startActivity(i);
		}
	}
	
	private void initViews() {
		backButton = (TextView) findViewById(R.id.bonus_my_send_back);
		personButton = (TextView) findViewById(R.id.bonus_my_send_person);
		goodsListView = (MyListView) findViewById(R.id.my_goods_bonus_send);
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(clickListener);//添加函数监听器
		personButton.setOnClickListener(clickListener);
		goodsListView.setOnItemClickListener(new BonusMySendItemClickListener(this));//详单监听器
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(View.inflate(this, R.layout.bonus_my_send_activity,
				null));
		
		initViews();//控件关联
		bindListeners();//监听器设置
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("msg.dev", "已发红包onResume...");
		// Runs on every resume, so the list is reloaded each time the screen returns to the front.
		loadSendList();
	}
}
