/*
 * Shows the user's sent bonus messages and lets them select entries to delete or act on. onCreate
 * builds the views, wires the listeners and reads the "operation_type" extra into showType.
 * onResume checks login and then calls restoreData, which takes one of two paths. In operation
 * mode it replays the list cached in the "listcache" extra through listHandler. Otherwise it
 * reloads the list on a background UpdateListThread. Selection state lives in the adapter's
 * selected-id list, which selectAll, handleOperation and the delete dialog read and which
 * restoreData clears on every resume.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

/**
 * 我发的红包--类
 */
public class MessageMySendActivity extends BaseActivity {
    RelativeLayout operationTipLayout, emptyLayout, operationLayout;
    ListView listView;
    TextView selectTip, confirmView;
    ImageView emptyImage;
    CheckBox selectAllBox;
    com.talletia.traffic.ui.dialog.MessageNotifier progressHelper;
    /**
     * True whenever showType is not -1; restoreData recomputes it on each resume.
     */
    boolean isOperationMode;
    TextView backTextView;
    MessagePopup loader;
    /**
     * Loaded items; selectAll compares its size with the selected-id count to tell whether
     * everything is already selected.
     */
    List<MyBonusSend> dataList;
    com.talletia.traffic.ui.bonus.BonusSenderHistoryAdapter adapter;

    /**
     * Operation type from the "operation_type" extra, -1 when absent (plain viewing); reread in
     * onCreate and onNewIntent so a reused instance picks up the new value.
     */
    private int showType;

    String mobileNumber;
    int operationState;
    /**
     * In operation mode restoreData posts showType here as the message's what code; the same
     * handler is also given to MessagePopup.
     */
    private Handler uiHandler = new MySendCacheHandler(this);
    /**
     * The what code that tags the cached-list message sent to listHandler in restoreData.
     */
    private final int msgType = 12;

    /**
     * 点击事件监听器
     */
    private View.OnClickListener clickListener = new MessageMySendClickListener(this);

    Handler resultHandler = new MySendResultHandler(this);

    /**
     * item点击监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new MessageMySendItemClickListener(this);

    /**
     * 列表数据Handler
     */
    Handler listHandler = new MessageMySendListHandler(this);

    String getResString(int messageId) {
        return getResources().getString(messageId);
    }

    /**
     * 删除确认框
     */
    private void showDeleteDialog() {
        // The dialog can be closed neither by the back key nor by an outside tap, so only its two
        // buttons end it.
        Dialog dialog = new Dialog(this, R.style.alertdialog);
        dialog.setContentView(R.layout.msg_delete_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.dialog_desc);
        Button ok = (Button) dialog.findViewById(R.id.button_confirm);
        Button cancel = (Button) dialog.findViewById(R.id.button_concel);
        // The "$" placeholder in the tip becomes the selected count, e.g. three selected ids turn
        // "$" into "3".
        title.setText(getResString(R.string.msg_send_delete_tip).replace("$", String.valueOf(adapter.getSelectedIds().size())));
        // Both listeners receive the dialog so they can dismiss it themselves.
        ok.setOnClickListener(new DeleteConfirmListener(this, dialog));
        cancel.setOnClickListener(new DeleteCancelListener(this, dialog));
    }

    /**
     * 全选/全不选函数
     */
    void selectAll(boolean isCheck) {
        // Does nothing until both the adapter and the list exist, e.g. before the first load
        // finishes.
        if (adapter == null || dataList == null) {
            return;
        }

        List<String> selectIds = adapter.getSelectedIds();

        // Returns early when the requested state already holds, e.g. isCheck true with 5 items and
        // 5 selected ids, or isCheck false with no ids.
        if (isCheck && selectIds.size() == dataList.size() || !isCheck && selectIds.size() == 0) {
            return;
        }

        if (isCheck) {
            Log.i("dev.alpha", "bonussendlist.size()--->" + dataList.size());
            // Every item is marked, but its msgindex is added only if absent, so ids picked one by
            // one earlier are not duplicated.
            for (MyBonusSend bonus : dataList) {
                bonus.setSelectStatus(isCheck);

                if (!selectIds.contains(bonus.getMsgindex())) {
                    selectIds.add(bonus.getMsgindex());
                }
            }
            adapter.updateSelectionUi(selectIds.size());
            adapter.notifyDataSetChanged();
        } else {
            // Clearing happens only when every item is selected; with 4 of 5 selected, unchecking
            // leaves those 4 selections in place.
            if (selectIds.size() == dataList.size()) {
                for (MyBonusSend bonus : dataList) {
                    bonus.setSelectStatus(isCheck);
                }

                selectIds.clear();
                adapter.updateSelectionUi(selectIds.size());
                adapter.notifyDataSetChanged();
            }


        }
    }

    /**
     * 读取showType
     */
    private void readShowType() {
        // Missing extra yields -1, the plain viewing mode.
        showType = getIntent().getIntExtra("operation_type", -1);
        Log.i("dev.alpha", "MsgSendAct-->showType:" + showType);
    }

    /**
     * 对选中消息执行操作，1为删除
     */
    final void handleOperation(final int showType) {

        // With nothing selected a toast explains why: one message when the list has items but none
        // is picked, another when there is no adapter or no item.
        if (adapter == null || adapter.getSelectedIds().size() == 0) {
            if (adapter != null && adapter.getSelectedIds().size() == 0 && dataList != null && dataList.size() > 0) {
                Toast.makeText(this, getString(R.string.msg_handle_none_selected_tip), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.msg_handle_none_msg_tip), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Type 1 goes through the confirmation dialog; any other type shows the progress text and
        // starts OperationThread at once, without asking.
        if (showType == 1) {
            showDeleteDialog();
        } else {
            LoadingDialog.getInstance(this).initLoadingWithText(getResString(R.string.msg_handle_progress));
            new OperationThread(this).start();
        }

    }

    /**
     * 重新加载页面数据和View
     */
    final void restoreData() {
        Log.i("dev.alpha", "data&View restore...");

        isOperationMode = showType != -1;

        // Resets the adapter so its select mode matches the current mode and no ids from a
        // previous visit stay selected.
        if (adapter != null) {
            adapter.setSelectMode(showType != -1);
            selectAllBox.setChecked(false);
            adapter.getSelectedIds().clear();
        }

        // Operation mode reuses the list passed in the intent instead of fetching it again.
        if (isOperationMode) {
            Message msg1 = listHandler.obtainMessage();
            msg1.what = msgType;
            msg1.obj = getIntent().getSerializableExtra("listcache");
            listHandler.sendMessage(msg1);

            uiHandler.sendEmptyMessage(showType);
        } else {
            // Plain viewing mode fetches fresh data, shows the operation entry and hides the tip
            // and confirm views.
            updateListData();

            operationLayout.setVisibility(View.VISIBLE);
            operationTipLayout.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);

            backTextView.setText(getResString(R.string.mc_my_send_message));
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        backTextView = (TextView) findViewById(R.id.message_back_tv);
        listView = (ListView) findViewById(R.id.message_send_listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.msg_empty_rl);
        emptyImage = (ImageView) findViewById(R.id.none_tip_img);

        // The popup reports back through the same uiHandler used for operation-mode messages.
        loader = new MessagePopup(this, uiHandler);

        operationTipLayout = (RelativeLayout) findViewById(R.id.msg_opreation_tip);
        operationTipLayout.setVisibility(View.GONE);
        operationLayout = (RelativeLayout) findViewById(R.id.msg_operation);
        selectTip = (TextView) findViewById(R.id.msg_select_tip);
        confirmView = (TextView) findViewById(R.id.msg_operation_confirm);
        selectAllBox = (CheckBox) findViewById(R.id.all_select_checkbox);

    }

    /**
     * 绑定各种事件监听器
     */
    private void bindListeners() {
        backTextView.setOnClickListener(clickListener);
        listView.setOnItemClickListener(itemClickListener);
        operationLayout.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);

        // Unchecked before the listener is attached, so this call does not fire
        // SelectAllChangeListener.
        selectAllBox.setChecked(false);
        selectAllBox.setOnCheckedChangeListener(new SelectAllChangeListener(this));
    }

    /**
     * 有数据时进入选择模式并刷新列表
     */
    final void selectAllItems() {
        // Only switches the adapter into selection mode; no item is marked here.
        if (adapter == null || dataList == null || dataList.size() == 0) {
            return;
        }

        adapter.setSelectMode(true);
        adapter.notifyDataSetChanged();

    }

    /**
     * 更新页面数据
     */
    private void updateListData() {
        Log.i("dev.beta", "com.talletia.traffic.ui.MessageMySendActivity.updateListData() 更新数据");

        // The empty view is hidden while loading; the loading dialog stays up while
        // UpdateListThread runs off the main thread.
        emptyLayout.setVisibility(View.GONE);

        LoadingDialog.getInstance(this).initLoading();
        new Thread(new UpdateListThread(this)).start();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to BonusSenderActivity with "nav2_refresh" false and closes this
        // screen, rather than popping the back stack.
        Intent intent = new Intent();
        intent.setClass(this, BonusSenderActivity.class);
        intent.putExtra("nav2_refresh", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(MessageMySendActivity.this);
        setContentView(R.layout.message_mysend_layout);

        Log.i("dev.beta", "com.talletia.traffic.ui.MessageMySendActivity.onCreate()");

        progressHelper = new com.talletia.traffic.ui.dialog.MessageNotifier(this);

        initViews();
        bindListeners();
        // Runs after the views exist; restoreData in onResume is what acts on showType.
        readShowType();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the "listcache" read in restoreData, see
        // the new extras.
        setIntent(intent);

        readShowType();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged in: loads the number and rebuilds the list. Otherwise logs out, turns off
        // "AutoLoginCK" and opens LoginActivity with a flag naming this screen, without finishing
        // it.
        if (ActivityStack.getInstance().isLoggedIn()) {
            mobileNumber = PhoneNumberUtil.getInstance().getValue();
            Log.i("dev.beta", "com.talletia.traffic.ui.MessageMySendActivity.onResume()");

            restoreData();
        } else {
            ActivityStack.getInstance().logout();

            getSharedPreferences("traffic_bonus_mobile",
                    Context.MODE_PRIVATE).edit().putBoolean("AutoLoginCK", false).commit();

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("MessageMySendActivity", true);
            startActivity(intent);

        }
    }


}
