/*
 * Screen that lists traffic bonus history for the current phone number, with a month filter popup
 * and a "load more" list footer. onCreate registers the screen, sets its layout, reads the phone
 * number, then runs initViews before bindListeners, because the listeners attach to views that
 * initViews looks up. onResume posts message 2 to the shared handler once a login is confirmed.
 * showMonthPopup turns a yyyyMM string into the month choices, and setLoading flips the footer
 * between its idle and loading states while keeping canLoadMore in step.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.StringFormatUtil;

import java.util.ArrayList;

/**
 * 流量历史使用历史列表页面
 */
public class BonusHistoryActivity extends BaseActivity
{
    private TextView backText; 
    LinearLayout timeLayout; 
    TextView timeText; 
    ImageView timeImage; 
    ListView historyList; 
    LinearLayout emptyLayout; 
    ImageView emptyImage; 
    LinearLayout loadMoreFooter; 
    TextView loadMoreText; 
    private View footerView;
    private ProgressBar loadProgress; 
    PopupWindow historyPopup;
    private ListView popList;
    String phoneNumber;
    /**
     * Number of months offered in the popup (the current month plus five earlier ones); also the
     * row count used to size the popup height.
     */
    private final int popupItemCount = 6;
    private final int listItemCount = 6;
    BonusHistoryAdapter loader = null;
    // 首次出现界面
    boolean firstLoad = true;

    // 默认月份有效
    boolean monthValid = true;

    // 当前选择的月份
    int selectedYear;

    int selectedMonth;

    // 该页面全部数据
    ArrayList<CardPackage> cardPackages = new ArrayList<CardPackage>();

    // 当前选择的日期
    int selectedIndex = -1;

    // 加载标记
    boolean loading = false;

    // 是否可以加载更多
    boolean canLoadMore = true;

    // 当前显示的月份数据与原有滚出屏幕数据是否是不同月份
    boolean dataChanged = false;

    /**
     * Rebuilt on every showMonthPopup call, so it always holds that call's month list.
     */
    private BonusHistoryPopAdapter adapter;

    // 异步线程处理事务
    Handler handler = new BonusHistoryHandler(this);    
    
    /**
     * The switch cases fall through on purpose: each case divides by 1024 and drops to the next
     * larger unit until the value is under 1024 or reaches G. For example, flow 2048 with unit 0
     * is divided once to 2, is below 1024 in case 1, is formatted as "2.00" and passed to
     * trimTrailingZeros, then gets the suffix M. Any unit other than 0 or 1 is labelled G without
     * dividing.
     */
    public static String formatFlow(double flow, int unit)
    {
        String result = "";

        try
        {
            switch (unit)
            {
                case 0: // K
                    if (flow < 1024)
                    {
                        result = StringFormatUtil.trimTrailingZeros(String.format("%.2f", flow))
                                + "K";
                        break;
                    }
                    else
                    {
                        flow =
                                Double.parseDouble(BigDecimalUtil.divideToString(flow,
                                1024));
                    }
                case 1: // M
                    if (flow < 1024)
                    {
                        result = StringFormatUtil.trimTrailingZeros(String.format("%.2f", flow))
                                + "M";
                        break;
                    }
                    else
                    {
                        flow =
                                Double.parseDouble(BigDecimalUtil.divideToString(flow,
                                1024));
                    }
                default: // G
                    result = StringFormatUtil.trimTrailingZeros(String.format("%.2f", flow)) + "G";
            }
        }
        catch (Exception e)
        {
            // On any exception during division or formatting, the method returns "0" without a
            // unit.
            Log.i("traffic.debug", e.getMessage(), e);
            try {
                result = "0";
            } catch (Exception ex) {
                Log.i("traffic.debug",ex.getMessage(),ex);
            }
        }
        return result;
    }

    /**
     * 设置listview是否处于加载状态
     * 
     * @param isLoading
     */
    void setLoading(boolean isLoading)
    {
        // canLoadMore is always the opposite of isLoading, so the scroll handling cannot start a
        // second load while the footer shows progress.
        if (isLoading)
        {
            loadMoreText.setText(getResources().getString(R.string.list_loading_more));
            loadProgress.setVisibility(View.VISIBLE);
            canLoadMore = false;
        }
        else
        {
            loadMoreText.setText(getResources().getString(R.string.list_load_more_btn));
            loadProgress.setVisibility(View.GONE);
            canLoadMore = true;
        }
    }

    /**
     * 查询当前月份及之前5个月的年月份
     * 
     * @param dateStr
     * @return
     */
    private ArrayList<String> buildMonthList(String dateStr)
    {
        ArrayList<String> monthData = null;
        int month;
        int year;
        // Expects a yyyyMM string: the first four characters are the year and the rest the month.
        // Text that is not numeric throws NumberFormatException, because the caller only checks
        // the length.
        month = Integer.parseInt(dateStr.substring(4));
        year = Integer.parseInt(dateStr.substring(0, 4));
        Log.i("traffic.debug", "获取到当前时间：" +
                     month + "月" + year + "年");
        monthData = new ArrayList<String>();
        monthData.add(month < 10 ? (year + "年0" + month + "月")
                : (year + "年" + month + "月"));
        // Adds popupItemCount - 1 earlier months, wrapping into the previous year. For example,
        // month 2 gives 02, 01, then 12, 11, 10 and 09 of the year before; months below 10 get a
        // leading zero.
        for (int i = 0; i < popupItemCount - 1; i++)
        {
            month--;
            if (month <= 0)
            {
                year--;
                month = 12;
            }
            monthData.add(month < 10 ? (year + "年0" + month + "月") : (year + "年"
                    + month + "月"));
        }
        return monthData;
    }
    
    /**
     * 初始化布局变量
     */
    public void initViews()
    {
        timeLayout = (LinearLayout) findViewById(R.id.history_time);
        backText = (TextView) findViewById(R.id.history_back);
        timeText = (TextView) findViewById(R.id.history_time_desc);
        timeImage = (ImageView) findViewById(R.id.history_time_img);
        historyList = (ListView) findViewById(R.id.history_list);
        emptyLayout = (LinearLayout) findViewById(R.id.empty);
        emptyImage = (ImageView) findViewById(R.id.empty_image);

        // The footer is inflated with no parent and added to the list hidden, with its progress
        // bar gone and its text not clickable; setLoading and the list listeners change its state
        // later.
        footerView =
                getLayoutInflater().inflate(R.layout.priority_adjust_itemlist_footer, null);
        loadMoreFooter = (LinearLayout) footerView.findViewById(R.id.load_more_footer_ll);
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_bonus);
        loadProgress =
                (ProgressBar) footerView.findViewById(R.id.load_more_bonus_progressBar);
        loadMoreText.setClickable(false);
        loadProgress.setVisibility(View.GONE);
        loadMoreFooter.setVisibility(View.GONE);
        historyList.addFooterView(footerView);
    }

    /**
     * 创建时间选择浮窗
     * 
     * @param cMonth
     */
    public void showMonthPopup(String cMonth)
    {
        Log.i("traffic.debug", "加载悬浮框");
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.slidingmenu_history_pop, null);
        popList = (ListView) layout.findViewById(R.id.pop_list);
        ArrayList<String> monthData = new ArrayList<String>();
        // Only a six-character value is treated as a month. Any other length sets monthValid to
        // false, and the label and the single popup entry show a failure message instead.
        if (6 == cMonth.length())
        {
            monthValid = true;
            monthData = buildMonthList(cMonth);
            this.timeText.setText(monthData.get(0).toString());
            adapter =
                    new BonusHistoryPopAdapter(BonusHistoryActivity.this,
                            BonusHistoryActivity.this, monthData);
        }
        else
        {
            monthValid = false;
            timeText.setText("月份获取失败");
            monthData.add("月份获取失败");
            adapter = new BonusHistoryPopAdapter(BonusHistoryActivity.this, BonusHistoryActivity.this, monthData);
        }
        // Builds and configures the popup but does not show it; the time filter listener is
        // expected to display it.
        historyPopup = new PopupWindow(layout);
        historyPopup.setFocusable(true);
        popList.setAdapter(adapter);
        
        // With an UNSPECIFIED height spec a ListView measures about one row, so adding 5 and
        // multiplying by popupItemCount sizes the window for six rows. For example, a 40px row
        // gives (40 + 5) * 6 = 270px.
        popList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        historyPopup.setWidth(popList.getMeasuredWidth());
        
        int popHeight = (popList.getMeasuredHeight() + 5) * popupItemCount;
        historyPopup.setHeight(popHeight);
        // 设置历史浮窗背景图片
        historyPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外面可取消
        historyPopup.setOutsideTouchable(true);
        // dismissListener is a field initializer, so it already exists whenever this method runs
        // after construction.
        historyPopup.setOnDismissListener(dismissListener);
        // 取消首次出现标志
        firstLoad = false;
    }

    /**
     * 绑定事件监听器
     */
    public void bindListeners()
    {
        backText.setOnClickListener(new HistoryBackClickListener(this));
        timeLayout.setOnClickListener(new TimeFilterClickListener(this));
        historyList.setOnTouchListener(new HistoryTouchListener(this));
        historyList.setOnScrollListener(new HistoryScrollListener(this));
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // finish is called explicitly after the default back handling.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        this.setPendingExtra("BonusHistoryActivity", true);
        this.setContentView(R.layout.slidingmenu_history);
        
        phoneNumber = PhoneNumberUtil.getInstance().getPhoneNumber();
        this.initViews();
        this.bindListeners();
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one, and re-reads the
        // phone number because the screen can be reused for another number.
        setIntent(intent);
        this.phoneNumber = PhoneNumberUtil.getInstance().getPhoneNumber();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Either the local loginChecked flag or the shared login state is enough to trigger the
        // handler; when neither is set, nothing is requested.
        if (this.loginChecked || ActivityStack.getInstance().isLoggedIn())
        {
            handler.sendEmptyMessage(2);
        }
    }
    
    private PopupWindow.OnDismissListener dismissListener = new TimeFilterDismissListener(this);
}
