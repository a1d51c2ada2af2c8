/*
 * Shows the details of one received bonus. onCreate reads the bonus id, receiver, sender, message
 * index and receive flag from intent extras and binds the views. Each onResume shows a loading
 * dialog and starts BonusDetailLoadThread, and showDetail fills the views from a BonusDetailRecv.
 * onPause finishes the activity, and back opens MessageMyRecActivity.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusDetailRecv;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

public class BonusDetailRActivity extends BaseActivity{

	Handler refreshHandler;
	
	//红包详情
	BonusDetailRecv detail; //红包详情
	//初始化传递进来的参数

	String myNumber; //当前登录的用户手机号码
	String bonusId; //红包ID
	String receiveNumber; //接收手机号码
	
	private String senderName;//发送者手机名称
	private String senderNumber;//发送者手机号码
	
	String msgIndex;//消息序号
	private String isReceive;//是否已领取红包
	
	//成员变量
	TextView titleView;
	private TextView descView;
	private TextView createDateView;
	private TextView activeDaysView;
	private TextView valueView;
	private TextView receiveDateView;
	private TextView backView; //返回按钮
	Button useButton; //使用按钮 
	
	Handler detailHandler = new BonusDetailHandler(this);
	
	private View.OnClickListener clickListener = new BonusDetailClickListener(this);
	
	
	private void bindViews() {
		//控件初始化
	    titleView = (TextView) findViewById(R.id.bonus_title);//我收到XXX的赠送的红包（title）
		descView = (TextView) findViewById(R.id.package_desc);//描述
		createDateView = (TextView) findViewById(R.id.package_create_date);//红包创建日期
		activeDaysView = (TextView) findViewById(R.id.package_active_days);//红包生效期限
		
		valueView = (TextView) findViewById(R.id.bonus_value);//当前剩余流量和总流量
		receiveDateView = (TextView) findViewById(R.id.rece_date);//领取时间
		
		backView = (TextView) findViewById(R.id.priority_back);//返回按钮
		useButton = (Button) findViewById(R.id.priority_btn_bind);//立即使用按钮
		
	}
	

	/**
	 * The title is the sender name when it is not blank. Otherwise it is the sender number with
	 * its country code removed, falling back to the raw number when removal returns null. The
	 * bonus tail text is then appended.
	 */
	final void showDetail(BonusDetailRecv info) {
		Log.i("dev.trace", info.toString());
		StringBuffer sb = new StringBuffer();
		String tail = getResources().getString(R.string.bonus_detail_tail);
		String cdate = getResources().getString(R.string.bonus_detail_createdate);
		String adate = getResources().getString(R.string.bonus_detail_actdate);
		
		if (senderName != null && !senderName.trim().equals("")) {
			sb.append(senderName);
		} else {
			String tempNumber = PhoneNumberUtil.getInstance().removeCountryCode(senderNumber);
			sb.append(tempNumber == null ? senderNumber : tempNumber);
		}
		
		sb.append(tail);
		titleView.setText(sb);
		// The same buffer is reused for the creation-date line, so it is emptied between uses.
		sb.setLength(0);
		sb.append(cdate).append(info.getCreatedate());
		createDateView.setText(sb);
		sb.setLength(0);
		activeDaysView.setText(adate);
		descView.setText(info.getDescription());
		receiveDateView.setText(info.getReceivetime());
		// A null total still shows the unit, so the view reads "M".
		valueView.setText((info.getTotalvalue() == null ? "" : info.getTotalvalue()) + "M");
		// 根据红包是否已失效来显示
		if ("0".equals(info.getExpireflag())) {
			// 根据红包剩余流量判断（0不显示，否则显示）
			int left = 0;
			// A non-numeric or null left value leaves left at 0, which hides the use button.
			try {
				left = Integer.parseInt(info.getLeftValue());
			} catch (Exception e) {
				Log.i("dev.trace", "com.talletia.traffic.ui.BonusDetailRActivity 剩余流量 非数字");
			}
			
			// The button shows only for an unexpired bonus with traffic left. For example, a left
			// value of "50" with used flag "0" shows it enabled; used flag "1" shows it disabled,
			// in grey, with the in-use label.
			if (left > 0) {
				useButton.setVisibility(View.VISIBLE);
				// 判断是否已使用（1是0不是）
				if ("1".equals(info.getUsedFlag())) {
					useButton.setEnabled(false);
					useButton.setTextColor(0xffc9c0c1);
					useButton.setText(R.string.network_priority_btn_using);
				} else {
					useButton.setEnabled(true);
					useButton.setTextColor(0xffffffff);
					useButton.setText(R.string.network_priority_btn_use);
				}
			} else {
				useButton.setVisibility(View.GONE);
			}
		} else {
			useButton.setVisibility(View.GONE);
		}
	}

	final void loadDetail() {
		LoadingDialog.getInstance(this).initLoading();
		new BonusDetailLoadThread(this).start();
	}
		

	private void bindListeners() {
		backView.setOnClickListener(clickListener);
		useButton.setOnClickListener(clickListener);
	}


	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this,MessageMyRecActivity.class);
		startActivity(intent);
		finish();
	}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bonus_detail2);
		ActivityStack.getInstance().addActivity(this);
		
		bonusId = getIntent().getStringExtra("bonusId");
		receiveNumber = getIntent().getStringExtra("receivenumber");
		senderName = getIntent().getStringExtra("sendername");
		senderNumber = getIntent().getStringExtra("sendernumber");
		msgIndex = getIntent().getStringExtra("msgIndex");
		isReceive = getIntent().getStringExtra("isRecive");
		
		myNumber = PhoneNumberUtil.getInstance().getPhoneNumber();
		
		bindViews();
		
		bindListeners();
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		Log.i("dev.log", "红包详情-->onNewIntent()");
	}

	@Override
	protected void onPause() {
		// Finishing on pause means the screen is rebuilt, and the detail reloaded, each time it is
		// opened again.
		super.onPause();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		loadDetail();
		Log.i("dev.log", "红包详情-->onResume()");
	}
}
