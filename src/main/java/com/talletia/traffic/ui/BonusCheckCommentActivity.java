/*
 * Shows a list of comment messages and a delete mode for choosing and removing them. onResume
 * loads the list when a user is logged in: loadData clears the current messages, shows a loading
 * dialog and starts a worker thread, and refreshAdapter binds the messages to the adapter and
 * positions the list. enterDeleteMode shows the operation bar, clears the selection and relabels
 * the delete button. showDeleteDialog asks the user to confirm the selected count,
 * deleteSelectedMessages starts a delete thread, and restoreState leaves delete mode and reloads.
 * Whether the operation bar is shown is the delete-mode flag that updateSelectStatus2,
 * onBackPressed and the adapter's edit mode read.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CheckCommentMsgBean;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.bonus.CheckCommentMsgAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class BonusCheckCommentActivity extends BaseActivity {
   
	
	private TextView titleView;
	private TextView backView;
	private TextView deleteView;

	RelativeLayout emptyTipLayout;
	ImageView emptyTipImage;

	ListView messageListView;
	/**
	 * Inflated in initViews but added to the list as a header, so the load-more row sits above the
	 * messages.
	 */
	private View footerView;
	private LinearLayout loadMoreFooter;
	TextView loadMoreText;
	private ProgressBar loadMoreProgress;

	private View contentView;
	RelativeLayout operationTipLayout;//操作提示区

	private TextView selectTipView;//操作提示文本
	CheckBox allSelectCheckBox;//全选按钮
	CheckCommentMsgAdapter adapter;
	private final int editMode = 1;//删除消息模式标记
	private final int viewMode = 0;//查看消息模式标记

	int pageIndex;//最近查询消息的页号
	int pageSize;
	int retryCount;//记录消息加载重试请求次数
	long lastUpdateTime;
	int tailOffset;//ListView滑动到最底部的缓冲值
	private final int maxVisibleCount = 9;//ListView列表中可见列表项的最多条目数
	boolean footerEnabled = false;//判读底部控件是否可用的标记
	/**
	 * The load handlers and the delete, filter and load threads each receive this activity and
	 * read its fields directly.
	 */
	int selectedIndex = -1;
	boolean pendingRefresh = false;
	/**
	 * loadData returns early while this is true, so a second load cannot start over one in
	 * progress.
	 */
	boolean loading = false;//判断数据加载最否完成的标记

	ArrayList<CheckCommentMsgBean> messages = new ArrayList<CheckCommentMsgBean>();//存放接收到的消息
	List<CheckCommentMsgBean> messageList = new ArrayList<CheckCommentMsgBean>();
	boolean canLoadMore = true;
	String phoneNumber;//当前登录的手机号码

	MessageNotifier commentLoader;

	Handler loadHandler = new BonusCheckCommentLoadHandler(this);


	Handler refreshHandler = new BonusCheckCommentAdapterHandler(this);

	/**
	 * One listener is shared by the back, title and delete views and tells them apart itself.
	 */
	private View.OnClickListener clickListener = new BonusCheckCommentClickListener(this);
	
	private String getStringRes(int id) {
		return getResources().getString(id);
	}


	private void initSession() {
		ActivityStack.getInstance().addActivity(this);
	}

	/**
	 * Marks every message with comment type 2 as selected and adds its msgIndex to the adapter's
	 * selected-id list. The contains check keeps an id from being added twice when the same
	 * message is marked again.
	 */
	void markSelectedMessages(List<CheckCommentMsgBean> temp) {
		List<String> ids = adapter.getSelectedIds();
		for (CheckCommentMsgBean msg : temp) {
			if (msg.getCommentType() == 2) {
				msg.setSelectStatus(true);

				if (!ids.contains(msg.getMsgIndex())) {
					ids.add(msg.getMsgIndex());
				}
			}
		}
	}




	/**
	 * true shows the progress bar and the loading text and sets canLoadMore false, so a second
	 * load-more cannot begin; false restores the pull prompt and allows loading again.
	 */
	void setLoadingState(boolean footerState) {
		if (footerState) {
			loadMoreText.setText("加载中...");
			loadMoreProgress.setVisibility(View.VISIBLE);
			canLoadMore = false;
		} else {
			loadMoreText.setText("下拉加载更多");
			loadMoreProgress.setVisibility(View.GONE);
			canLoadMore = true;
		}
	}

	/**
	 * Nothing is loaded for a logged-out user. The MessageNotifier is created once and reused on
	 * later resumes.
	 */
	private void loadMessagesIfLogged() {
		if (ActivityStack.getInstance().isLoggedIn()) {
			phoneNumber = PhoneNumberUtil.getInstance().getPhoneNumber();
			if (commentLoader == null) {
				commentLoader = new MessageNotifier(this);
			}
			loadData();
		}
	}

	/**
	 * 全选或取消全选评论
	 */
	final void updateSelectStatus2(boolean isSelectAll) {
		// Works only in delete mode, which is when the operation bar is visible.
		if (adapter != null && messages != null && operationTipLayout.isShown()) {
			List<String> sids = adapter.getSelectedIds();
			// Returns early when the request would change nothing: selecting all when the
			// selected-id count already equals the adapter's selected-comment count, or clearing
			// when nothing is selected.
			if ((isSelectAll && sids.size() == adapter.getSelectedComments().size())
					|| (!isSelectAll && sids.size() == 0)) {
				return;
			}

			if (isSelectAll) {
				for (CheckCommentMsgBean msg : messages) {
					if (msg.getCommentType() == 2) {
						msg.setSelectStatus(isSelectAll);
						if (!sids.contains(msg.getMsgIndex())) {
							sids.add(msg.getMsgIndex());
						}
					}
				}
				Log.i("dev.log", "bonus check comment -->updateSelectStatus(true)");
				adapter.notifyDataSetChanged();
			} else {
				// Clearing happens only when every comment is selected; with a partial selection,
				// unchecking the box leaves the selection as it is.
				if (sids.size() == adapter.getSelectedComments().size()) {
					// 取消全选
					for (CheckCommentMsgBean msg : messages) {
						if (msg.getCommentType() == 2) {
							msg.setSelectStatus(isSelectAll);
						}
					}
					Log.i("dev.log", "bonus check comment  -->updateSelectStatus(false)");
					sids.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

  
	private void loadData() {
			
		if (loading)
				return;
			
			loading = true;
			
		// Dropping the adapter reference makes refreshAdapter build a new adapter for the reloaded
		// list instead of updating the old one.
		if (messages != null) {
			messages.clear();
			if (adapter != null) {
				adapter = null;
			}
		}
			loadMoreFooter.setVisibility(View.GONE);

			LoadingDialog.getInstance(this).initLoading();
			new Thread(new BonusCheckCommentLoadThread(this)).start();
	}

	  
	final void reloadMessages() {
		new BonusCheckCommentFilterThread(this).start();
	}

	/**
	 * A missing adapter is built anew and set on the list; otherwise the existing one is given the
	 * current messages and refreshed. Either way its edit mode follows the operation bar.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new CheckCommentMsgAdapter(this, messages, selectTipView, deleteView,
					allSelectCheckBox);
					adapter.setEditMode(operationTipLayout.isShown());// 设置是否是编辑状态						
					messageListView.setAdapter(adapter);
		} else {
			adapter.setEditMode(operationTipLayout.isShown());
			adapter.setComments(messages);
			adapter.notifyDataSetChanged();
		}

		// The footer is shown only once footerEnabled is set and the footer is still hidden.
		if (footerEnabled && !loadMoreFooter.isShown()) {
			loadMoreFooter.setVisibility(View.VISIBLE);
		}

		// With 1 to 9 messages the last one is selected, for example index 4 of 5. Otherwise the
		// position is size minus tailOffset, clamped at 0; for example 20 messages with tailOffset
		// 5 select index 15, and an empty list with tailOffset 0 selects 0.
		if (messages.size() > 0 && messages.size() <= maxVisibleCount) {
			messageListView.setSelection(messages.size() - 1);
		} else {
			int idx = messages.size() - tailOffset;
			messageListView.setSelection(idx < 0 ? 0 : idx);
		}
	}

	private void initViews() {

		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText("评论");
		backView = (TextView) findViewById(R.id.head_back);
		deleteView = (TextView) findViewById(R.id.head_delete);
		deleteView.setVisibility(View.VISIBLE);

		emptyTipLayout = (RelativeLayout) findViewById(R.id.none_tip_rl);
		emptyTipImage = (ImageView) findViewById(R.id.none_tip_img);

		messageListView = (ListView) findViewById(R.id.check_comment_msg_listview);
		footerView = getLayoutInflater().inflate(R.layout.priority_adjust_itemlist_footer, null);
		loadMoreFooter = (LinearLayout) footerView.findViewById(R.id.load_more_footer_ll);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_bonus);
		loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_bonus_progressBar);
		loadMoreText.setClickable(false);
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreFooter.setVisibility(View.GONE);
		messageListView.addHeaderView(footerView);

		// The adapter is built here before selectTipView and allSelectCheckBox are looked up a few
		// lines below, so it receives their values as they stand at this point.
		adapter = new CheckCommentMsgAdapter(this, messages, selectTipView, deleteView,
				allSelectCheckBox);
		messageListView.setAdapter(adapter);

		operationTipLayout = (RelativeLayout) findViewById(R.id.msg_opreation_tip);//底部操作区域
		operationTipLayout.setVisibility(View.GONE);

		selectTipView = (TextView) this.findViewById(R.id.msg_select_tip);
		allSelectCheckBox = (CheckBox) this.findViewById(R.id.all_select_checkbox);

	}
    
	private void bindClickListeners() {
		backView.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
		deleteView.setOnClickListener(clickListener);
		allSelectCheckBox.setOnCheckedChangeListener(new BonusCheckCommentCheckAllListener(this));
	}

	private void bindScrollListeners() {
		messageListView.setOnTouchListener(new BonusCheckCommentTouchListener(this));
		messageListView.setOnScrollListener(new BonusCheckCommentScrollListener(this));
	}


	 
	final void scrollToBottom() {
		// Selects the last adapter item only while the list is on screen and has items, so an
		// empty list is never given index -1.
		if (messageListView.isShown() && adapter != null && adapter.getCount() > 0) {
			int size = adapter.getCount();
			messageListView.setSelection(size - 1);
		}
	}

	  
	final void enterDeleteMode() {
		// The bar is made visible first because the next line derives the adapter's edit mode from
		// it.
		operationTipLayout.setVisibility(View.VISIBLE);
		adapter.setEditMode(operationTipLayout.isShown());// 设置是否是编辑状态
		adapter.clearSelectedIds();
		allSelectCheckBox.setChecked(false);
		adapter.notifyDataSetChanged();
		deleteView.setText("确认删除");
	}

	  
	private void exitDeleteMode() {
		// The adapter and messages are reset only when there are messages; the button label and
		// bar are reset in every case.
		if (adapter != null && messages != null && messages.size() != 0) {
			adapter.setEditMode(false);
			allSelectCheckBox.setChecked(false);
			adapter.getSelectedIds().clear();
			// 将所有评论状态设置为未选中状态
			for (CheckCommentMsgBean msg : messages) {
				msg.setSelectStatus(false);
			}
			adapter.notifyDataSetChanged();
		}
		deleteView.setText("删除记录");
		operationTipLayout.setVisibility(View.GONE);
	}

	


	  
	final void showDeleteDialog() {
		Dialog dialog = new Dialog(BonusCheckCommentActivity.this, R.style.alertdialog);
		dialog.setContentView(R.layout.msg_delete_dialog);
		dialog.setCanceledOnTouchOutside(false);
		// The dialog can be closed only through its confirm or cancel buttons, and each of their
		// listeners receives the dialog.
		dialog.setCancelable(false);
		dialog.show();

		TextView descTv = (TextView) dialog.findViewById(R.id.dialog_desc);
		Button btnConfirm = (Button) dialog.findViewById(R.id.button_confirm);
		Button btnCancel = (Button) dialog.findViewById(R.id.button_concel);

		// The "$" in the string resource is replaced by the number of selected ids, for example
		// "3" when three comments are selected.
		descTv.setText(getStringRes(R.string.msg_rec_delete_tip).replace("$",
				String.valueOf(adapter.getSelectedIds().size())));
		btnConfirm.setOnClickListener(new BonusCheckCommentConfirmListener(this, dialog));
		btnCancel.setOnClickListener(new BonusCheckCommentCancelListener(this, dialog));
	}

	/*
	 * 删除消息，只有在删除页面中才进行该操作
	 */
	 final void deleteSelectedMessages() {
		// With nothing to delete, the toast differs: "none selected" when messages exist,
		// otherwise "no messages".
		if (adapter == null || adapter.getSelectedIds().size() == 0) {
			if (adapter != null && adapter.getSelectedIds().size() == 0 && messages != null && messages.size() > 0) {
				Toast.makeText(BonusCheckCommentActivity.this,
						getString(R.string.msg_handle_none_selected_tip), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(BonusCheckCommentActivity.this,
						getString(R.string.msg_handle_none_msg_tip), Toast.LENGTH_SHORT).show();
			}
			return;
		}

		LoadingDialog.getInstance(this).initLoadingWithText(
				getStringRes(R.string.msg_handle_progress));
		new BonusCheckCommentDeleteThread(this).start();
	}

	 final void restoreState() {
		Log.i("dev.log", "data&View restore...");
		if (adapter != null) {
			adapter.setEditMode(false);
			allSelectCheckBox.setChecked(false);
			adapter.clearSelectedIds();
		}

		// loadData is skipped if a load is still running, but the delete label and the hidden
		// operation bar are reset either way.
		loadData();
		deleteView.setText("删除记录");
		operationTipLayout.setVisibility(View.GONE);

	}

	Handler callbackHandler = new BonusCheckCommentRestoreHandler(this);

	@Override
	public void onBackPressed() {
		// While in delete mode, back only leaves delete mode and does not close the screen.
		if (operationTipLayout.isShown()) {
			exitDeleteMode();
		} else {
			finish();
		}
	}

	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.check_comment_msg_view, null);
		setPendingExtra("BonusCheckCommentActivity", true);
		this.setContentView(contentView);

		initViews();
		bindClickListeners();
		bindScrollListeners();
		initSession();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the latest intent when the activity is reused.
		setIntent(intent);
	}

	  
	@Override
	protected void onResume() {
		super.onResume();

		// onResume runs on each return to the screen, so the list is reloaded and the report is
		// sent each time.
		ProbeStatistics.getInstance().report("02");
		loadMessagesIfLogged();// 添加判断是否已经登录，如果是pause跳转的话，则不会执行onCreate生命周期，所以onResume中添加该判断
	}
	 
}
