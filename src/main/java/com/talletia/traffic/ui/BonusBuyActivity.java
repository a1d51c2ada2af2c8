/*
 * Bonus shop screen with two tabs: a market of buyable bonuses and a purchase record list that
 * pages through LoadListView and supports multi-select delete. initTab picks the tab from the
 * "reqType" extra. loadMarket and loadRecords clear the list and start background threads, whose
 * results come back through messageHandler. The record tab's delete bar uses the static spans and
 * countView, which updateCount rewrites. Because of this, initViews and initSpans must have run
 * before updateCount is called.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.util.CountListener;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class BonusBuyActivity extends Activity implements LoadMoreListener,
        CountListener {
    
    /**
     * Static so that updateCount, which is static, can reach it; it holds the count label of the
     * most recently created instance.
     */
    public static TextView countView;
    LinearLayout emptyLayout;
    LinearLayout deleteLayout;
    LinearLayout radioLayout;
    RelativeLayout titleLayout;
    RelativeLayout deleteBar;
    ImageView backButton;
    TextView deleteDescView;
    LoadListView listView;
    RadioButton marketRadio;
    RadioButton recordRadio;
    ImageView emptyImage;
    BonusBuyClickListener clickListener;
    com.talletia.traffic.ui.bonus.BonusBuyAdapter marketAdapter = null;
    com.talletia.traffic.ui.bonus.BonusRecordAdapter recordAdapter = null;
    public  static CheckBox selectAllCheck;
    ArrayList<CardPackage> cardPackages = new ArrayList<CardPackage>();
    String userId = null;
    public boolean deleteMode = false;
    public boolean fromLogin = false;
    /**
     * Static tab index: 0 is the market, 1 is the records. It is shared by every instance.
     */
    public static int currentTab = 0;
    public static SpannableString descPrefix;
    public static SpannableString descSuffix;
    public static SpannableString countText;
    /**
     * One builder is reused and cleared on each update, so the label is rebuilt from scratch every
     * time.
     */
    public static SpannableStringBuilder countBuilder = new SpannableStringBuilder();
    public Handler messageHandler = new BonusBuyHandler(this);

    /**
     * Example: with count 3 the label becomes descPrefix + "3" + descSuffix, and the "3" is
     * coloured 0xffe69823. descPrefix and descSuffix must already have been set by initSpans.
     */
    public static void updateCount(int count) {
        String countStr = count + "";
        countText = new SpannableString(countStr);
        countText.setSpan(new ForegroundColorSpan(0xffe69823), 0,
                countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countBuilder.clear();
        countBuilder.append(descPrefix).append(countText).append(descSuffix);
        countView.setText(countBuilder);
    }

    /**
     * A "reqType" of 0 or a missing extra opens the market; any other value opens the records. The
     * performClick switches the radio before the matching load starts.
     */
    private void initTab() {
        if (getIntent().getIntExtra("reqType", 0) == 0) {
            currentTab = 0;
            marketRadio.performClick();
            loadMarket();
        } else {
            currentTab = 1;
            recordRadio.performClick();
            loadRecords();
        }
        this.fromLogin = getIntent().getBooleanExtra("fromLogin", false);
    }
    
    private void initViews(){
        titleLayout = (RelativeLayout) findViewById(R.id.buy_title);
        backButton = (ImageView) findViewById(R.id.buy_back);
        listView = (LoadListView) findViewById(R.id.bonus_list);
        emptyLayout = (LinearLayout) findViewById(R.id.empty);
        deleteLayout = (LinearLayout) findViewById(R.id.buy_delect);
        deleteDescView = (TextView) deleteLayout
                .findViewById(R.id.buy_delect_desc);
        deleteBar = (RelativeLayout) findViewById(R.id.buy_record_delect);
        // 全选
        selectAllCheck = (CheckBox) deleteBar
                .findViewById(R.id.buy_record_check_all);
        countView = (TextView) deleteBar
                .findViewById(R.id.buy_record_delect_count);
        emptyImage = (ImageView) findViewById(R.id.empty_image);
        radioLayout = (LinearLayout) findViewById(R.id.buy_radiogroup);
        marketRadio = (RadioButton) radioLayout
                .findViewById(R.id.nav_radiobtn1);
        recordRadio = (RadioButton) radioLayout
                .findViewById(R.id.nav_radiobtn2);
        // This runs before bindListeners, so selecting the market radio here fires no
        // BonusBuyModeChangeListener.
        marketRadio.performClick();
        marketRadio.setText(getResources().getString(
                R.string.bonus_buy_market));
        recordRadio.setText(getResources().getString(
                R.string.bonus_buy_record));
        deleteDescView.setText(getResources().getString(
                R.string.bonus_buy_delect_record));
        clickListener = new BonusBuyClickListener(this);
        this.deleteMode = false;
        // Record pages are requested six items at a time.
        listView.setPageSize(6);
    }
    
    private void bindListeners(){
        deleteLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        selectAllCheck.setOnClickListener(clickListener);
        marketRadio.setOnCheckedChangeListener(new BonusBuyModeChangeListener(
                this, marketRadio));
        recordRadio.setOnCheckedChangeListener(new BonusBuyModeChangeListener(
                this, recordRadio));
        // 全选
        selectAllCheck.setOnCheckedChangeListener(new BonusBuyModeChangeListener(
                this, selectAllCheck));
        titleLayout.setOnClickListener(clickListener);
    }

    /**
     * The market is loaded in one go, so the footer is hidden and locked to stop load-more paging
     * on this tab.
     */
    final void loadMarket() {
        ProbeStatistics.getInstance().report("30"); // 红包市场
        listView.setAdapter(null);
        this.marketAdapter = null;
        listView.hideFooter();
        listView.setFooterLocked(true);
        LoadingDialog.getInstance(this).initLoading();
        new BonusBuyLoadThread(this).start();
    }

    /**
     * Starts the record tab over: it creates a new list, registers this activity as the load-more
     * listener, resets paging and hides the delete entry until data arrives.
     */
    final void loadRecords() {
        ProbeStatistics.getInstance().report("31"); // 消费记录
        this.cardPackages = new ArrayList<CardPackage>();
        listView.setAdapter(null);
        listView.setLoadListener(this);
        this.recordAdapter = null;
        listView.reset();
        listView.hideFooter();
        deleteLayout.setVisibility(View.GONE);
        userId = PhoneNumberUtil.getInstance().getPhoneNumber();
        LoadingDialog.getInstance(this).initLoading();
        new BonusBuyFirstPageThread(this).start();

    }

    /**
     * The dialog can only be closed with its buttons. The "$" in the tip is replaced by the number
     * of selected ids, so recordAdapter must already exist.
     */
    final void showDeleteDialog() {
        final Dialog delDialog = new Dialog(this, R.style.alertdialog);
        delDialog.setContentView(R.layout.msg_delete_dialog);
        delDialog.setCanceledOnTouchOutside(false);
        delDialog.setCancelable(false);
        delDialog.show();
        TextView desc = (TextView) delDialog.findViewById(R.id.dialog_desc);
        final Button confirmButton = (Button) delDialog
                .findViewById(R.id.button_confirm);
        Button cancelButton = (Button) delDialog
                .findViewById(R.id.button_concel);
        desc.setText(getResources().getString(R.string.bonus_buy_delect_tip)
                .replace("$", recordAdapter.getSelectedIds().size() + ""));
        confirmButton.setOnClickListener(new BonusBuyConfirmListener(this,
                delDialog));
        cancelButton.setOnClickListener(new BonusBuyCancelListener(this,
                delDialog));
    }

    private int clickCount = 0;

    private long firstClickTime;

    private long secondClickTime;

    /**
     * Example: taps at 0 ms and 300 ms return true and reset the count to 0. Taps at 0 ms and 700
     * ms return false; 700 ms becomes the new first tap, so a third tap at 900 ms returns true.
     */
    private boolean isDoubleClick() {
        boolean isDoubleClick = false;
        clickCount++;
        if (2 == clickCount) {
            secondClickTime = System.currentTimeMillis();
            long duration = secondClickTime - firstClickTime;
            firstClickTime = secondClickTime;
            if (duration >= 500L) {
                clickCount = 1;
            } else {
                isDoubleClick = true;
                clickCount = 0;
            }
        } else {
            firstClickTime = System.currentTimeMillis();
        }
        return isDoubleClick;
    }

    /**
     * Joins with no separator and then drops the last character, so each element is expected to
     * end with its own separator. For example, ["1,", "2,"] gives "1,2". The list must be
     * non-empty, or substring gets an end index of -1.
     */
    public String joinStrings(List<String> strList) {
        StringBuffer buffer = new StringBuffer();
        for (String str : strList) {
            buffer.append(str);
        }
        String newStr = buffer.substring(0, buffer.length() - 1);
        Log.i("kim.park", "str:" + newStr);
        return newStr;
    }

    /**
     * Colours the first three characters of each description string grey, so both strings must
     * have at least three characters.
     */
    public void initSpans() {
        descPrefix = new SpannableString(getResources().getString(
                R.string.bonus_buy_delect_desc1));
        descSuffix = new SpannableString(getResources().getString(
                R.string.bonus_buy_delect_desc2));
        descPrefix.setSpan(new ForegroundColorSpan(0xffb8b8b8), 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descSuffix.setSpan(new ForegroundColorSpan(0xffb8b8b8), 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * State 0 returns to the market tab and reloads it. State 1 opens BonusUseActivity and closes
     * this screen. Any other state is ignored.
     */
    @Override
    public void onProgress(int state) {
        switch (state) {
        case 0:
            currentTab = 0;
            marketRadio.performClick();
            loadMarket();
            break;
        case 1:
            Intent i = new Intent(this, BonusUseActivity.class);
            startActivity(i);
            finish();
            break;
        }
    }

    /**
     * Leaves delete mode: it restores the tab bar, hides the delete bar, and clears the adapter's
     * edit mode and selection. recordAdapter must not be null.
     */
    public void resetDeleteMode() {
        radioLayout.setVisibility(View.VISIBLE);
        deleteBar.setVisibility(View.GONE);
        recordAdapter.setEditMode(false);
        recordAdapter.clearSelection();
        deleteDescView.setText(getResources().getString(
                R.string.bonus_buy_delect_record));
        selectAllCheck.setChecked(false);
    }

    /**
     * Jumps to the top only on a double tap and only when the list has items.
     */
    public void scrollToFirst() {
        if (listView.getCount() > 0) {
            if (this.isDoubleClick()) {
                listView.setSelection(0);
            }
        }
    }

    /**
     * Called by LoadListView for the next page of records; BonusBuyNextPageThread does the fetch.
     */
    @Override
    public void refresh() {
        LoadingDialog.getInstance(this).initLoading();
        userId = PhoneNumberUtil.getInstance().getPhoneNumber();
        new BonusBuyNextPageThread(this).start();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode and stays on the screen. Otherwise it returns to home tab
        // 0 when opened from login, or just closes.
        if (deleteMode) {
            this.deleteMode = !deleteMode;
            resetDeleteMode();
        } else {
            if (fromLogin) {
                Intent i = new Intent(this, BonusHomeFragmentActivity.class);
                i.putExtra("home_tab_set", 0);
                startActivity(i);
                finish();
            } else {
                finish();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.bonus_buy);
        initViews();
        bindListeners();
        initTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that initTab reads its "reqType" and "fromLogin" extras.
        this.setIntent(intent);
        initTab();
    }
}
