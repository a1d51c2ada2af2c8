/*
 * Shows system messages as a list inside a tab, padded by headHeight from a spacer header, and
 * lets the user select several messages. onCreateView binds the views and listeners and, when the
 * user is logged in, calls restoreData, which hides the empty view, shows a loading dialog and
 * starts SysLoadThread. Selection is kept both in the adapter's selected-id list and in each
 * TrafficMessageSys flag, and selectAll, resetView and restoreData keep the two aligned.
 * handleOperation opens a delete confirmation or starts SysRequestThread, updateClickedStatus
 * starts SysMarkReadThread, and onScroll forwards scroll events to the inherited scrollListener.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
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
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.tablv.lib.TabBaseFragment;
import com.talletia.traffic.ui.bonus.SysMessageAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

public class BonusMsgSysFragment extends TabBaseFragment implements AbsListView.OnScrollListener {
	/**
	 * Becomes true in onScroll when all rows, header included, are visible; onTabSelected then
	 * does not reposition the list.
	 */
	private boolean scrollLocked = false;

	/**
	 * Pixel padding for the spacer header and empty image, taken from the "head_height" argument
	 * before initViews runs.
	 */
	private int headHeight = 0;

	/**
	 * Latest state from onScrollStateChanged; onScroll forwards while it is not SCROLL_STATE_IDLE.
	 */
	private int scrollState = 0;

	/**
	 * The list's single header, so the first system message is at adapter position 1.
	 */
	private View headerView = null;

	private final int deleteRequestCode = 13;
	private final int readRequestCode = 14;

	RelativeLayout operationTipLayout;
	TextView selectTipText;
	RelativeLayout operationLayout;
	TextView confirmText;
	TextView backText;
	ListView messageListView;
	ImageView emptyImage;
	RelativeLayout emptyLayout;
	CheckBox selectAllCheckBox;
	int clickedSysPosition;
	int selectedCount;
	SysMessageAdapter adapter;
	List<TrafficMessageSys> sysList;
	String userId;

	MessagePopup messageOperationHelper;

	FragmentActivity hostActivity;

	private View rootView;
	MessageNotifier progressDialog;

	/**
	 * Stores headHeight in the arguments, which onCreateView reads back, also when the framework
	 * recreates the fragment.
	 */
	public static BonusMsgSysFragment newInstance(int headHeight) {
		final BonusMsgSysFragment f = new BonusMsgSysFragment();

		final Bundle b = new Bundle();
		b.putInt("head_height", headHeight);
		f.setArguments(b);

		return f;
	}

	public List<TrafficMessageSys> getSysList() {
		return sysList;
	}

	@Override
	public void onTabSelected(int headHeight) {
		// Moves position 1, the first message, to headHeight pixels below the top. When headHeight
		// is 0 this only happens while the header is the first visible row, so a list scrolled
		// down to row 4 keeps its place.
		if (!scrollLocked && messageListView != null
				&& (headHeight != 0 || messageListView.getFirstVisiblePosition() < 1))
			messageListView.setSelectionFromTop(1, headHeight);
	}

	ActionCallback callback;

	public void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

	public void resetIfShown() {
		// When the tip layout and its ancestors are visible, selection is cleared; otherwise
		// BonusHomeActivity is started.
		if (operationTipLayout.isShown()) {
			resetView();
		} else {
			startActivity(new Intent(hostActivity,
					BonusHomeActivity.class));
		}
	}

	@Override
	public void onTabUnselected(int headHeight) {
		// Keeps the spacer padding equal to the height given by the tab host.
		if (null != headerView) {
			headerView.setPadding(0, headHeight, 0, 0);
		}
	}

	/**
	 * Each helper below gets this fragment and lives in this package (none is imported), so it can
	 * use package-private members such as adapter, sysList, clickedSysPosition and handler.
	 */
	private Handler selectHandler = new SysModeHandler(this);

	private View.OnClickListener clickListener = new SysMsgClickListener(this);

	Handler operationHandler = new SysRestoreHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new SysItemClickListener(this);

	Handler handler = new SysListHandler(this);

	private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean checked) {
			// Reacts only to the select-all checkbox, and only once an adapter exists.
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
	 * Aligns the item flags and the adapter's id list with the checkbox, returning early when
	 * nothing would change, for example unchecking with 0 selected. Checking adds only missing
	 * msgindex values, so 2 of 6 becomes 6 without duplicates. Unchecking clears only when all are
	 * selected, so 2 of 6 stays 2 of 6.
	 */
	void selectAll(boolean check) {
		if (adapter != null && sysList != null) {
			List<String> list = adapter.getSelectedIds();
			if (check && list.size() == sysList.size()
					|| !check && list.size() == 0) {
				return;
			}
			if (check) {
				Log.i("msg.dev", "bonussendlist.size()--->" + sysList.size());
				for (TrafficMessageSys msg : sysList) {
					msg.setSelectStatus(check);
					if (!list.contains(msg.getMsgindex()))
						list.add(msg.getMsgindex());
				}
				adapter.updateSelectCount(list.size());
				adapter.notifyDataSetChanged();
			} else {
				if (list.size() == sysList.size()) {
					for (TrafficMessageSys msg : sysList) {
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
	 * The dialog ignores outside touches and back, so only the confirm or cancel listener closes
	 * it; both receive the dialog. "$" in msg_sys_delete_tip becomes the selected count, e.g. "4"
	 * for four ids.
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
		text.setText(loadString(R.string.msg_sys_delete_tip).replace("$",
				String.valueOf(adapter.getSelectedIds().size())));
		confirmButton.setOnClickListener(new SysConfirmListener(this, appDialog));
		concelButton.setOnClickListener(new SysDismissListener(this, appDialog));
	}

	final String loadString(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * Drops selection mode, then reloads the messages through loadListData and sets the bar and
	 * title back to normal, even when the list is null or empty.
	 */
	final void restoreData() {
		Log.i("msg.dev", "data&View restore...");
		if (adapter != null) {
			adapter.setSelectMode(false);
			// The checked listener is attached, so this runs selectAll(false), which clears item
			// flags only when all items were selected; the id list is cleared on the next line
			// regardless.
			selectAllCheckBox.setChecked(false);
			adapter.getSelectedIds().clear();
		}
		loadListData();
		operationLayout.setVisibility(View.VISIBLE);
		operationTipLayout.setVisibility(View.GONE);
		confirmText.setVisibility(View.GONE);
		backText.setText(loadString(R.string.message_sys_title));
	}

	/**
	 * Clears the selection in memory without reloading, and only for a non-empty list; the bottom
	 * bar and title are reset whatever the list holds.
	 */
	private void resetView() {
		if (adapter != null && sysList != null && sysList.size() != 0) {
			adapter.setSelectMode(false);
			selectAllCheckBox.setChecked(false);
			adapter.getSelectedIds().clear();

			for (TrafficMessageSys msg : sysList) {
				msg.setSelectStatus(false);
			}
			adapter.notifyDataSetChanged();
		}

		operationLayout.setVisibility(View.VISIBLE);
		operationTipLayout.setVisibility(View.GONE);
		confirmText.setVisibility(View.GONE);
		backText.setText(loadString(R.string.message_sys_title));
	}

	// op 为 1 时删除，否则执行其他操作
	final void handleOperation(int op) {
		if (adapter == null || adapter.getSelectedIds().size() == 0) {
			// none_selected_tip is shown when messages exist but none is selected; none_msg_tip
			// covers a missing adapter or a null or empty list.
			if (adapter != null && adapter.getSelectedIds().size() == 0 && sysList != null && sysList.size() > 0)
				Toast.makeText(hostActivity,
						getString(R.string.msg_handle_none_selected_tip),
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(hostActivity,
						getString(R.string.msg_handle_none_msg_tip),
						Toast.LENGTH_SHORT).show();
		} else if (op == 1) {
			// Deletion only goes ahead from the dialog's confirm button.
			showDeleteDialog();
		} else {
			// Any op other than 1 shows progress text and runs SysRequestThread in the background.
			LoadingDialog.getInstance(hostActivity).initLoadingWithText(
					loadString(R.string.msg_handle_progress));
			new SysRequestThread(this).start();
		}
	}

	// 绑定控件
	private void initViews() {
		rootView.findViewById(R.id.message_header_rl).setVisibility(View.GONE);
		backText = (TextView) rootView.findViewById(R.id.message_back_tv);
		messageListView = (ListView) rootView
				.findViewById(R.id.message_sys_listview);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.msg_empty_rl);

		emptyImage = (ImageView) rootView.findViewById(R.id.none_tip_img);
		// Shifts the empty image down by headHeight to line up with the list rows.
		emptyImage.setPadding(0, headHeight, 0, 0);

		messageOperationHelper = new MessagePopup(hostActivity, selectHandler);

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

		// The list is passed only to get the right layout params; attachToRoot false leaves adding
		// it to addHeaderView, which makes it position 0.
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.msg_view_head_holder, messageListView, false);
		headerView.setPadding(0, headHeight, 0, 0);
		messageListView.addHeaderView(headerView);
		messageListView.setOnScrollListener(this);
		if (null != scrollListener)
			scrollListener.onScrollStopped();
	}

	// 绑定监听事件
	private void bindListeners() {

		backText.setOnClickListener(clickListener);

		messageListView.setOnItemClickListener(itemClickListener);

		operationLayout.setOnClickListener(clickListener);

		confirmText.setOnClickListener(clickListener);

		// Cleared before the listener is attached, so setting up the view does not trigger
		// selectAll.
		selectAllCheckBox.setChecked(false);
		selectAllCheckBox.setOnCheckedChangeListener(checkedListener);

	}

	// 进入多选模式
	final void selectAllItems() {
		// Turns on select mode without marking any item; skipped when there is nothing to show.
		if (adapter != null && sysList != null && sysList.size() != 0) {
			adapter.setSelectMode(true);
			adapter.notifyDataSetChanged();
		}
	}

	// 更新消息状态
	final void updateClickedStatus() {
		Log.i("sys.dev", "com.talletia.traffic.ui.MessageSysActivity.updateClickedSysMsgStatus() 更新点击的系统消息数据");
		// Shows loading before SysMarkReadThread, which gets this fragment, starts.
		LoadingDialog.getInstance(hostActivity).initLoading();
		new Thread(new SysMarkReadThread(this)).start();
	}

	// 加载消息列表
	private void loadListData() {
		Log.i("list.dev", "com.talletia.traffic.ui.MessageSysActivity.updateListData() 更新数据");
		emptyLayout.setVisibility(View.GONE);
		// Loading is shown first, then SysLoadThread runs with this fragment.
		LoadingDialog.getInstance(hostActivity).initLoading();
		new Thread(new SysLoadThread(this)).start();

	}

	private void loadIfLoggedIn() {
		// If not logged in, userId stays null and nothing is loaded.
		if (ActivityStack.getInstance().isLoggedIn()) {
			userId = PhoneNumberUtil.getInstance().getPhoneNumber();
			restoreData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		hostActivity = getActivity();
		ActivityStack.getInstance().addActivity(hostActivity);
		// Must come before initViews, which applies headHeight as padding.
		headHeight = getArguments().getInt("head_height");
		progressDialog = new MessageNotifier(hostActivity);
		rootView = inflater.inflate(R.layout.message_sys_layout, null);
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
		// totalItemCount includes the header, so more than 1 means at least one message; with
		// header plus 2 messages all visible (3 equals 3) the list is locked and the event
		// forwarded, and mid-scroll the check below forwards it again.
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
		// Recorded so onScroll forwards only while the list is scrolling.
		this.scrollState = scrollState;
	}
}
