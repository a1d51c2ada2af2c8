/*
 * Lists the user's received bonus messages and lets them be selected and handled in bulk. On each
 * resume the operation_type extra picks the mode. -1, or no extra, shows the normal list with a
 * header; any other value puts the adapter into edit mode and fills the list from a cache thread.
 * Selection lives in the adapter's id list and in each item's select flag, which
 * updateSelectStatus6 keeps in step. handleOperation then confirms a delete through a dialog (type
 * 1) or runs a request thread behind a loading text. Users who are not logged in are sent to
 * LoginActivity.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.ui.bonus.MessageMyRecAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

public class MessageMyRecActivity extends BaseActivity {
    
    private final int requestCode = 11;
    
    MessageNotifier loadingDialog;

    @Override
    public void onBackPressed() {
        // finish() removes this screen from the back stack before the home activity starts with
        // home_tab_set set to -1.
        finish();
        Intent intent = new Intent();
		intent.setClass(this, BonusHomeFragmentActivity.class);
		intent.putExtra("home_tab_set", -1);
		startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.message_myrec_layout);
        Log.i("hk.lin", "com.talletia.traffic.ui.MessageMyRecActivity.onCreate()");
        
        loadingDialog = new MessageNotifier(this);
        
        bindViews();
        bindListeners();
        
        // The mode is read here and again in onNewIntent, so restoreViews in onResume always sees
        // the latest intent's mode.
        readOperationType();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() in readOperationType returns the new
        // extras, not the ones from the first launch.
        setIntent(intent);
        
        readOperationType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt only for a logged-in user. Otherwise the session is ended, the
        // auto-login flag is saved as false, and LoginActivity opens.
        if (ActivityStack.getInstance().isLoggedIn()) {         
            userAccount = PhoneNumberUtil.getInstance().getPhoneNumber();

            Log.i("hk.lin", "com.talletia.traffic.ui.MessageMyRecActivity.onResume()");
            
            // data&view restore
            restoreViews();
        } else {
            ActivityStack.getInstance().logout();
            SharedPreferences sp = this.getSharedPreferences("traffic_bonus_mobile",
                                                             MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putBoolean("AutoLoginCK", false);
            edit.commit();

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("MessageMyRecActivity", true);
            this.startActivity(intent);
        }
    }

    // data
    String userAccount;
    List<TrafficMessageRecBonus> recBonusList;
    MessageMyRecAdapter recBonusAdapter;
	/**
	 * Created at construction, so it already exists when bindViews hands it to MessagePopup during
	 * onCreate.
	 */
	Handler dataHandler = new MessageMyRecHandler(this);
    MessagePopup taskHelper;
    
    // UI component
    TextView backTitleText;
    ListView recListView;
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    RelativeLayout operationTipLayout;
    RelativeLayout operationLayout;
    TextView selectTipText;
    CheckBox allSelectCheckBox;
    TextView operationConfirmButton;
    
    // 获取UI变量，初始化数据相关变量
    private void bindViews() {
        backTitleText = (TextView) findViewById(R.id.message_back_tv);
        recListView = (ListView) findViewById(R.id.message_rec_listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.msg_empty_rl);
        emptyImage = (ImageView) findViewById(R.id.none_tip_img);
        
        taskHelper = new MessagePopup(this, dataHandler);

        operationTipLayout = (RelativeLayout) findViewById(R.id.msg_opreation_tip);
        // The operation tip starts hidden; restoreViews sets it again in normal mode.
        operationTipLayout.setVisibility(View.GONE);
        operationLayout = (RelativeLayout) findViewById(R.id.msg_operation);
        selectTipText = (TextView) findViewById(R.id.msg_select_tip);
        operationConfirmButton = (TextView) findViewById(R.id.msg_operation_confirm);
        allSelectCheckBox = (CheckBox) findViewById(R.id.all_select_checkbox);
    }

    // 绑定事件处理对象
    private View.OnClickListener clickListener = new MessageMyRecClickListener(this);
    Handler selectHandler = new MessageMyRecRestoreHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new MessageMyRecItemClickListener(this);
    Handler recHandler = new MessageMyRecListHandler(this);

    private void bindListeners() {
        backTitleText.setOnClickListener(clickListener);
        recListView.setOnItemClickListener(itemClickListener);
        operationLayout.setOnClickListener(clickListener);
        operationConfirmButton.setOnClickListener(clickListener);
        
        // The box is unchecked before its listener is attached, so this reset does not trigger the
        // listener.
        allSelectCheckBox.setChecked(false);
        allSelectCheckBox.setOnCheckedChangeListener(new MyRecCheckListener(this));
    }
    
    /**
     * Recomputed in restoreViews: true whenever operationType is not -1.
     */
    boolean isOperationMode;
    int operationState;
    int operationType;
    
    private void readOperationType() {
        
        // -1 is both the default for a missing extra and the value that means normal mode.
        operationType = this.getIntent().getIntExtra("operation_type", -1);
        Log.i("wen.qiu", "MsgRecAct-->showType:" + operationType);
    }
    
    // 修改数据和View
    final void restoreViews() {
        // update data & view when Resume
        Log.i("wen.qiu", "data&View restore...");
        isOperationMode = (operationType != -1);
        
        // The adapter exists only after an earlier load, so this reset is skipped on the first
        // resume. Otherwise edit mode follows operationType, the select-all box is unchecked and
        // all earlier selections are dropped.
        if (recBonusAdapter != null) {
            recBonusAdapter.setEditMode(operationType == -1 ? false : true);
            allSelectCheckBox.setChecked(false);
            recBonusAdapter.getSelectedIds().clear();
        }

        if (isOperationMode) {
            // The old adapter is detached before the cache thread refills the list, so old rows do
            // not show in the meantime.
            recListView.setAdapter(null);
            
            new MessageMyRecCacheThread(this).start();
        } else {
            // 恢复到正常状态
            loadMessageData();
            // The header is not selectable. Item positions reported to the click listener include
            // it, so the first message is at position 1. It is added on the first normal resume only.
            View header = LayoutInflater.from(this).inflate(R.layout.message_myrec_header, null);
            // inflate runs on every normal resume, but the inflated view is attached only while
            // the list has no header.
            if (recListView.getHeaderViewsCount() == 0) recListView.addHeaderView(header, null, false);
            
            operationLayout.setVisibility(View.VISIBLE);
            operationTipLayout.setVisibility(View.GONE);
            operationConfirmButton.setVisibility(View.GONE);
            backTitleText.setText(getStringById(R.string.mc_my_rec_message));
        }
    }
    
    String getStringById(int id) {
        return this.getResources().getString(id);
    }
    
    final void selectAll() {
        // Does nothing without an adapter or with an empty list. It only switches edit mode on and
        // redraws; it changes neither the item flags nor the selected ids.
        if (recBonusAdapter != null && recBonusList != null && recBonusList.size() != 0) {
            recBonusAdapter.setEditMode(true);
            recBonusAdapter.notifyDataSetChanged();
        }
    }
    
    final void handleOperation(final int type) {
        // Acts only when at least one message is selected. Type 1 asks for confirmation first; any
        // other type shows a progress text and starts the request thread at once.
        if (recBonusAdapter != null && recBonusAdapter.getSelectedIds().size() != 0) {
            if (type == 1) {
                showDeleteDialog(); // 先弹出提示框
                
            } else {
                LoadingDialog.getInstance(this).initLoadingWithText(getStringById(R.string.msg_handle_progress));
                new MessageMyRecRequestThread(this).start();
            }
            
            return;
        }
        // With nothing selected, the toast tells a non-empty list (nothing chosen) apart from a
        // missing adapter, missing list or empty list (nothing to act on).
        if (recBonusAdapter != null && recBonusAdapter.getSelectedIds().size() == 0 && recBonusList != null && recBonusList.size() > 0) {
            Toast.makeText(this, getString(R.string.msg_handle_none_selected_tip), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.msg_handle_none_msg_tip), Toast.LENGTH_SHORT).show();
        }
    }
    
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(this, R.style.alertdialog);
        dialog.setContentView(R.layout.msg_delete_dialog);
        // Neither touches outside it nor the back key close it; only the listeners on its two
        // buttons can act on it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView contentText = (TextView) dialog.findViewById(R.id.dialog_desc);
        Button acceptButton = (Button) dialog.findViewById(R.id.button_confirm);
        Button refuseButton = (Button) dialog.findViewById(R.id.button_concel);
        String content = getStringById(R.string.msg_rec_delete_tip);
        // replace swaps every '$' in the template for the selection count, so with 3 selected ids
        // '$' becomes '3'.
        content = content.replace("$", String.valueOf(recBonusAdapter.getSelectedIds().size()));
        contentText.setText(content);
        
        acceptButton.setOnClickListener(new DialogOkClickListener(this, dialog));
        refuseButton.setOnClickListener(new DialogCancelClickListener(this, dialog));    
    }
    
    /**
     * 添加选中或取消选中
     * @param enable
     */
    void updateSelectStatus6(boolean enable) {
        // Both the adapter and the list must exist; otherwise nothing changes.
        if (recBonusAdapter == null || recBonusList == null) {
            return ;
        }
        List<String> ids = recBonusAdapter.getSelectedIds();
        
        // Skips work that is already done: selecting when the id count equals the list size, or
        // clearing when no id is selected. Only the counts are compared, not the ids themselves.
        if ((enable && ids.size() == recBonusList.size())
            || (!enable && ids.size() == 0)) {
            return ;
        }
        
        // Selecting flags every item and adds each msgindex not yet present, so no id is added
        // twice. For example, 5 items with 2 of their ids selected end with all 5 flagged and 5
        // ids.
        if (enable) {
            for (TrafficMessageRecBonus item : recBonusList) {
                item.setSelectStatus(enable);
                if (!ids.contains(item.getMsgindex())) {
                    ids.add(item.getMsgindex());
                }
            }
            
            Log.i("wen.qiu", "bonus recieve msg -->updateSelectStatus(true)");
            recBonusAdapter.updateSelectCount(ids.size());
            recBonusAdapter.notifyDataSetChanged();
            
        } else if (ids.size() == recBonusList.size()) {
            for (TrafficMessageRecBonus item : recBonusList) {
                item.setSelectStatus(enable);
            }
            
            Log.i("wen.qiu", "bonus recieve msg -->updateSelectStatus(false)");
            ids.clear();
            recBonusAdapter.updateSelectCount(ids.size());
            recBonusAdapter.notifyDataSetChanged();
        }
    }
    
    private void loadMessageData() {
        Log.i("hk.lin", "com.talletia.traffic.ui.MessageMyRecActivity.updateListData() 更新数据");
        // The empty view is hidden before loading starts, because the thread's result is not known
        // yet.
        emptyLayout.setVisibility(View.GONE);
        LoadingDialog.getInstance(this).initLoading();
        new MessageMyRecLoadThread(this).start();
    }
}
