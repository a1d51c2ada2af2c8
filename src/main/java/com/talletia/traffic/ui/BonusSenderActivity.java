/*
 * Shows a screen with two tabs: a list of card packages that can be sent and a history of past
 * sends. Work runs on background threads and helper objects that are given this activity and reach
 * its package-private fields and handlers. On create, and on each new intent, handleIntent runs
 * only if the user is logged in, and it picks one of three actions: a history refresh, an update
 * of a single package, or a full reload of the send list. The loading flag makes loadPage skip a
 * new load while one is still marked as running.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.bonus.BonusSenderHistoryAdapter;
import com.talletia.traffic.ui.bonus.SendableBonusAdapter;
import com.talletia.traffic.ui.bonus.SendableBonusViewHolder;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送流量主界面
 */


public class BonusSenderActivity extends BaseActivity {


    private final int modeSend = 0;// 赠送

    private final int modeHistory = 1;// 历史

    /**
     * Packed ARGB values with full alpha.
     */
    private final int colorSelected = 0xFFE64C65;// 选中颜色

    private final int colorNormal = 0xFF7C7C7C;// 正常的颜色
    String phoneNumber;

    private TextView titleView;

    private TextView headBackView;

    TextView headDeleteView;

    private TextView sequenceBtn;

    RadioButton tab1Button;

    RadioButton tab2Button;

    LoadListView sendListView;

    ListView historyListView;

    RelativeLayout noneTipLayout;

    ImageView noneTipImage;

    FrameLayout bonusSenderContainer;

    int currentPage = 1;// 当前页,默认为1

    int pageSize = 1;

    /**
     * Shared with worker threads. loadPage empties it, and updatePackage replaces single entries
     * by index, so it must stay in row order.
     */
    List<CardPackage> packages = new ArrayList<CardPackage>();// 套餐列表

    SendableBonusAdapter sendAdapter;// 可赠送流量适配器

    BonusSenderHistoryAdapter historyAdapter;// 赠送历史适配器

    List<MyBonusSend> sendHistory;// 赠送历史

    MyTotalTrafficInfo totalInfo;// 所有套餐流量信息

    SortPopupWindow sortPopup;

    int selectedPosition;

    long lastRefreshTime;

    /**
     * Set to true by loadPage. While it is true, later loadPage calls still report the event and
     * show the send list but start no thread.
     */
    boolean loading = false;

    /**
     * tab切换监听
     */
    private CompoundButton.OnCheckedChangeListener tabCheckListener = new BonusSenderCheckListener(this);

    Runnable loadMoreRunnable = new BonusSenderLoadMoreRunnable(this);

    Handler historyHandler = new BonusSenderHistoryHandler(this);

    /**
     * Reads whichever intent is current, so onNewIntent must call setIntent first. Only one branch
     * runs: a history refresh, a single-package update (when packages are loaded), or a reload of
     * the send list.
     */
    private void handleIntent() {
        if (getIntent().getBooleanExtra("nav2_refresh", false)) {
            Log.i("BonusSenderActivity", "BonusSender-->onNewIntent()+nav2_refresh");
            // setChecked on a button that is already checked fires no change event, so in that
            // case the history is loaded directly. The send-tab branch below follows the same
            // rule.
            if (!tab2Button.isChecked()) {
                tab2Button.setChecked(true);
            } else {
                loadHistory();
            }
        } else if (getIntent().getBooleanExtra("isUpdateSingle", false) && !packages.isEmpty()) {
            int position = getIntent().getIntExtra("updateIndex", -1);
            CardInfo clickId = (CardInfo) getIntent().getSerializableExtra("clickId");
            // -1 is the default when the extra is absent, so the update needs both an index and a
            // card.
            if (-1 != position && clickId != null) {
                queryCard(position, clickId);
                // Removing the flag means a later handleIntent on this same intent falls through
                // to the other branches.
                getIntent().removeExtra("isUpdateSingle");
            }
        } else if (!tab1Button.isChecked()) {
            tab1Button.setChecked(true);
        } else {
            // currentPage is passed as the mode argument.
            loadPage(currentPage);
        }
    }

    /**
     * 获取分页数据，防止多次连续点击
     */
    void loadPage(int mode) {
        ProbeStatistics.getInstance().report("10");
        // Visibility is switched before the guard, so even a skipped call shows the send list.
        setListVisibility(true);
        if (!loading) {
            loading = true;
            if (packages != null) {
                // The list is cleared before the worker thread starts, so the clear cannot overlap
                // with that thread.
                packages.clear();
                if (null != sendAdapter) {
                    sendAdapter.notifyDataSetChanged();
                }
            }
            sendListView.setLoading(true);
            LoadingDialog.getInstance(this).initLoading();
            new Thread(new BonusSenderRefreshRunnable(this, mode)).start();
        }
    }

    /**
     * The parameter hides the modeSend field. With VISIBLE = 0 and GONE = 8, true gives send 0 and
     * history |0 - 8| = 8 (GONE); false gives send 8 and history |8 - 8| = 0 (VISIBLE). Exactly
     * one list is shown each time.
     */
    private void setListVisibility(boolean modeSend) {
        sendListView.setVisibility(modeSend ? View.VISIBLE : View.GONE);
        historyListView.setVisibility(Math.abs((modeSend ? View.VISIBLE : View.GONE) - View.GONE));
    }

    boolean isFinished(MyBonusSend bean) {
        boolean finished = false;
        if (bean != null) {
            long rc = parseCount(TrafficFormatUtil.emptyIfNull(bean.getReceivecount()));
            long sc = parseCount(TrafficFormatUtil.emptyIfNull(bean.getSendcount()));
            long yc = parseCount(TrafficFormatUtil.emptyIfNull(bean.getReclynum()));
            // Finished means some count was sent and all of it has been received or reclaimed. For
            // example, sendcount "5", receivecount "3" and reclynum "2" give 5 == 3 + 2, which is
            // true. A sendcount of "0" is never finished.
            finished = sc > 0 && sc == rc + yc;
        }
        return finished;
    }

    /**
     * An empty count is read as 0.
     */
    private long parseCount(String value) {
        // The value is parsed as an int and then widened. A non-numeric value, or one outside int
        // range, throws NumberFormatException.
        return value.isEmpty() ? 0 : Integer.valueOf(value).intValue();
    }

    /**
     * phoneNumber is refreshed only when logged in. On false, the field keeps its earlier value.
     */
    private boolean ensureLoggedIn() {
        boolean activityStack = true;
        if (!ActivityStack.getInstance().isLoggedIn()) {
            activityStack = false;
        } else {
            phoneNumber = PhoneNumberUtil.getInstance().getPhoneNumber();
        }
        return activityStack;
    }

    /**
     * 加载赠送历史
     */
    final void loadHistory() {
        ProbeStatistics.getInstance().report("11");
        setListVisibility(false);
        LoadingDialog.getInstance(this).initLoading();
        new Thread(new BonusSenderHistoryRunnable(this)).start();
    }

    /**
     * 删除赠送历史：从显示的赠送历史中筛出已结束的红包，由 historyHandler 打开删除界面
     */
    final void deleteSelected() {
        filterPackages();
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.head_title);
        titleView.setText(getResources().getString(R.string.send_bonus_title));
        headBackView = (TextView) this.findViewById(R.id.head_back);
        headDeleteView = (TextView) this.findViewById(R.id.head_delete);
        sequenceBtn = (TextView) this.findViewById(R.id.bonus_sender_sequence_btn);
        noneTipLayout = (RelativeLayout) findViewById(R.id.none_tip_rl);
        noneTipImage = (ImageView) findViewById(R.id.none_tip_img);
        bonusSenderContainer = (FrameLayout) findViewById(R.id.bonus_sender_fl);
        tab1Button = (RadioButton) findViewById(R.id.nav_radiobtn1);
        tab2Button = (RadioButton) findViewById(R.id.nav_radiobtn2);
        tab1Button.setText(getResources().getString(R.string.send_bonus_tab1));
        tab2Button.setText(getResources().getString(R.string.send_bonus_tab2));
        sendListView = (LoadListView) findViewById(R.id.bonus_sender_send_listview);
        // The adapter gets its own empty list, not the packages field.
        sendAdapter = new SendableBonusAdapter(this, new ArrayList<CardPackage>());
        sendListView.setAdapter(sendAdapter);
        sendListView.setLoadListener(new BonusSenderStarter(this));
        historyListView = (ListView) findViewById(R.id.bonus_sender_history_listview);
        // senderHandler is declared further down, but every field initializer runs before onCreate
        // calls initViews, so it is already set here.
        sortPopup = new SortPopupWindow(this, senderHandler);
    }

    private void bindListeners() {
        // 监听事件
        headBackView.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        headDeleteView.setOnClickListener(clickListener);
        sequenceBtn.setOnClickListener(clickListener);
        tab1Button.setOnCheckedChangeListener(tabCheckListener);
        tab2Button.setOnCheckedChangeListener(tabCheckListener);
    }

    final void filterPackages() {
        // The wait dialog is shown before the worker starts, on the calling thread.
        LoadingDialog.getInstance(this).initLoadingWithText(getResources().getString(R.string.progress_wait));
        new Thread(new BonusSenderFilterTask(this)).start();
    }

    final void scrollToTop() {
        // isShown also checks the parent views, so only the list that is actually visible is
        // scrolled.
        if (sendListView.isShown()) {
            sendListView.setSelection(0);
        } else if (historyListView.isShown()) {
            historyListView.setSelection(0);
        }
    }

    Handler resultHandler = new BonusSenderResultHandler(this);

    Handler listHandler = new BonusSenderListHandler(this);

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new BonusSenderClickListener(this);

    /**
     * Each call starts a separate thread, and nothing here stops two queries from running at once.
     */
    public void queryCard(int position, CardInfo clickId) {
        // 查询套餐状态
        new BonusSenderQueryThread(this, clickId, position).start();
    }

    public void updatePackage(int position, CardPackage pkg) {
        int firstPosition = sendListView.getFirstVisiblePosition();
        int lastPosition = sendListView.getLastVisiblePosition();
        // The row is rebound only if it is on screen. Child indexes count from the first visible
        // row: with first = 10 and position = 12, child 2 is rebound. The view's tag must be a
        // SendableBonusViewHolder.
        if ((position - firstPosition >= 0) && (position <= lastPosition)) {
            View view = sendListView.getChildAt(position - firstPosition);
            sendAdapter.bindItem(view, (SendableBonusViewHolder) view.getTag(), pkg, position);
        }
        // position must be within packages, or remove throws IndexOutOfBoundsException.
        packages.remove(position);
        packages.add(position, pkg);
    }

    private Handler senderHandler = new BonusSenderHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setPendingExtra("BonusSenderActivity", true);
        View view = View.inflate(this, R.layout.bonus_sender_view, null);
        setContentView(view);
        // 控件获取
        initViews();
        // 添加事件监听
        bindListeners();

        if (ensureLoggedIn()) {
            // 处理intent，判断是刷新所有进度还是更新单个状态
            handleIntent();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ensureLoggedIn()) {
            // When not logged in, the new intent is not stored, so getIntent still returns the
            // previous one.
            setIntent(intent);
            // 处理intent，判断是刷新所有进度还是更新单个状态
            handleIntent();
        }
    }
}
