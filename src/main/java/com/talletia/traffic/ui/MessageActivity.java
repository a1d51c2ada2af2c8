/*
 * Shows a three-tab message screen for a logged-in user: tab 1 received bonuses, tab 2 sent
 * bonuses, tab 3 system messages. Anyone not logged in is sent to LoginActivity. The selected tab
 * is kept in the static currentTab, taken from the TAB_CUR extra in onCreate or onNewIntent and
 * applied in onResume through switchTab. A switch restyles the old tab as inactive, then the new
 * one as active, and starts a background load for the new tab behind a loading dialog. Views,
 * lists and adapters are package-private, so the listener, handler and loader classes in this
 * package can reach them.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.ui.bonus.MessageMySendAdapter;
import com.talletia.traffic.ui.bonus.MessageMyRecAdapter;
import com.talletia.traffic.ui.bonus.SysMessageAdapter;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

public class MessageActivity extends BaseActivity {
	
	/**
	 * Static, so the chosen tab is shared by all instances and outlives a destroyed activity.
	 * updateTabStyle and updateListData only act on 1, 2 and 3.
	 */
	private static int currentTab = 1;
	private final int recRequestCode = 11;
	private final int sendRequestCode = 12;
	private final int sysRequestCode = 13;

	@Override
	public void onBackPressed() {
		// Opens BonusHomeActivity without finishing this activity, so this one stays on the back
		// stack beneath it.
		Intent intent = new Intent(this, BonusHomeActivity.class);
		this.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.message_layout);
		Log.i("hk.lin", "com.talletia.traffic.ui.MessageActivity.onCreate()");
		
		// Any value is stored as given, unlike onNewIntent, which maps unknown values to 1. A
		// missing extra gives 1.
		currentTab = this.getIntent().getIntExtra("TAB_CUR", 1);
		bindViews();
		bindListeners();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Deactivates the tab shown so far while currentTab still names it. onResume, which runs
		// after onNewIntent, then activates the new tab.
		updateTabStyle(currentTab, false);
		int which = this.getIntent().getIntExtra("TAB_CUR", 1);
		// For example, TAB_CUR 2 selects tab 2 and 3 selects tab 3, while 0, 5 or a missing extra
		// select tab 1.
		if(which == 2) currentTab = 2;
		else if (which == 3) currentTab = 3;
		else currentTab = 1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ActivityStack.getInstance().isLoggedIn()) {
			userAccount = PhoneNumberUtil.getInstance().getPhoneNumber();
			Log.i("hk.lin", "com.talletia.traffic.ui.MessageActivity.onResume()");
            
            // When another tab is current, tab 1 is reset to its inactive style here. switchTab
            // below only deactivates the old tab when it differs from the new one, and here the
            // two are equal.
            if(1 != currentTab) updateTabStyle(1, false);
            switchTab(currentTab);
		} else {
			ActivityStack.getInstance().logout();
			// commit() writes synchronously, so the cleared auto-login flag is stored before
			// LoginActivity starts.
			SharedPreferences sp = this.getSharedPreferences("traffic_bonus_mobile", MODE_PRIVATE);
			Editor edit = sp.edit();
			edit.putBoolean("AutoLoginCK", false);
			edit.commit();

			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("MessageActivity", true);
			this.startActivity(intent);
		}
	}
	
	// 以下拷贝UI变量
	private TextView backButton;	
	private TextView recTabButton;
	private View recLineActive;
	private View recLineInactive;
	private TextView sendTabButton;
	private View sendLineActive;
	private View sendLineInactive;
	private TextView sysTabButton;
	private View sysLineActive;
	private View sysLineInactive;

	ListView recListView;
	private ScrollView bonusRecScrollView;
	ListView sendListView;
	ListView sysListView;

	LinearLayout noneTipLayout;
	TextView noneTipText;
	
	String userAccount;
	
	/**
	 * Must run before bindListeners and before any tab switch, since both use these fields.
	 */
	private void bindViews() {
		backButton = (TextView) findViewById(R.id.message_back_tv);
		
		recTabButton = (TextView) findViewById(R.id.message_tab_rec_btn);
		recLineActive = findViewById(R.id.message_tab_rec_line_true);
		recLineInactive = findViewById(R.id.message_tab_rec_line_false);
		
		sendTabButton = (TextView) findViewById(R.id.message_tab_send_btn);
		sendLineActive = findViewById(R.id.message_tab_send_line_true);
		sendLineInactive = findViewById(R.id.message_tab_send_line_false);
		
		sysTabButton = (TextView) findViewById(R.id.message_tab_sys_btn);
		sysLineActive = findViewById(R.id.message_tab_sys_line_true);
		sysLineInactive = findViewById(R.id.message_tab_sys_line_false);
		
		recListView = (ListView) findViewById(R.id.message_rec_listview);
		bonusRecScrollView = (ScrollView) findViewById(R.id.message_bonus_rec_list_sv);
		sendListView =(ListView) findViewById(R.id.message_send_listview);
		sysListView = (ListView) findViewById(R.id.message_sys_listview);
		noneTipLayout = (LinearLayout) findViewById(R.id.none_tip_bg);
		noneTipText = (TextView) findViewById(R.id.none_tip_text);
	}
	
	/**
	 * 点击切换当前栏背景
	 * @param tab
	 */
	final void switchTab(final int tab) {
		// Hides any empty-list tip left over from the previous tab.
		noneTipLayout.setVisibility(View.GONE);
		// The order matters: an inactive style makes the other tabs' lists visible, and the active
		// call that follows hides them again. For example, going from tab 1 to 2 first shows the
		// send and system lists, then activating tab 2 hides the system list.
		if(tab != currentTab) {
			updateTabStyle(currentTab, false);
		}
		updateTabStyle(tab, true);
			
		currentTab = tab;
		updateListData(tab);
	}
	
	/**
	 * 设置状态(选中/未选中):标题文字、分割线、列表显示区域
	 * @param tab
	 * @param isCurrent
	 */
	private void updateTabStyle(final int tab, final boolean isCurrent) {
		// Besides the tab's own text colour and underline, each case sets all the list areas. The
		// active style shows this tab's area and hides the rest; the inactive style does the
		// reverse. Any other tab value changes nothing.
		final int color = isCurrent ? R.color.message_tab_text_true : R.color.message_tab_text_false;
		final int vis_active = isCurrent ? View.VISIBLE : View.GONE;
		final int vis_inactive = isCurrent ? View.GONE : View.VISIBLE;
		
		switch (tab) {
		case 1:
			recTabButton.setTextColor(getResources().getColor(color));
			recLineActive.setVisibility(vis_active);
			recLineInactive.setVisibility(vis_inactive);
			
			// The received tab owns two areas, the list and its scroll view, and both follow its
			// state.
			recListView.setVisibility(vis_active);
			bonusRecScrollView.setVisibility(vis_active);
			sendListView.setVisibility(vis_inactive);
			sysListView.setVisibility(vis_inactive);
			break;
			
		case 2:
			sendTabButton.setTextColor(getResources().getColor(color));
			sendLineActive.setVisibility(vis_active);
			sendLineInactive.setVisibility(vis_inactive);
			
			recListView.setVisibility(vis_inactive);
			bonusRecScrollView.setVisibility(vis_inactive);
			sendListView.setVisibility(vis_active);
			sysListView.setVisibility(vis_inactive);
			break;
			
		case 3:
			sysTabButton.setTextColor(getResources().getColor(color));
			sysLineActive.setVisibility(vis_active);
			sysLineInactive.setVisibility(vis_inactive);
			
			recListView.setVisibility(vis_inactive);
			bonusRecScrollView.setVisibility(vis_inactive);
			sendListView.setVisibility(vis_inactive);
			sysListView.setVisibility(vis_active);
			break;
		}
	}
	
	/**
	 * Field initialisers run at construction, before onCreate, so these listener and handler
	 * objects exist by the time bindListeners runs.
	 */
	private View.OnClickListener tabClickListener = new MessageTabClickListener(this);

	
	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);
	
	Handler messageHandler = new MessageHandler(this);

	private void bindListeners() {
		backButton.setOnClickListener(tabClickListener);
		recTabButton.setOnClickListener(tabClickListener);
		sendTabButton.setOnClickListener(tabClickListener);
		sysTabButton.setOnClickListener(tabClickListener);
		recListView.setOnItemClickListener(itemClickListener);
		sendListView.setOnItemClickListener(itemClickListener);
		sysListView.setOnItemClickListener(itemClickListener);
	}

	// *****************************************************************
	// **** 数据请求
	List<TrafficMessageRecBonus> recBonusList;
	MessageMyRecAdapter recBonusAdapter;
	/**
	 * Shows the loading dialog and starts one background loader for the given tab; each loader is
	 * handed this activity. Values other than 1 to 3 start nothing, and the method returns true in
	 * every case.
	 */
	private boolean updateListData(int which) {
		Log.i("hk.lin", "com.talletia.traffic.ui.MessageActivity.updateListData("+which+") 更新数据");
		switch(which) {
		case 1:
			// 获取接到的礼包数据
			LoadingDialog.getInstance(this).initLoading();
			new ReceivedBonusLoadThread(this).start();
			break;
			
		case 2:
			// 获取已发送礼包数据
			LoadingDialog.getInstance(this).initLoading();
			new Thread(new SentBonusLoadRunnable(this)).start();
			break;
			
		case 3:
			// 获取系统消息数据
			LoadingDialog.getInstance(this).initLoading();
			new Thread(new SystemMessageLoadRunnable(this)).start();
			break;
		}
		return true;
	}
	
    MessageMySendAdapter sendAdapter;
	SysMessageAdapter sysAdapter;
	List<MyBonusSend> sendBonusList;
	List<TrafficMessageSys> sysMessageList;
}
