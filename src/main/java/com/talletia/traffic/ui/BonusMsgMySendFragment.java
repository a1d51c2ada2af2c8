/*
 * Shows the user's sent messages as a list inside a tab, with a padded spacer row on top so the
 * rows start headHeight pixels down. onCreateView binds the views and listeners and, when the user
 * is logged in, calls restoreData, which hides the empty view, shows a loading dialog and starts
 * MySendLoadThread on a new thread with this fragment. Selection lives in two places: the
 * adapter's selected-id list and each MyBonusSend's select flag. selectAll, resetView and
 * restoreData keep these two in step and return the bottom bar to its normal state.
 * handleOperation either opens a delete confirmation dialog or starts MySendRequestThread, and
 * onScroll passes scroll events on to the inherited scrollListener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.tablv.lib.TabBaseFragment;
import com.talletia.traffic.ui.bonus.MessageMySendAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

public class BonusMsgMySendFragment extends TabBaseFragment implements
		AbsListView.OnScrollListener {

	/**
	 * Set by onScroll when every list row, header included, fits on screen; while it is set,
	 * onTabSelected leaves the scroll position alone.
	 */
	private boolean scrollLocked = false;

	/**
	 * Top padding in pixels for the spacer header and the empty image, read from the "head_height"
	 * argument before initViews uses it.
	 */
	private int headHeight = 0;

	/**
	 * Last state given to onScrollStateChanged; onScroll forwards events while this is not
	 * SCROLL_STATE_IDLE.
	 */
	private int scrollState = 0;

	/**
	 * Spacer added as the list's only header, so it takes adapter position 0 and the data rows
	 * start at position 1.
	 */
	private View headerView = null;

	private final String ownerTag = "msg.dev";

	private final int msgTypeCode = 12;

	RelativeLayout operationTipLayout;
	TextView selectTipText;
	RelativeLayout operationLayout;
	TextView confirmText;
	TextView backText;
	ListView messageListView;
	ImageView emptyImage;
	RelativeLayout emptyLayout;
	CheckBox selectAllCheckBox;
	int selectedCount;
	MessageMySendAdapter adapter;
	List<MyBonusSend> sendList;
	String userId;

	MessagePopup messageHelper;

	FragmentActivity hostActivity;

	private View rootView;
	MessageNotifier progressDialog;

	/**
	 * Keeps headHeight in the arguments Bundle so onCreateView can read it again when the
	 * framework recreates the fragment.
	 */
	public static BonusMsgMySendFragment newInstance(int headHeight) {
		final BonusMsgMySendFragment f = new BonusMsgMySendFragment();

		final Bundle b = new Bundle();
		b.putInt("head_height", headHeight);
		f.setArguments(b);

		return f;
	}

	public List<MyBonusSend> getSendList() {
		return sendList;
	}

	@Override
	public void onTabSelected(int headHeight) {
		// Places position 1, the first row after the header, headHeight pixels from the top. With
		// headHeight 0 it only jumps while the header is still the first visible row, so a list
		// already scrolled to, say, row 4 stays put.
		if (!scrollLocked && messageListView != null
				&& (headHeight != 0 || messageListView.getFirstVisiblePosition() < 1))
			messageListView.setSelectionFromTop(1, headHeight);
	}

	private ActionCallback cb;

	public void setCallback(ActionCallback callback) {
		cb = callback;
	}

	public void resetIfShown() {
		if (operationTipLayout.isShown()) {
			resetView();
		}
	}

	@Override
	public void onTabUnselected(int headHeight) {
		if (null != headerView) {
			// Reapplies the padding so the spacer matches the height passed in by the tab host.
			headerView.setPadding(0, headHeight, 0, 0);
		}
	}

	/**
	 * These listeners and handlers are built at field initialisation, each given this fragment.
	 * They are not imported, so they are in this package and can reach package-private fields such
	 * as adapter, sendList and handler.
	 */
	private Handler selectHandler = new MySendModeHandler(this);

	private View.OnClickListener clickListener = new MySendClickListener(this);

	Handler operationHandler = new MySendRestoreHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new MySendItemClickListener(this);

	Handler handler = new MySendListHandler(this);

	private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean checked) {
			// Only the select-all checkbox is handled, and only once an adapter exists.
			switch (button.getId()) {
			case R.id.all_select_checkbox:
				if (adapter != null)
					selectAll(checked);
				break;
			default:
				break;
			}
		}
	};

 	/**
 	 * Brings the item flags and the adapter's id list in line with the checkbox, and returns early
 	 * when they already match, such as checking with 5 of 5 selected. Checking adds only the
 	 * msgindex values that are missing, so 3 of 5 becomes 5 with no duplicates. Unchecking clears
 	 * only when every item is selected, so with 3 of 5 selected nothing changes and a manual
 	 * partial selection is kept.
 	 */
 	void selectAll(boolean check) {
 		if (adapter != null && sendList != null) {
 			List<String> list = adapter.getSelectedIds();
 			if (check && list.size() == sendList.size()
 					|| !check && list.size() == 0) {
 				return;
 			}
 			if (check) {
 				Log.i(ownerTag, "bonussendlist.size()--->" + sendList.size());
 				for (MyBonusSend msg : sendList) {
 					msg.setSelectStatus(check);
 					if (!list.contains(msg.getMsgindex()))
 						list.add(msg.getMsgindex());
 				}
 				adapter.updateSelectCount(list.size());
 				adapter.notifyDataSetChanged();
 			} else {
 				if (list.size() == sendList.size()) {
 					for (MyBonusSend msg : sendList) {
 						msg.setSelectStatus(check);
 					}
 					list.clear();
 					adapter.updateSelectCount(list.size());
 					adapter.notifyDataSetChanged();
 				}
 			}
 		}	
 	}

	/**
	 * The dialog cannot be cancelled by touch or back, so it closes only through the confirm or
	 * cancel listener, each of which receives the dialog. The "$" in the tip becomes the selected
	 * count, so 3 selected ids show "3". It is only reached after handleOperation has found at
	 * least one selected id.
	 */
	private void showDeleteDialog() {
		final Dialog appDialog = new Dialog(hostActivity, R.style.alertdialog);
		appDialog.setContentView(R.layout.msg_delete_dialog);
		appDialog.setCanceledOnTouchOutside(false);
		appDialog.setCancelable(false);
		appDialog.show();

		TextView text = (TextView) appDialog.findViewById(R.id.dialog_desc);
		Button confirmButton = (Button) appDialog
				.findViewById(R.id.button_confirm);
		Button concelButton = (Button) appDialog.findViewById(R.id.button_concel);
		text.setText(loadString(R.string.msg_send_delete_tip).replace("$",
				String.valueOf(adapter.getSelectedIds().size())));
		confirmButton.setOnClickListener(new MySendConfirmListener(this, appDialog));
		concelButton.setOnClickListener(new MySendDismissListener(this, appDialog));
	}

	final String loadString(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * Leaves selection mode and reloads the list through loadListData, then sets the bottom bar
	 * and title back to normal. Unlike resetView, it reloads even when the list is null or empty.
	 */
	final void restoreData() {
		Log.i(ownerTag, "data&View restore...");

		if (adapter != null) {
			adapter.setSelectMode(false);
			// The checked listener is already attached, so this calls selectAll(false), which
			// clears the item flags only when every item was selected; the next line empties the
			// id list in every case.
			selectAllCheckBox.setChecked(false);
			adapter.getSelectedIds().clear();
		}

		loadListData();

		operationLayout.setVisibility(View.VISIBLE);
		operationTipLayout.setVisibility(View.GONE);
		confirmText.setVisibility(View.GONE);
		backText.setText(loadString(R.string.mc_my_send_message));
	}

	/**
	 * Clears the selection in memory without reloading: select mode, checkbox, ids and each item's
	 * flag, then redraws. This step is skipped for a null or empty list, but the bar and title are
	 * reset either way.
	 */
	private void resetView() {
		if (adapter != null && sendList != null && sendList.size() != 0) {
			adapter.setSelectMode(false);
			selectAllCheckBox.setChecked(false);
			adapter.getSelectedIds().clear();

			for (MyBonusSend msg : sendList) {
				msg.setSelectStatus(false);
			}
			adapter.notifyDataSetChanged();
		}

		operationLayout.setVisibility(View.VISIBLE);
		operationTipLayout.setVisibility(View.GONE);
		confirmText.setVisibility(View.GONE);
		backText.setText(loadString(R.string.mc_my_send_message));
	}

	// op 为 1 时删除，否则执行其他操作
	final void handleOperation(int op) {
		// The two toasts tell apart "rows exist but none are selected"
		// (msg_handle_none_selected_tip) and "no adapter, or a null or empty list"
		// (msg_handle_none_msg_tip).
		if (adapter == null || adapter.getSelectedIds().size() == 0) {
			if (adapter != null && adapter.getSelectedIds().size() == 0 && sendList != null && sendList.size() > 0)
				Toast.makeText(hostActivity,
						getString(R.string.msg_handle_none_selected_tip),
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(hostActivity,
						getString(R.string.msg_handle_none_msg_tip),
						Toast.LENGTH_SHORT).show();
		} else if (op == 1) {
			// Deletion waits for the dialog's confirm button.
			showDeleteDialog();
		} else {
			// Any op other than 1 shows loading text and runs MySendRequestThread off the main
			// thread.
			LoadingDialog.getInstance(hostActivity).initLoadingWithText(
					loadString(R.string.msg_handle_progress));
			new MySendRequestThread(this).start();
		}
	}

	// 绑定控件
	private void initViews() {
		rootView.findViewById(R.id.message_header_rl).setVisibility(View.GONE);
		backText = (TextView) rootView.findViewById(R.id.message_back_tv);

		messageListView = (ListView) rootView
				.findViewById(R.id.message_send_listview);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.msg_empty_rl);

		emptyImage = (ImageView) rootView.findViewById(R.id.none_tip_img);
		// Pushes the empty image down by headHeight, the same offset as the list rows.
		emptyImage.setPadding(0, headHeight, 0, 0);

		messageHelper = new MessagePopup(hostActivity, selectHandler);

		operationTipLayout = (RelativeLayout) rootView
				.findViewById(R.id.msg_opreation_tip);
		operationTipLayout.setVisibility(View.GONE);
		operationLayout = (RelativeLayout) rootView
				.findViewById(R.id.msg_operation);
		selectTipText = (TextView) rootView.findViewById(R.id.msg_select_tip);
		confirmText = (TextView) rootView
				.findViewById(R.id.msg_operation_confirm);
		selectAllCheckBox = (CheckBox) rootView
				.findViewById(R.id.all_select_checkbox);
		// The list is passed as parent only to produce layout params (attachToRoot is false);
		// addHeaderView then puts the spacer at position 0.
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.msg_view_head_holder, messageListView, false);
		headerView.setPadding(0, headHeight, 0, 0);
		messageListView.addHeaderView(headerView);
		messageListView.setOnScrollListener(this);
		if (scrollListener != null)
			scrollListener.onScrollStopped();
	}

	// 绑定监听事件
	private void bindListeners() {
		backText.setOnClickListener(clickListener);

		messageListView.setOnItemClickListener(itemClickListener);

		operationLayout.setOnClickListener(clickListener);

		confirmText.setOnClickListener(clickListener);

		// Unchecked before the listener is attached, so this first state does not call selectAll.
		selectAllCheckBox.setChecked(false);
		selectAllCheckBox.setOnCheckedChangeListener(checkedListener);

	}

	// 进入多选模式
	final void selectAllItems() {
		// Only switches on select mode, with no item marked; nothing happens when the list is null
		// or empty.
		if (adapter != null && sendList != null && sendList.size() != 0) {
			adapter.setSelectMode(true);
			adapter.notifyDataSetChanged();
		}
	}

	// 加载消息列表
	private void loadListData() {
		Log.i("list.dev", "com.talletia.traffic.ui.MessageMySendActivity.updateListData() 更新数据");
		// The empty view stays hidden while loading.
		emptyLayout.setVisibility(View.GONE);
		// The loading dialog is shown before the load thread, which receives this fragment,
		// starts.
		LoadingDialog.getInstance(hostActivity).initLoading();
		new Thread(new MySendLoadThread(this)).start();
	}

	/**
	 * When not logged in, userId stays null and no load starts.
	 */
	private void loadIfLoggedIn() {
		if (ActivityStack.getInstance().isLoggedIn()) {
			userId = PhoneNumberUtil.getInstance().getPhoneNumber();
			restoreData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(ownerTag, "BonusMsgMySendFragment-->onCreateView()");
		hostActivity = getActivity();
		// Read before initViews, which pads the spacer and the empty image with it.
		headHeight = getArguments().getInt("head_height");
		ActivityStack.getInstance().addActivity(hostActivity);
		progressDialog = new MessageNotifier(hostActivity);
		// Inflated with no parent; the fragment framework attaches the returned view.
		rootView = inflater.inflate(R.layout.message_mysend_layout, null);
		initViews();
		bindListeners();
		loadIfLoggedIn();
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// totalItemCount counts the header, so more than 1 means at least one data row; with the
		// header and 3 rows all visible, 4 equals 4, so the list is locked and the event
		// forwarded. If this happens mid-scroll, the check below forwards it a second time.
		if (visibleItemCount == totalItemCount && totalItemCount > 1) {
			if (scrollListener != null)
				scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
						totalItemCount);
			scrollLocked = true;
		} else {
			scrollLocked = false;
		}

		if (scrollListener != null && scrollState != SCROLL_STATE_IDLE)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored for onScroll, which forwards only while the list is moving.
		this.scrollState = scrollState;
	}
}
