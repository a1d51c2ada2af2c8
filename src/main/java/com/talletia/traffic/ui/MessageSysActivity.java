/*
 * Shows system messages and lets the user select entries to delete or act on. onCreate builds the
 * views, wires the listeners and reads the "operation_type" extra into showType. Each onResume
 * checks login and calls restoreData. In operation mode that replays the list cached in the
 * "listcache" extra through resultHandler; otherwise it reloads the list on a background
 * SysUpdateListThread. updateClickedStatus runs MessageDetailLoader on another thread behind a
 * loading dialog. The adapter's selected-id list is the shared selection state, read by selectAll,
 * handleOperation and the delete dialog, and cleared on every restore.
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
import com.talletia.traffic.beans.TrafficMessageSys;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

/**
 * 系统消息类
 */
public class MessageSysActivity extends BaseActivity {
    TextView backTextView;
    ListView listView;
    RelativeLayout operationTipLayout, emptyLayout, operationLayout;
    TextView selectTip, confirmView;
    CheckBox selectAllBox;
    ImageView emptyImage;
    com.talletia.traffic.ui.dialog.MessageNotifier progressHelper;
    /**
     * True whenever showType is not -1; restoreData recomputes it on each resume.
     */
    boolean isOperationMode;
    MessagePopup loader;
    int operationState, pageIndex;
    /**
     * Loaded items; selectAll compares its size with the selected-id count.
     */
    List<TrafficMessageSys> dataList;
    com.talletia.traffic.ui.bonus.SysMessageAdapter adapter;

    /**
     * 从上个页面进入此页面时携带的操作类型
     * -1代表无操作 正常查看模式
     */
    private int showType;

    String mobileNumber;
    /**
     * The what code that tags the cached-list message restoreData sends to resultHandler.
     */
    private final int msgType = 13;
    private final int otherMsgType = 14;
    /**
     * In operation mode restoreData posts showType here as the what code; MessagePopup is built
     * with this handler too.
     */
    private Handler uiHandler = new SysCacheHandler(this);
    /**
     * 点击事件监听器
     */
    private View.OnClickListener clickListener = new SysClickListener(this);

    String getResString(int messageId) {
        return getResources().getString(messageId);
    }

    /**
     * 删除确认框
     */
    private void showDeleteDialog() {
        // The dialog can be closed neither by the back key nor by an outside tap; only its buttons
        // close it.
        Dialog dialog = new Dialog(this, R.style.alertdialog);
        dialog.setContentView(R.layout.msg_delete_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.dialog_desc);
        Button ok = (Button) dialog.findViewById(R.id.button_confirm);
        Button cancel = (Button) dialog.findViewById(R.id.button_concel);
        // The "$" placeholder becomes the selected count, e.g. two selected ids give "2".
        title.setText(getResString(R.string.msg_sys_delete_tip).replace("$", String.valueOf(adapter.getSelectedIds().size())));
        // Both listeners get the dialog so they can dismiss it.
        ok.setOnClickListener(new SysDeleteConfirmListener(this, dialog));
        cancel.setOnClickListener(new SysDeleteCancelListener(this, dialog));
    }

    /**
     * 全选/全不选函数
     */
    void selectAll(boolean isCheck) {
        // Does nothing before the adapter and the list exist.
        if (adapter == null || dataList == null) {
            return;
        }

        List<String> selectIds = adapter.getSelectedIds();

        // Returns early if the requested state already holds, e.g. unchecking with no ids
        // selected.
        if (isCheck && selectIds.size() == dataList.size() || !isCheck && selectIds.size() == 0) {
            return;
        }

        if (isCheck) {
            Log.i("dev.alpha", "bonussendlist.size()--->" + dataList.size());
            // Marks every item and adds each msgindex only once, so earlier single picks are not
            // duplicated.
            for (TrafficMessageSys bonus : dataList) {
                bonus.setSelectStatus(isCheck);

                if (!selectIds.contains(bonus.getMsgindex())) {
                    selectIds.add(bonus.getMsgindex());
                }
            }
            adapter.updateSelectCount(selectIds.size());
            adapter.notifyDataSetChanged();
        } else {
            // Unchecking clears only when all items are selected; a partial selection such as 3 of
            // 4 is left as it is.
            if (selectIds.size() == dataList.size()) {
                for (TrafficMessageSys bonus : dataList) {
                    bonus.setSelectStatus(isCheck);
                }

                selectIds.clear();
                adapter.updateSelectCount(selectIds.size());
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
        Log.i("dev.alpha", "MsgSysAct-->showType:" + showType);
    }

    /**
     * 对选中消息执行操作，1为删除
     */
    final void handleOperation(final int showType) {

        // The toast differs between "items exist but none selected" and "no adapter or no items".
        if (adapter == null || adapter.getSelectedIds().size() == 0) {
            if (adapter != null && adapter.getSelectedIds().size() == 0 && dataList != null && dataList.size() > 0) {
                Toast.makeText(this, getString(R.string.msg_handle_none_selected_tip), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.msg_handle_none_msg_tip), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Type 1 asks for confirmation first; any other type starts SysOperationThread immediately
        // under a progress dialog.
        if (showType == 1) {
            showDeleteDialog();
        } else {
            LoadingDialog.getInstance(this).initLoadingWithText(getResString(R.string.msg_handle_progress));
            new SysOperationThread(this).start();
        }

    }

    /**
     * 重新加载页面数据和View
     */
    final void restoreData() {
        Log.i("dev.alpha", "data&View restore...");

        isOperationMode = showType != -1;

        // Brings the adapter's select mode in line with the current mode and drops ids left from
        // an earlier visit.
        if (adapter != null) {
            adapter.setSelectMode(showType != -1);
            selectAllBox.setChecked(false);
            adapter.getSelectedIds().clear();
        }

        // Operation mode takes the list from the intent instead of fetching it.
        if (isOperationMode) {
            Message msg = resultHandler.obtainMessage();
            msg.what = msgType;
            msg.obj = getIntent().getSerializableExtra("listcache");
            resultHandler.sendMessage(msg);

            uiHandler.sendEmptyMessage(showType);
        } else {
            // Plain mode fetches fresh data, shows the operation entry and hides the tip and
            // confirm views.
            updateListData();

            operationLayout.setVisibility(View.VISIBLE);
            operationTipLayout.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);

            backTextView.setText(getResString(R.string.message_sys_title));
        }

    }

    /**
     * 初始化View
     */
    private void initViews() {
        backTextView = (TextView) findViewById(R.id.message_back_tv);
        listView = (ListView) findViewById(R.id.message_sys_listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.msg_empty_rl);
        emptyImage = (ImageView) findViewById(R.id.none_tip_img);

        // The popup reports through the same uiHandler.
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

        // Unchecked before the listener is attached, so SysSelectAllListener is not triggered by
        // this call.
        selectAllBox.setChecked(false);
        selectAllBox.setOnCheckedChangeListener(new SysSelectAllListener(this));
    }

    /**
     * 有数据时进入选择模式并刷新列表
     */

    final void selectAllItems() {
        // Only turns on selection mode; no item is marked.
        if (adapter == null || dataList == null || dataList.size() == 0) {
            return;
        }

        adapter.setSelectMode(true);
        adapter.notifyDataSetChanged();

    }

    /**
     * 记录系统消息点击状态
     */
    final void updateClickedStatus() {
        Log.i("dev.gamma", "com.talletia.traffic.ui.MessageSysActivity.updateClickedSysMsgStatus() 更新点击的系统消息数据");
        // The loading dialog is shown before MessageDetailLoader starts on its own thread.
        LoadingDialog.getInstance(this).initLoading();
        new Thread(new MessageDetailLoader(this)).start();
    }

    /**
     * Although declared below the methods, these field initializers run when the instance is
     * constructed, before onCreate, so the handlers and listener exist when bindListeners and
     * restoreData use them.
     */
    Handler resultHandler = new SysResultHandler(this);

    Handler listHandler = new SysMessageHandler(this);
    private android.widget.AdapterView.OnItemClickListener itemClickListener = new MessageSysItemClickListener(this);

    /**
     * 更新页面数据
     */
    private void updateListData() {
        Log.i("dev.beta", "com.talletia.traffic.ui.MessageSysActivity.updateListData() 更新数据");

        // The empty view stays hidden while the reload runs.
        emptyLayout.setVisibility(View.GONE);

        LoadingDialog.getInstance(this).initLoading();
        new Thread(new SysUpdateListThread(this)).start();
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then opens BonusHomeFragmentActivity with "home_tab_set" -1 instead of
        // popping the back stack.
        finish();
        Intent intent = new Intent();
        intent.setClass(this, BonusHomeFragmentActivity.class);
        intent.putExtra("home_tab_set", -1);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(MessageSysActivity.this);
        setContentView(R.layout.message_sys_layout);

        Log.i("dev.beta", "com.talletia.traffic.ui.MessageSysActivity.onCreate()");

        progressHelper = new com.talletia.traffic.ui.dialog.MessageNotifier(this);

        initViews();
        bindListeners();
        // restoreData, called from onResume, is what acts on the value read here.
        readShowType();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so restoreData reads the new "listcache" and type extras.
        setIntent(intent);

        readShowType();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged in: loads the number and rebuilds the list. Otherwise logs out, clears
        // "AutoLoginCK" and opens LoginActivity flagged with this screen's name.
        if (ActivityStack.getInstance().isLoggedIn()) {
            mobileNumber = PhoneNumberUtil.getInstance().getValue();
            Log.i("dev.beta", "com.talletia.traffic.ui.MessageSysActivity.onResume()");

            restoreData();
        } else {
            ActivityStack.getInstance().logout();

            getSharedPreferences("traffic_bonus_mobile",
                    Context.MODE_PRIVATE).edit().putBoolean("AutoLoginCK", false).commit();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("MessageSysActivity", true);
            startActivity(intent);
        }
    }


}
