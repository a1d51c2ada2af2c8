/*
 * Shows two paged lists of card packages, an available tab and a used-up tab, behind a radio-group
 * tab bar. Each list keeps its state in a BonusUseAdapterHolder stored as the ListView's tag.
 * processExtraData runs on create and on every new intent. It either redirects to login or selects
 * the tab named by the "reqType" extra. switchTab uses markPageLoading so a tab already refreshing
 * is not reloaded, then swaps the visible views and calls refreshList, which clears the holder and
 * starts a background load of page 1. handleLoadResult appends each page and updates hasMore, the
 * footer and the empty-state image, while the used-up tab also supports select-all and a confirmed
 * delete.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.bonus.BonusUseAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包可使用列表和已使用列表
 */

public class BonusUseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /************************ ui var *************************/

    private View rootView;

    /**
     * Besides normal clicks, onBackPressed clicks this programmatically once a login redirect has
     * happened.
     */
    private TextView backButton;

    private TextView headerName;

    private LinearLayout tabLayout;

    /**
     * Hidden while the delete bar is shown; updateTabView makes it visible again when edit mode
     * ends.
     */
    RadioGroup tabRadioGroup;

    private RadioButton useTabButton;

    private RadioButton usedUpTabButton;

    private RelativeLayout noneTipLayout;

    private ImageView noneTipImage;

    /**
     * Its tag holds useListState, so initViews reuses an existing holder instead of creating a
     * second one.
     */
    ListView useListView;

    ListView usedUpListView;

    /**
     * Hidden on the available tab; its label is reset to the delete-record text each time the
     * used-up tab is selected.
     */
    TextView deleteButton;

    /**
     * Delete bar for the used-up list; updateTabView hides it whenever that tab is re-entered.
     */
    RelativeLayout deleteContent;

    TextView deleteNumText;

    CheckBox deleteAllCheckBox;

    /**
     * Rows per page: a returned page shorter than this ends paging, and getPageCount divides by
     * it.
     */
    int pageSize = 6; // default load item number

    /**
     * Static, so it is shared by every instance: 1 is the available tab and 2 the used-up tab; set
     * from the "reqType" extra and by switchTab.
     */
    public static int currentReqType = 1;

    /**
     * Fixed when the activity object is constructed and handed to the adapter in bindListData as
     * its current date.
     */
    long loadTime = System.currentTimeMillis();

    /**
     * Static and only ever set to true here, so after one redirect every later back press acts as
     * a click on the back button.
     */
    private static boolean loginRedirected = false;

    /**
     * Toggled by handleDelete and onBackPressed; updateTabView forces it false when the used-up
     * tab is shown.
     */
    boolean editMode = false;

    MessageNotifier messageNotifier;

    /************************ view state *************************/
    BonusUseAdapterHolder useListState;

    BonusUseAdapterHolder usedUpListState;

    int unusedCount;

    long unusedTime;

    /************************ data *************************/

    private ArrayList<CardPackage> cardPackages;

    /**
     * Re-read from PhoneNumberUtil before a delete is sent, so it follows the account in use at
     * that moment.
     */
    String userAccount;

    /**
     * Its fetchNetworkTime result is posted to refreshHandler on every list refresh.
     */
    private NetworkUtils networkUtils;

    /************************ listener *************************/

    private View.OnClickListener clickListener = new BonusUseClickListener(this);

    private View.OnTouchListener touchListener = new BonusUseTouchListener(this);

    private AbsListView.OnScrollListener scrollListener = new BonusUseScrollListener(this);

    /**
     * 获取分页对应页数
     */

    int getPageCount(BonusUseAdapter bonusCardAdapter) {
        // Starts at -2 and stays there when pageSize is not positive, which avoids dividing by
        // zero.
        int pageCount = -2;

        if (this.pageSize > 0) {
            // Rounds up to whole pages: 13 rows with pageSize 6 gives 13/6 = 2, and the remainder
            // 1 adds a page, so 3. Zero rows gives 0.
            pageCount = bonusCardAdapter.getCount() / this.pageSize;

            if ((bonusCardAdapter.getCount() % this.pageSize) > 0) {
                pageCount += 1;
            }
        }

        return pageCount;
    }

    /**
     * Static bridge so objects holding only an activity reference can reach the package-private
     * method.
     */
    static int callGetPageCount(BonusUseActivity activity, BonusUseAdapter bonusCardAdapter) {
        return activity.getPageCount(bonusCardAdapter);
    }

    /************************ handler ***************************************/

    Handler mainHandler = new BonusUseHandler(this);

    /**
     * Receives the network-time result requested in refreshList.
     */
    private Handler refreshHandler = new BonusUseUpdateHandler(this);

    Handler uIHandler = new BonusUseRestoreHandler(this);

    /************************ request handlers ***************************************/

    void loadData(final int dataType, final int targetPage) {
        // Every call starts a new thread, so callers rely on the markPageLoading flags to avoid
        // duplicate requests.
        new Thread(new BonusUseLoadTask(this, dataType, targetPage)).start();
    }

    static void callLoadData(BonusUseActivity activity, int dataType, int targetPage) {
        activity.loadData(dataType, targetPage);
    }

    void bindListData(int dataType, View headerLayout, BonusUseAdapterHolder listState) {

        // headerLayout is cast to ListView, so callers must pass the list itself.
        listState.bindAdapter(dataType, listState.packages, (ListView) headerLayout);

        // Only for the available list: the first package whose use flag is "1" becomes the adapter
        // keyword, and the keyword is an empty string when none matches.
        if (dataType == 1) {
            String selectId = "";

            for (CardPackage temp : listState.packages) {
                if ("1".equals(temp.getUseFlag())) {
                    selectId = temp.getCardId();
                    break;
                }
            }
            listState.adapter.setKeyword(selectId);
        }

        listState.adapter.setCurrentDate(loadTime);
        listState.adapter.notifyDataSetChanged();

        // The footer appears only after handleLoadResult has set showFooter, which happens when a
        // full page arrived or for a later page.
        if (listState.showFooter) {
            if (!listState.footerLayout.isShown()) {
                listState.footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    static void callBindListData(BonusUseActivity activity, int dataType, View headerLayout,
            BonusUseAdapterHolder listState) {
        activity.bindListData(dataType, headerLayout, listState);
    }

    private void refreshList(int dataType, BonusUseAdapterHolder listState) {
        // Clears the rows in place and notifies the adapter so stale items disappear before the
        // reload. The footer stays hidden until a full page comes back.
        if (listState.packages != null) {
            listState.packages.clear();
            if (listState.adapter != null) {
                listState.adapter.notifyDataSetChanged();
            }
        }
        listState.footerLayout.setVisibility(View.GONE);

        LoadingDialog.getInstance(BonusUseActivity.this).initLoading();
        // A refresh always restarts at page 1; later pages are appended by load-more requests.
        loadData(dataType, 1);
        networkUtils.fetchNetworkTime(refreshHandler);
    }

    void handleLoadResult(ListView listView, BonusUseAdapterHolder listHolder, MyTotalTrafficInfo info) {
        // A null result or a null package list counts as a network failure. The connection-failed
        // image replaces the list only when nothing is loaded yet, so earlier pages stay visible
        // after a failed load-more.
        if (info == null || info.getCardPackageList() == null) {
            Log.i("hao.wei", "USEREQ 分页 亲，网络似乎不给力哦，稍后再试吧~");            
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.request_failed_tip), Toast.LENGTH_SHORT).show();
            
            if (listHolder.packages == null || listHolder.packages.size() == 0) {
                listView.setVisibility(View.GONE);
                noneTipLayout.setVisibility(View.VISIBLE);
                noneTipImage.setImageDrawable(getResources().getDrawable(R.drawable.conn_failed));
            }
            
            return;
        }

        // A non-zero result code returns without touching the list or any flags.
        if (info.getRltCode() != 0) {
            return;
        }
            
        cardPackages = info.getCardPackageList();

        // First page: replaces the packages. With pageSize 6, 4 rows set hasMore false and keep
        // the footer hidden; 6 rows show the footer and set hasMore true.
        if (listHolder.packages == null || listHolder.packages.size() == 0) {
            listHolder.showFooter = false;

            listHolder.setPackages(cardPackages);

            if (cardPackages.size() < pageSize) {
                listHolder.hasMore = false;
            }

            if (listHolder.packages.size() >= pageSize) {
                listHolder.showFooter = true;
                listHolder.hasMore = true;
            }

        } else {
            // Later page: rows are appended. A short page, for example 2 of 6, ends paging and
            // switches the footer text to the all-loaded message.
            listHolder.showFooter = true;

            if (cardPackages.size() > 0) {
                listHolder.packages.addAll(cardPackages);
            }

            if (cardPackages.size() < pageSize) {
                listHolder.hasMore = false;
                listHolder.loadMoreText.setText(getResText(R.string.all_bonus_loaded));
            }
        }

        // When the list is still empty, the image depends on which list view was loaded: one image
        // for the available list and another for the used-up list.
        if (listHolder.packages.size() == 0) {
            listView.setVisibility(View.GONE);
            noneTipLayout.setVisibility(View.VISIBLE);
            switch (listView.getId()) {
                case R.id.use_listview:
                    noneTipImage.setImageDrawable(getResources().getDrawable(R.drawable.mine_empty));
                    break;

                case R.id.used_up_listview:
                    noneTipImage.setImageDrawable(getResources().getDrawable(R.drawable.message_sys_empty));
                    break;
            }
        } 
    }

    static void callHandleLoadResult(BonusUseActivity activity, ListView listView, BonusUseAdapterHolder listHolder,
            MyTotalTrafficInfo info) {
        activity.handleLoadResult(listView, listHolder, info);
    }

    static void callResetLoadingFlags(BonusUseActivity activity, BonusUseAdapterHolder listHolder) {
        activity.resetLoadingFlags(listHolder);
    }

    static void callSetLoadMoreState(BonusUseActivity activity, BonusUseAdapterHolder listHolder, boolean showLoading) {
        activity.setLoadMoreState(listHolder, showLoading);
    }

    /**
     * Clears both flags that markPageLoading may have set, which lets the next refresh or
     * load-more for this list go through.
     */
    void resetLoadingFlags(BonusUseAdapterHolder listHolder) {
        if (listHolder.isRefreshing) {
            listHolder.isRefreshing = false;
        }
        if (listHolder.isLoading) {
            listHolder.isLoading = false;
        }
    }

    void setLoadMoreState(BonusUseAdapterHolder listHolder, boolean showLoading) {
        if (showLoading) {
            listHolder.loadMoreText.setText(getResources().getString(R.string.list_loading_more));
            listHolder.loadMoreProgress.setVisibility(View.VISIBLE);
            // hasMore is false while a page is in flight, so scrolling cannot start a second
            // load-more. The else branch restores it.
            listHolder.hasMore = false;

        } else {
            listHolder.loadMoreText.setText(getResources().getString(R.string.list_load_more_btn));
            listHolder.loadMoreProgress.setVisibility(View.GONE);
            listHolder.hasMore = true;

        }
    }

    /**
     * 删除
     * 
     * @param all 全选或全不选
     */

    @SuppressWarnings("unchecked")
    void updateSelectStatus5(boolean all) {
        // Select-all or clear-all for the used-up list. The id list returned by getSelectedIds is
        // edited directly, and then its size is passed to updateSelectionUi.
        boolean update = false;

        if (usedUpListState.adapter == null || usedUpListState.packages == null)
            return;

        List<String> idList = usedUpListState.adapter.getSelectedIds();

        if (all) {
            // Acts only when the selection count differs from the row count. For example, with 3
            // of 5 rows selected, all 5 are marked and the 2 missing ids are added, skipping ids
            // already present.
            if (idList.size() != usedUpListState.packages.size()) {
                update = true;
            }

            if (update) {
                for (CardPackage temp : usedUpListState.packages) {
                    temp.setSelectStatus(all);
                    if (!idList.contains(temp.getCardId())) {
                        idList.add(temp.getCardId());
                    }
                }

                Log.i("hao.wei", "bonusUsedUpList  -->updateSelectStatus(true)");
                usedUpListState.adapter.updateSelectionUi(idList.size());
                usedUpListState.adapter.notifyDataSetChanged();
            }

        } else {
            // Clearing happens only when every row is selected and there is at least one, so a
            // partial selection is left unchanged by an uncheck.
            if (idList.size() != 0 && idList.size() == usedUpListState.packages.size()) {
                for (CardPackage temp : usedUpListState.packages) {
                    temp.setSelectStatus(all);
                }

                Log.i("hao.wei", "bonusUsedUpList -->updateSelectStatus(false)");
                idList.clear();
                usedUpListState.adapter.updateSelectionUi(idList.size());
                usedUpListState.adapter.notifyDataSetChanged();
            }
        }
    }

    /************************ inner methods ******************************************************************************/

    private void initViews() {
        backButton = (TextView) findViewById(R.id.img_back);
        headerName = (TextView) findViewById(R.id.bonus_use_header_name);

        tabLayout = (LinearLayout) findViewById(R.id.bonus_use_tab);
        this.tabRadioGroup = ((RadioGroup) this.tabLayout.findViewById(R.id.navigation_tab_radiogroup));
        this.tabRadioGroup.setOnCheckedChangeListener(this);

        useTabButton = (RadioButton) tabLayout.findViewById(R.id.nav_radiobtn1);
        usedUpTabButton = (RadioButton) tabLayout.findViewById(R.id.nav_radiobtn2);

        useTabButton.setText(getResText(R.string.use_bonus));
        usedUpTabButton.setText(getResText(R.string.used_up_bonus));

        noneTipLayout = (RelativeLayout) findViewById(R.id.none_tip_rl);
        noneTipImage = (ImageView) findViewById(R.id.none_tip_img);

        useListView = (ListView) findViewById(R.id.use_listview);
        // A holder already stored in the tag is reused; otherwise a new one is created and stored
        // there.
        if (!(useListView.getTag() instanceof BonusUseAdapterHolder)) {
            useListState = new BonusUseAdapterHolder(this);
            useListView.setTag(useListState);

        } else {
            useListState = (BonusUseAdapterHolder)useListView.getTag();
        }

        // The footer is added here, before bindListData binds the adapter.
        useListView.addFooterView(useListState.footerView);

        usedUpListView = (ListView) findViewById(R.id.used_up_listview);
        if (!(usedUpListView.getTag() instanceof BonusUseAdapterHolder)) {
            usedUpListState = new BonusUseAdapterHolder(this);
            usedUpListView.setTag(usedUpListState);

        } else {
            usedUpListState = (BonusUseAdapterHolder)usedUpListView.getTag();
        }

        usedUpListView.addFooterView(usedUpListState.footerView);

        deleteButton = (TextView) findViewById(R.id.btn_used_delete);
        deleteContent = (RelativeLayout) findViewById(R.id.used_delete_content);
        deleteNumText = (TextView) findViewById(R.id.delete_num);
        deleteAllCheckBox = (CheckBox) findViewById(R.id.delete_all_checkbox);
    }

    static void callUpdateSelectStatus(BonusUseActivity activity, boolean all) {
        activity.updateSelectStatus5(all);
    }

    /**
     * Indexes 1 and 2 claim the refresh flag of the available and used-up list, and 3 and 4 their
     * load-more flag. It returns false when that flag is already set and true otherwise; any other
     * index sets nothing and still returns true.
     */
    final boolean markPageLoading(int index) {
        boolean state = false;

        switch (index) {
            case 1:

                if (!useListState.isRefreshing) {
                    useListState.isRefreshing = true;
                } else {
                    return state;
                }
                break;

            case 2:

                if (!usedUpListState.isRefreshing) {
                    usedUpListState.isRefreshing = true;
                } else {
                    return state;
                }
                break;

            case 3:
                if (!useListState.isLoading) {
                    useListState.isLoading = true;
                } else {
                    return state;
                }
                break;

            case 4:

                if (!usedUpListState.isLoading) {
                    usedUpListState.isLoading = true;
                } else {
                    return state;
                }
                break;
        }

        return true;
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(clickListener);
        headerName.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
    }

    private void bindListeners() {
        // Both lists share the same touch and scroll listener instances.
        useListView.setOnTouchListener(touchListener);
        usedUpListView.setOnTouchListener(touchListener);

        useListView.setOnScrollListener(scrollListener);
        usedUpListView.setOnScrollListener(scrollListener);

        deleteAllCheckBox.setOnCheckedChangeListener(new BonusUseCheckListener(this));
    }

    private void processExtraData() {
        currentReqType = getIntent().getIntExtra("reqType", 1);

        // When not logged in, it closes the other activities except home and turns off the stored
        // auto-login flag. It then opens LoginActivity with extras carrying the requested tab.
        if (!ActivityStack.getInstance().isLoggedIn()) {
            ActivityStack.getInstance().finishAllButHome();
            SharedPreferences preferences = getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("AutoLoginCK", false).commit();
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("BonusUseActivity", true);
            i.putExtra("BonusUseActivityReq", currentReqType);
            startActivity(i);

            loginRedirected = true;
        } else {
            userAccount = PhoneNumberUtil.getInstance().getPhoneNumber();

            // If the target tab is already checked, the RadioGroup fires no change event, so the
            // statistics report and switchTab are done here. Otherwise performClick triggers
            // onCheckedChanged, which does both.
            if (currentReqType == 2) {
                if(usedUpTabButton.isChecked()) {
                    Log.e("hao.wei", "in processExtraData bonus used");
                    ProbeStatistics.getInstance().report("41");
                    switchTab(2);
                
                } else {
                    usedUpTabButton.performClick();
                }
                
            } else {
                if(useTabButton.isChecked()) {
                    Log.e("hao.wei", "in processExtraData bonus use");                
                    ProbeStatistics.getInstance().report("40");
                    switchTab(1);
                     
                } else {
                    useTabButton.performClick();                    
                }
            }
            
        }
    }

    void switchTab(int targetTab) {
        // Updated even when markPageLoading refuses, so it always names the tab last asked for.
        currentReqType = targetTab;

        noneTipLayout.setVisibility(View.GONE);
        // A tab whose refresh flag is still set is not reloaded; only the empty-state tip is
        // hidden.
        if (markPageLoading(targetTab)) {
            updateTabView(targetTab);
            if (targetTab == 2) {
                refreshList(targetTab, usedUpListState);
            } else {
                refreshList(targetTab, useListState);
            }
        }
    }

    /**
     * Views are swapped only when the target list is not already shown. Selecting tab 2 always
     * leaves edit mode: it resets the delete label, hides the delete bar, shows the tab bar and
     * turns off select mode.
     */
    private void updateTabView(int tag) {
        switch (tag) {
            case 1:
                if (!useListView.isShown()) {
                    useTabButton.setTextColor(getResources().getColor(R.color.app_main_color));
                    usedUpTabButton.setTextColor(getResources().getColor(R.color.bonus_use_text_color));
                    
                    useListView.setVisibility(View.VISIBLE);
                    usedUpListView.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                }
                break;

            case 2:
                if (!usedUpListView.isShown()) {
                    useTabButton.setTextColor(getResources().getColor(R.color.bonus_use_text_color));
                    usedUpTabButton.setTextColor(getResources().getColor(R.color.app_main_color));
                    useListView.setVisibility(View.GONE);
                    usedUpListView.setVisibility(View.VISIBLE);
                    
                }

                editMode = false;

                deleteButton.setText(getResText(R.string.delect_record));

                if (usedUpListState.adapter != null) {
                    deleteContent.setVisibility(View.GONE);
                    tabRadioGroup.setVisibility(View.VISIBLE);
                    usedUpListState.adapter.setSelectMode(false);
                }
                break;
        }
    }

    /**
     * Type 0 asks for confirmation first; any other type reports code 43, shows a progress dialog
     * and starts the send thread. With nothing selected, a tip toast is shown and editMode is
     * toggled; the last toast covers a missing adapter.
     */
    final void handleDelete(int type) {
        if (usedUpListState.adapter != null && usedUpListState.adapter.getSelectedIds().size() != 0) {
            if (type == 0) {
                this.showDeleteDialog();
                
            } else {
                ProbeStatistics.getInstance().report("43");                
                LoadingDialog.getInstance(BonusUseActivity.this).initLoadingWithText(getResText(R.string.msg_handle_progress));
                userAccount = PhoneNumberUtil.getInstance().getPhoneNumber();
                new BonusUseSendThread(this).start();
            }

            return;
        }

        if (usedUpListState.adapter != null && usedUpListState.adapter.getSelectedIds().size() == 0) {
            if (usedUpListState.packages == null || usedUpListState.packages.size() <= 0) {
                Toast.makeText(BonusUseActivity.this, getString(R.string.bonus_handle_none_bonus_tip), Toast.LENGTH_SHORT).show();
                editMode = !editMode;
                return;
            }

            Toast.makeText(BonusUseActivity.this, getString(R.string.bonus_handle_none_selected_tip), Toast.LENGTH_SHORT).show();
            editMode = !editMode;
            return;
        }

        Toast.makeText(BonusUseActivity.this, getString(R.string.bonus_handle_none_bonus_tip), Toast.LENGTH_SHORT).show();
        editMode = !editMode;
    }

    final String getResText(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Scrolls whichever list is visible back to its first row; nothing happens if neither is
     * shown.
     */
    final void scrollToTop() {
        if (useListView.isShown()) {
            useListView.setSelection(0);
        } else if (usedUpListView.isShown()) {
            usedUpListView.setSelection(0);
        }
    }

    static void callSwitchTab(BonusUseActivity activity, int targetTab) {
        activity.switchTab(targetTab);
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so only its two buttons close
     * it.
     */
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(BonusUseActivity.this, R.style.alertdialog);
        dialog.setContentView(R.layout.msg_delete_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView dialogDesc = (TextView) dialog.findViewById(R.id.dialog_desc);
        Button confirmButton = (Button) dialog.findViewById(R.id.button_confirm);
        Button cancelButton = (Button) dialog.findViewById(R.id.button_concel);

        // The "$" in the tip text is replaced by the number of selected ids.
        dialogDesc.setText(getResText(R.string.bonus_delete_tip).replace("$", "" + usedUpListState.adapter.getSelectedIds().size()));

        confirmButton.setOnClickListener(new BonusUseDialogClickListener(this, dialog));

        cancelButton.setOnClickListener(new BonusUseDialogDismissListener(this, dialog));

    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode, clears any selection and calls switchTab(2) to
        // restore the used-up view. The reload is skipped if that list is still refreshing.
        if (editMode) {
            editMode = !editMode;
            if (usedUpListState.adapter != null && usedUpListState.adapter.getSelectedIds() != null
                    && usedUpListState.adapter.getSelectedIds().size() > 0) {
                usedUpListState.adapter.clearSelection();
            }
            switchTab(2);
            
        } else {
            // After a login redirect, back goes through the back button's click handling instead
            // of the default behaviour.
            if (loginRedirected) {
                this.backButton.performClick();
                
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Reports code 40 or 41 for the chosen tab before switching; processExtraData sends the
        // same codes when the tab is already checked.
        switch (checkedId) {
            case R.id.nav_radiobtn1:
                Log.e("hao.wei", "in onCheckedChanged bonus use");
                ProbeStatistics.getInstance().report("40");
                switchTab(1);
                break;
                
            case R.id.nav_radiobtn2:
                Log.e("hao.wei", "in onCheckedChanged bonus used");
                ProbeStatistics.getInstance().report("41");
                switchTab(2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);

        this.networkUtils = new NetworkUtils();
        this.messageNotifier = new MessageNotifier(this);

        this.rootView = View.inflate(BonusUseActivity.this, R.layout.bonus_use_view, null);
        setPendingExtra("BonusUseActivity", true);
        setContentView(this.rootView);

        // initViews must run first, because the listener binding and processExtraData use the
        // views it finds.
        initViews();
        bindClickListeners();
        bindListeners();
        processExtraData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets both holders and drops the references when the activity is destroyed.
        useListState.reset();
        usedUpListState.reset();
        useListState = null;
        usedUpListState = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent inside processExtraData read the new extras.
        setIntent(intent);

        processExtraData();
    }
}
