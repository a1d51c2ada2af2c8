/*
 * Shows the bonus messages the user has received and supports an edit mode for batch actions on
 * selected messages. The "operation_type" intent extra chooses the mode: -1, the value used when
 * the extra is missing, gives the normal view, which reloads through RltRecReloadThread under a
 * loading dialog and adds a header; any other value switches the adapter to select mode and loads
 * through RltRecListLoadThread. Every entry, through onCreate or onNewIntent, reads the type first
 * and then checks login. Only a logged-in user reaches restoreState; otherwise the session is
 * logged out, auto-login is turned off and LoginActivity is opened. Handlers, listeners and
 * threads all receive this activity and work on its package-visible fields.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.ui.bonus.ReceivedBonusAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

/**
 * @ClassName BonusRecRltRecActivity
 * @Description 已领红包
 * 
 */
public class BonusRecRltRecActivity extends BaseActivity {
	TextView titleView;
	ListView listView;
	ReceivedBonusAdapter adapter;

	List<TrafficMessageRecBonus> messages;
	RelativeLayout emptyLayout;
	ImageView emptyImage;
	MessagePopup recordLoader;

	// 删除相关
	RelativeLayout tipLayout;
	TextView selectTipView;
	RelativeLayout operationLayout;
	CheckBox selectAllCheckBox;
	TextView confirmView;
	int pendingCount;
	String userId;

	MessageNotifier alertHelper;
	/**
	 * -1 when the intent has no "operation_type"; restoreState treats any other value as edit
	 * mode.
	 */
	int operationType;
	boolean isEditStatus;
	private final int requestCode = 11;

	/**
	 * 根据资源id获取字符串
	 * @param resId
	 * @return
	 */
	String getResString(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * 显示删除对话框
	 */
	private void showDeleteDialog() {
		final Dialog dlg = new Dialog(this, R.style.alertdialog);
		dlg.setContentView(R.layout.msg_delete_dialog);
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.show();
		TextView dialogDesc = (TextView) dlg
				.findViewById(R.id.dialog_desc);
		Button confirmBtn = (Button) dlg.findViewById(R.id.button_confirm);
		Button cancelBtn = (Button) dlg.findViewById(R.id.button_concel);

		String msg = getResString(R.string.msg_rec_delete_tip);
		// String.replace swaps every "$" in the resource text for the count of selected ids, e.g.
		// 3 selected turns "$" into "3".
		msg = msg.replace("$", String.valueOf(adapter.getSelectedIds().size()));
		dialogDesc.setText(msg);

		// Both listeners receive the dialog so either button can close it; the dialog cannot be
		// dismissed by touch or back.
		confirmBtn.setOnClickListener(new RltRecConfirmDialogListener(this, dlg));
		cancelBtn.setOnClickListener(new RltRecDismissDialogListener(this, dlg));
	}

	/**
	 * 全选
	 * @param isSelected
	 */
	void updateSelectStatus4(boolean isSelected) {
		// Does nothing until both the adapter and the message list exist.
		if (adapter == null || messages == null) {
			return;
		}
		List<String> selectedIds = adapter.getSelectedIds();
		// Returns early when the requested state is already in place: everything selected when
		// selecting, or nothing selected when clearing.
		if (isSelected && selectedIds.size() == messages.size()
				|| !isSelected && selectedIds.size() == 0) {
			return;
		}
		if (isSelected) {
			for (TrafficMessageRecBonus msg : messages) {
				msg.setSelectStatus(isSelected);
				// The contains check keeps ids unique, e.g. with 5 messages and 2 already selected
				// the list ends with exactly 5 ids.
				if (!selectedIds.contains(msg.getMsgindex())) 
					selectedIds.add(msg.getMsgindex());
			}
			Log.i("lin.chen",
					"bonus recieve msg -->updateSelectStatus(true)");
			// The adapter is given the new count before it redraws.
			adapter.updateSelectionUi(selectedIds.size());
			adapter.notifyDataSetChanged();
		} else if (!isSelected) {
			// Clearing only goes ahead when every message is selected; a partial selection is left
			// unchanged.
			if (selectedIds.size() != messages.size())
				return;
			for (TrafficMessageRecBonus msg : messages) {
				msg.setSelectStatus(isSelected);
			}
			Log.i("lin.chen",
					"bonus recieve msg -->updateSelectStatus(false)");
			selectedIds.clear();
			adapter.updateSelectionUi(selectedIds.size());
			adapter.notifyDataSetChanged();
		}
	}

	Handler dataHandler = new RltRecOperationHandler(this);

	private View.OnClickListener clickListener = new RltRecClickListener(this);

	Handler deleteHandler = new RltRecResultHandler(this);
	Handler operationHandler = new RltRecListHandler(this);

	/**
	 * 读取设置类型
	 */
	private void readOperationType(){
		Intent intent = this.getIntent();
		operationType = intent.getIntExtra("operation_type", -1);
		Log.i("lin.chen", "MsgRecAct-->showType:"+ operationType);
	}

	/**
	 * 处理已收消息操作(有设置的删除)
	 * @param operation_type
	 */
	final void handleOperation(int operation_type) {
		// Stops with a toast when there is no adapter or nothing is selected.
		if (adapter != null && adapter.getSelectedIds().size() == 0 ||
				adapter == null) {
			// The "none selected" tip is shown only when messages exist but none is picked; with
			// no adapter or no messages the "no messages" tip is shown instead.
			if (adapter != null && adapter.getSelectedIds().size() == 0 && messages != null && messages.size() > 0) {
				Toast.makeText(BonusRecRltRecActivity.this,
						getString(R.string.msg_handle_none_selected_tip),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(BonusRecRltRecActivity.this,
						getString(R.string.msg_handle_none_msg_tip),
						Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// Type 1 asks for confirmation before deleting; any other type runs the batch thread at
		// once behind a loading dialog with progress text.
		if (operation_type == 1) {// 删除
			showDeleteDialog();
		} else {// 标已读or取消标已读
			LoadingDialog.getInstance(BonusRecRltRecActivity.this)
			.initLoadingWithText(getResString(R.string.msg_handle_progress));
			Thread operationThread = new RltRecBatchOperationThread(this);
			operationThread.start();
		}
	}

	/**
	 * 检查登录状态，未登录时跳转登录页
	 */
	private void checkLogin(){
		if (ActivityStack.getInstance().isLoggedIn()) {
			// userId is set before restoreState so it is available to the loading threads that
			// restoreState starts.
			userId = PhoneNumberUtil.getInstance().getLocalNumber();
			restoreState();
		} else {
			ActivityStack.getInstance().logout();
			SharedPreferences sharedPreferences = this.getSharedPreferences("traffic_bonus_mobile", MODE_PRIVATE);
			// commit writes the preference synchronously, before LoginActivity starts.
			sharedPreferences.edit().putBoolean("AutoLoginCK", false).commit();
			Intent intent = new Intent(this, LoginActivity.class);
			// The extra marks this screen as the one that sent the user to login.
			intent.putExtra("BonusRecRltRecActivity", true);
			startActivity(intent);
		}
	}

	/**
	 * 恢复状态
	 */
	final void restoreState() {
		Log.i("lin.chen", "data&View restore...");
		isEditStatus = operationType != -1 ? true : false;

		Log.i("lin.chen", "isEditStatus:"+isEditStatus);
		if (adapter != null) {
			// On a repeat entry with an existing adapter, the selection mode follows the new type
			// and the earlier selection and check box are cleared.
			adapter.setSelectMode(operationType != -1 ? true : false);
			selectAllCheckBox.setChecked(false);
			adapter.getSelectedIds().clear();
		}

		if (isEditStatus) {
			// The adapter is detached so old rows are not shown while the edit-mode list loads.
			listView.setAdapter(null);
			Thread loadThread = new RltRecListLoadThread(this);
			loadThread.start();
		} else {
			loadMessages();
			// The header count check keeps the header from being added again when restoreState
			// runs a second time.
			if (listView.getHeaderViewsCount() == 0) {
				View headerView = LayoutInflater.from(this).inflate(
						R.layout.message_myrec_header, null);
				listView.addHeaderView(headerView, null, false);
			}
			operationLayout.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.GONE);
			confirmView.setVisibility(View.GONE);

			titleView.setText(getResString(R.string.mc_my_rec_message));
		}
	}

	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.message_back_tv);
		TextView labelView = (TextView) findViewById(R.id.message_title);
		labelView.setText("领红包");

		listView = (ListView) findViewById(R.id.message_rec_listview);
		emptyLayout = (RelativeLayout) findViewById(R.id.msg_empty_rl);
		emptyImage = (ImageView) findViewById(R.id.none_tip_img);
		// dataHandler is a field initialized during construction, so it is already non-null when
		// this runs.
		recordLoader = new MessagePopup(this, dataHandler);

		tipLayout = (RelativeLayout) findViewById(R.id.msg_opreation_tip);
		tipLayout.setVisibility(View.GONE);
		operationLayout = (RelativeLayout) findViewById(R.id.msg_operation);
		selectTipView = (TextView) findViewById(R.id.msg_select_tip);
		confirmView = (TextView) findViewById(R.id.msg_operation_confirm);
		selectAllCheckBox = (CheckBox) findViewById(R.id.all_select_checkbox);

	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		titleView.setOnClickListener(clickListener);
		operationLayout.setOnClickListener(clickListener);
		confirmView.setOnClickListener(clickListener);
		// Unchecked before the listener is attached, so this reset fires no callback.
		selectAllCheckBox.setChecked(false);

		selectAllCheckBox.setOnCheckedChangeListener(new RltRecCheckedChangeListener(this));
	}

	/**
	 * 全选
	 */
	final void selectAll() {
		// Only turns on select mode; it marks no message as selected.
		if (adapter == null || messages == null || messages.size() == 0)
			return;
		adapter.setSelectMode(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载消息
	 */
	private void loadMessages() {
		emptyLayout.setVisibility(View.GONE);
		LoadingDialog.getInstance(this).initLoading();
		Thread recThread = new RltRecReloadThread(this);
		recThread.start();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);
		setContentView(R.layout.message_myrec_layout);
		alertHelper = new MessageNotifier(this);
		initViews();
		bindListeners();
		readOperationType();
		// readOperationType must come first because restoreState, reached through checkLogin,
		// reads operationType.
		checkLogin();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent in readOperationType return the new intent's extras.
		setIntent(intent);
		readOperationType();
		checkLogin();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
