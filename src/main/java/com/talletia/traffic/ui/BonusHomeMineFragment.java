/*
 * Shows the user's traffic totals and card package list: a header with a round progress bar and
 * total/used texts plus a load-more footer surround a ListView backed by CardPackageAdapter.
 * refresh does work only when ActivityStack reports a login, and then starts a summary thread, a
 * first-page load guarded by isFetching, and a network-time fetch that reports to flowHandler. The
 * three handlers are built in the constructor around this fragment. modifyMineView binds
 * cardPackages to the adapter, creating it when the reference is null, which happens after
 * loadFirstPage or onDestroyView.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyTotalTrafficInfo;
import com.talletia.traffic.ui.bonus.CardPackageAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的流量Fragment，显示总量、已用量和卡包列表
 */
public class BonusHomeMineFragment extends BaseFragment {
    ListView listView;
    private NetworkUtils refreshHelper;
    private View rootView;

    MyTotalTrafficInfo trafficInfo;
    RoundProgressBar progressBar;
    TextView totalBonusText;
    TextView usedBonusText;

    LinearLayout myUseCardLayout;
    RelativeLayout noneTipLayout;
    ImageView noneTipImage;
    private View footerView;
    private LinearLayout loadMoreFooter;
    TextView loadMoreText;
    private ProgressBar loadMoreProgress;
    private View headerView;

    private MessageNotifier cardLoader;
    String mobileNumber;

    ArrayList<CardPackage> cardPackages;

    /**
     * loadFirstPage sets this and refuses to start another load while it stays true.
     */
    boolean isFetching = false;
    int pageSize = 6;
    SharedPreferences preferences;
    /**
     * Read in onCreate from the traffic_min_flow preference, defaulting to 10; modifyMineView
     * passes it to the adapter as its selected position.
     */
    int minFlow; // 最小主流量阈值
    /**
     * When true, modifyMineView shows the load-more footer after binding data.
     */
    boolean showFooter = false;
    public static String tabKey = "TAB";
    public static int selectedTab = 0;
    private static boolean initFlag = false;
    /**
     * A null value makes the next modifyMineView build a new adapter and set it on the list.
     */
    CardPackageAdapter mineAdapter = null;
    private final String minFlowKey = "traffic_min_flow";

    int lastFirstVisible;
    int lastVisibleCount;

    /**
     * Each handler is created in the constructor with this fragment.
     */
    private Handler flowHandler;
    Handler fetchHandler;
    Handler scrollHandler;

    /**
     * Fragment创建时的时间
     */
    long createTime = System.currentTimeMillis();

    public BonusHomeMineFragment() {
        flowHandler = new MineTotalHandler(this);
        fetchHandler = new MineMinFlowHandler(this);
        scrollHandler = new MineFragmentHandler(this);
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // A call while a load is running only logs, so a single MineDataLoadTask runs at a time.
        if (this.isFetching) {
            Log.i("jl.yao", "BonusHomeMineFragment.getMineCardFirstPage 正在加载数据请稍后加载");
        } else {
            this.isFetching = true;
            // Clearing the list and dropping the adapter makes the next modifyMineView create a
            // fresh adapter instead of updating the old one.
            if (this.cardPackages != null) {
                this.cardPackages.clear();
                if (this.mineAdapter != null) {
                    this.mineAdapter = null;
                }
            }
            // The footer stays hidden and the loading dialog shows until the loaded data is bound.
            this.loadMoreFooter.setVisibility(View.GONE);
            LoadingDialog.getInstance(this.activity).initLoading();
            new Thread(new MineDataLoadTask(this)).start();
        }
    }

    int selectedPosition = -1;

    /**
     * 切换“加载更多”底部栏的状态
     */
    final void setLoadingMore(boolean isLoading) {
        // true shows the loading text and spinner and blocks further load-more; false restores the
        // button text, hides the spinner and allows it again. It changes views, so it belongs on
        // the UI thread.
        if (isLoading) {
            this.loadMoreText.setText(this.activity.getResources().getString(R.string.list_loading_more));
            loadMoreProgress.setVisibility(View.VISIBLE);
            canLoadMore = false;
        } else {
            this.loadMoreText.setText(this.activity.getResources().getString(R.string.list_load_more_btn));
            loadMoreProgress.setVisibility(View.GONE);
            canLoadMore = true;
        }
    }

    private void refreshInBackground() {
        new Thread(new MineSummaryTask(this)).start();
    }

    boolean isTouching = false;
    boolean canLoadMore = true;

    /**
     * 我的流量列表加载数据
     */
    final void modifyMineView() {
        Log.i("jl.yao", "BonusHomeMineFragment.modifyMineView bonusMineListView : " + this.listView);
        // Holds the id of the first card whose use flag is "1", or stays empty when none is;
        // "1".equals also handles a null flag.
        String currentCardId = "";
        for (Iterator<CardPackage> it = cardPackages.iterator(); it.hasNext(); ) {
            CardPackage card = it.next();
            if ("1".equals(card.getUseFlag())) {
                currentCardId = card.getCardId();
                break;
            }
        }

        Log.i("jl.yao", "BonusHomeMineFragment.modifyMineView bonusMineAdapter : " + this.mineAdapter);

        // The adapter always gets a shallow clone, so clearing cardPackages in loadFirstPage does
        // not empty the list the adapter shows.
        if (this.mineAdapter == null) {
            this.mineAdapter = new CardPackageAdapter(this.activity, (List<CardPackage>) cardPackages.clone());
            this.mineAdapter.setSelectedPosition(minFlow);
            this.mineAdapter.setCurrentTime(this.createTime);
            listView.setAdapter(mineAdapter);
        } else {
            this.mineAdapter.setSelectedPosition(minFlow);
            this.mineAdapter.setCurrentTime(this.createTime);
            this.mineAdapter.updateCardPackages((List<CardPackage>) cardPackages.clone());
            this.mineAdapter.notifyDataSetChanged();
        }

        // Applied after either branch, so a rebuilt or updated adapter both get the current card
        // id.
        this.mineAdapter.setFilterText(currentCardId);

        if (this.showFooter && !loadMoreFooter.isShown()) {
            loadMoreFooter.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Header and footer are added before setAdapter, which older ListView versions require; the
     * footer starts hidden with its spinner off.
     */
    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.home_mine_listview);
        myUseCardLayout = (LinearLayout) rootView.findViewById(R.id.my_use_card_ll);
        noneTipLayout = (RelativeLayout) rootView.findViewById(R.id.none_tip_rl);
        noneTipImage = (ImageView) rootView.findViewById(R.id.none_tip_img);
        this.footerView = this.activity.getLayoutInflater().inflate(R.layout.priority_adjust_itemlist_footer, null);
        this.loadMoreFooter = (LinearLayout) footerView.findViewById(R.id.load_more_footer_ll);
        this.loadMoreText = (TextView) footerView.findViewById(R.id.load_more_bonus);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_bonus_progressBar);
        this.loadMoreText.setClickable(false);
        this.loadMoreProgress.setVisibility(View.GONE);
        this.loadMoreFooter.setVisibility(View.GONE);
        this.listView.addFooterView(footerView);
        this.headerView = this.activity.getLayoutInflater().inflate(R.layout.mine_bonus_header, null);
        this.progressBar = (RoundProgressBar) this.headerView.findViewById(R.id.head_progressbar);
        this.totalBonusText = (TextView) this.headerView.findViewById(R.id.head_bonus_total);
        this.usedBonusText = (TextView) this.headerView.findViewById(R.id.head_bonus_used);
        this.listView.addHeaderView(headerView);
        // Starts with an empty list so the header and footer show before any data arrives.
        this.mineAdapter = new CardPackageAdapter(activity, new ArrayList<CardPackage>());
        listView.setAdapter(mineAdapter);
    }

    private void bindListeners() {
        listView.setOnTouchListener(new MineTouchListener(this));
        listView.setOnScrollListener(new MineScrollListener(this));
    }

    @Override
    public void refresh() {
        Log.i("jl.yao", this + " LoginActivity.isLoginning : " + LoginActivity.autoLoginDone);
        // Nothing is fetched when the user is not logged in.
        if (ActivityStack.getInstance().isLoggedIn()) {
            this.mobileNumber = PhoneNumberUtil.getInstance().getValue();
            // Created once on first refresh and reused afterwards.
            if (cardLoader == null) {
                cardLoader = new MessageNotifier(activity);
            }
            this.refreshInBackground();
            this.loadFirstPage();
            // refreshHelper is created in onCreate, so refresh must not run before it.
            refreshHelper.fetchNetworkTime(this.flowHandler);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("jl.yao", "BonusHomeMineFragment.onCreate");
        preferences = this.activity.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
        // 10 is used when the preference has never been saved.
        minFlow = preferences.getInt(minFlowKey, 10);
        Log.e("zhiwei.zhao", "lasttime min flow config:" + minFlow);
        ActivityStack.getInstance().addActivity(this.activity);
        refreshHelper = new NetworkUtils();
        this.created = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("jl.yao", "BonusHomeMineFragment.onCreateView");
        // Inflated with no parent, as the return value is attached by the fragment manager.
        rootView = View.inflate(activity, R.layout.bonus_home_view_mine, null);
        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("jl.yao", "BonusHomeMineFragment.onDestroyView");
        // Dropping the adapter with the view makes the next modifyMineView set a new adapter on
        // the newly created list view.
        mineAdapter = null;
    }

    @Override
    public void onPause() {
        Log.i("jl.yao", "BonusHomeMineFragment.onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("jl.yao", "BonusHomeMineFragment.onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.i("jl.yao", "BonusHomeMineFragment.onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i("jl.yao", "BonusHomeMineFragment.onStop");
        super.onStop();
    }

}
