/*
 * Screen with two tabs of received bonuses: unreceived and received. Each load is started by
 * initTabState or by the tab listeners and goes through loadPage. loadPage reports a statistics
 * code, empties that tab's adapter, shows the loading dialog and runs a BonusAcceptRltLoader
 * thread. Results come back through messageHandler, and sort choices from SortPopupWindow come
 * back through refreshHandler. A new intent reruns initTabState, so its "nav2_refresh" extra picks
 * the tab.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.bonus.ReceivedBonusAdapter;
import com.talletia.traffic.ui.bonus.UnreceivedBonusAdapter;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

public class BonusAcceptRltActivity extends BaseActivity {

    private View rootView;

    private TextView titleView, backView;

    FrameLayout bonusReceiverLayout;

    TextView deleteView;

    RadioButton unreceivedRadio;

    RadioButton receivedRadio;

    private MessageNotifier pageAdapter;

    String userId;

    ListView unreceivedList;

    ListView receivedList;

    private TextView sequenceButton;

    LinearLayout sequenceLayout;

    RelativeLayout noneTipLayout;

    ImageView noneTipImage;

    com.talletia.traffic.ui.bonus.UnreceivedBonusAdapter unreceivedAdapter;

    com.talletia.traffic.ui.bonus.ReceivedBonusAdapter receivedAdapter;

    SortPopupWindow bonusAdapter;

    /**
     * Page numbers for each tab start at 1.
     */
    int unreceivedCount,unreceivedPageNo=1,receivedPageNo=1;

    long lastTime;

    /**
     * Guards against a double statistics report: initTabState clears it, so the resume right after
     * a load skips its report.
     */
    private boolean resumed;

    List<TrafficMessageRecBonus> unreceivedBonuses;

    List<TrafficMessageRecBonus> receivedBonuses;

    /**
     * Tab indices passed to loadPage and BonusAcceptRltLoader; unreceivedTab maps to statistics
     * code "20" and receivedTab to "21".
     */
    public final int unreceivedTab = 0;

    public final int receivedTab = 1;

    Handler messageHandler = new BonusAcceptRltHandler(this);

    private Handler refreshHandler = new BonusAcceptRltPageHandler(this);
    
    int colorNormal=0xffe64c65,colorSelected=0xff7c7c7c;

    @Override
    public void onBackPressed() {

        // Back always reopens the home activity on tab 0 rather than returning to whatever screen
        // came before.
        Intent intent = new Intent(this, BonusHomeFragmentActivity.class);
        intent.putExtra("home_tab_set",0);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        rootView = View.inflate(this, R.layout.bonus_recieve_rlt_view, null);
        setPendingExtra("BonusAcceptRltActivity", true);
        setContentView(rootView);
        initViews();

        bindListeners();

        initTabState();
    }

    private void initViews() { 
        titleView = (TextView) findViewById(R.id.head_title);
        titleView.setText("领红包");

        backView = (TextView)findViewById(R.id.head_back);
        deleteView = (TextView) findViewById(R.id.head_delete);
        sequenceButton = (TextView) findViewById(R.id.bonus_reciever_sequence_btn);
        noneTipLayout = (RelativeLayout) findViewById(R.id.none_tip_rl);
        noneTipImage=(ImageView)findViewById(R.id.none_tip_img);
        bonusReceiverLayout = (FrameLayout) findViewById(R.id.bonus_reciever_fl);
        unreceivedRadio = (RadioButton) findViewById(R.id.nav_radiobtn1);
        receivedRadio = (RadioButton) findViewById(R.id.nav_radiobtn2);
        unreceivedRadio.setText("未领取红包");
        receivedRadio.setText("已领红包");
        unreceivedList = (ListView) findViewById(R.id.bonus_rec_un_listview);
        receivedList = (ListView) findViewById(R.id.bonus_rec_ed_listview);
        sequenceLayout = (LinearLayout) findViewById(R.id.bonus_reciever_sequence_ll);
        bonusAdapter = new SortPopupWindow(this, refreshHandler);
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.message_myrec_header, null);
        // The header is added with isSelectable false, so it is not clickable as a list item.
        // Because it is only on unreceivedList, positions in that list are shifted by one.
        unreceivedList.addHeaderView(headerView, null, false);

    }

    private void bindListeners() {
        backView.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        sequenceButton.setOnClickListener(clickListener);
        unreceivedRadio.setOnCheckedChangeListener(tabCheckListener);
        receivedRadio.setOnCheckedChangeListener(tabCheckListener);
    }
    boolean loading;
    private CompoundButton.OnCheckedChangeListener tabCheckListener = new BonusAcceptRltCheckListener(this);

    /**
     * Does nothing unless logged in. With "nav2_refresh" true it targets the received tab,
     * otherwise the unreceived tab. If that radio is already checked it loads directly. If not,
     * setChecked changes the state and fires tabCheckListener instead, so loadPage is not called
     * here a second time.
     */
    private void initTabState() {
        resumed = false;
        if (ActivityStack.getInstance().isLoggedIn()) {
            userId = PhoneNumberUtil.getInstance().getPhoneNumber();
            if (pageAdapter == null) {
                pageAdapter = new MessageNotifier(this);
            } 
            Intent intent = getIntent();
            if (intent.getBooleanExtra("nav2_refresh", false)) {
                Log.i("sam.lee","BonusSender-->onNewIntent()+nav2_refresh");
                if (receivedRadio.isChecked()) {
                    loadPage(receivedTab,receivedPageNo);
                } else {
                    receivedRadio.setChecked(true);
                }

            } else {
              Log.i("sam.lee","BonusSender-->onNewIntent()+nav1_refresh");
                if (unreceivedRadio.isChecked()) {
                    loadPage(unreceivedTab,unreceivedPageNo);
                } else {
                    unreceivedRadio.setChecked(true);
                }

            }

        }
    }

    /**
     * Example: loadPage(receivedTab, 1) reports "21", clears receivedAdapter, shows the loading
     * dialog and fetches page 1 of the received tab off the UI thread.
     */
    void loadPage(int tabIndex,int pageNo){
        ProbeStatistics.getInstance().report((tabIndex == unreceivedTab) ? "20" : "21");
        refreshAdapter(tabIndex == unreceivedTab ? unreceivedAdapter
                : receivedAdapter);
        LoadingDialog.getInstance(this).initLoading();
        new Thread(new BonusAcceptRltLoader(this, tabIndex,
                pageNo)).start();
    }
    
    
    /**
     * A null adapter is skipped, which happens before a tab's first load has built one. Any
     * adapter that is not a ReceivedBonusAdapter is cast to UnreceivedBonusAdapter.
     */
    private void refreshAdapter(BaseAdapter adapter) {
        if (adapter != null) {
            if (adapter instanceof ReceivedBonusAdapter) {
                ((ReceivedBonusAdapter) adapter).clearBonuses();
            } else {
                ((UnreceivedBonusAdapter) adapter).clearBonuses();
            }
        }
    }

    private View.OnClickListener clickListener = new BonusAcceptRltClickListener(this);

    /**
     * Only the visible list is moved. If neither list is shown, nothing happens.
     */
    final void scrollToTop() {
        if (unreceivedList.isShown()) {
            unreceivedList.setSelection(0);
        } else if (receivedList.isShown()) {
            receivedList.setSelection(0);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initTabState reads the new extras instead of the ones
        // from launch.
        this.setIntent(intent);
        initTabState();
    }

    @Override
    protected void onResume() {
        super.onResume(); 
        // Reports the current tab's code only when coming back to the screen. The first resume
        // after onCreate or onNewIntent skips it because loadPage already reported.
        if (resumed) {
            ProbeStatistics.getInstance()
                    .report(unreceivedRadio.isChecked() ? "20" : "21");
        }
        resumed = true;
    }
}
