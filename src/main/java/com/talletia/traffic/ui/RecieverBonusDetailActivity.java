/*
 * Detail screen for one received bonus. A header shows its size, sender, receive time and
 * deadline, above a paged comment list with a load-more footer. onCreate reads a
 * TrafficMessageRecBonus from the "intent_data" extra, then builds the header, footer and list and
 * binds listeners. Each onResume shows the loading dialog, reports "23" and starts a
 * BonusDetailLoader thread. onNewIntent swaps in the new intent and redraws the header. Paging
 * state and both comment lists are package-visible, so helper classes built with this activity can
 * change them. Pressing back always opens BonusAcceptRltActivity with a refresh flag.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusComment;
import com.talletia.traffic.beans.BonusDetailRecv;
import com.talletia.traffic.beans.TrafficMessageRecBonus;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.bonus.BonusCommentAdapter;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.ArrayList;

/**
 * 红包详情页面
 * 
 */
public class RecieverBonusDetailActivity extends BaseActivity
{

    private ImageView headImage;

    private View footerView;

    private LinearLayout footerLayout;

    TextView loadMoreText;

    private ProgressBar loadMoreProgress;

    /** 当前页面的页码 */
    int pageIndex;

    int maxPages;

    /* 要展示给用户的红包详情 */
    BonusDetailRecv bonusDetail;

    private String userNumber;

    String bonusId;

    /**
     * 领取的手机号码
     */
    String receiveUserNum;

    /**
     * 发红包人的姓名
     */
    private String senderName;

    /**
     * 发红包人的通讯录名称
     */
    private String senderContactName;

    private String eventName;

    /** 红包短信的消息id */
    String msgIndex;

    private String isReceive;

    String bonusSize;

    String deadline;

    String receiveTime;

    private View headerView;

    private LinearLayout headerLayout;

    private TextView infoText;

    private TextView sizeText;

    private TextView senderText;

    private TextView timeText;

    private TextView deadlineText;

    private TextView backButton;

    private ImageView shareButton;

    private ListView listView;

    /* 评论列表 */
    ArrayList<BonusComment> commentList = new ArrayList<BonusComment>();

    BonusCommentAdapter adapter;

    private ImageView friendsImage;

    /** 下载到的新的评论 */
    ArrayList<BonusComment> newComments = new ArrayList<BonusComment>();

    /**
     * Page length for comment requests.
     */
    int pageSize = 6;

    /**
     * 是否有更多
     */
    boolean hasMore = false;

    /**
     * Starts at -1, below any valid list position.
     */
    int lastPosition = -1;

    boolean loadingFlag = false;

    /**
     * setLoadingMore clears this while the footer shows loading and sets it again when loading
     * ends.
     */
    boolean canLoadMore = true;

    /**
     * Filled by adjustForScreen with the default display's metrics.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    Handler handler = new ReceiverBonusDetailHandler(this);

    Handler refreshHandler = new CommentListHandler(this);

    /**
     * Switches the footer between a loading state and an idle state. Loading shows the loading
     * text and spinner and clears canLoadMore. Idle shows the button text, hides the spinner and
     * sets canLoadMore. The footer views come from initListView, so this must not run before it.
     */
    final void setLoadingMore(boolean loadingmore)
    {
        if (loadingmore)
        {
            loadMoreText.setText(getResources().getString(R.string.list_loading_more));
            loadMoreProgress.setVisibility(View.VISIBLE);
            canLoadMore = false;
        }
        else
        {
            loadMoreText.setText(getResources().getString(R.string.list_load_more_btn));
            loadMoreProgress.setVisibility(View.GONE);

            canLoadMore = true;
        }
    }

    /**
     * 在页面上显示红包相关信息
     */
    final void showBonusInfo()
    {
        // A null bonusSize prints as just "M".
        sizeText.setText((bonusSize == null ? "" : bonusSize) + "M");
        infoText.setText("您已成功领取" + (bonusSize == null ? "" : bonusSize) + "M流量红包！");
        // Type 0 prints the sender name followed by senderContactName, type 1 prints the "ename"
        // extra, and type 2 prints the agent nickname. Any other value leaves senderText as it
        // was. bonusDetail must already be set here, because this class never assigns it.
        switch (bonusDetail.getBonustype())
        {
            case 0:
                // When senderName is null, only senderContactName appears. Otherwise the two are
                // joined with no separator, so "A" and "B" give "AB".
                senderText.setText("发红包人：" + (senderName == null ? senderContactName : (senderName + senderContactName)));
                break;
            case 1:
                senderText.setText("发红包人：" + (eventName == null ? "" : eventName));
                break;
            case 2:
                String nickname = bonusDetail.getAgentnickname();
                // Nicknames longer than 50 characters are cut, so a 60-character nickname keeps
                // only characters 0 to 49.
                if (nickname != null && nickname.length() > 50)
                {
                    nickname = nickname.substring(0, 50);
                }
                senderText.setText("发红包人：" + (nickname == null ? "" : nickname));
                break;
            default:
                break;
        }
        timeText.setText("领取时间：" + (receiveTime == null ? "" : receiveTime));
        deadlineText.setText("有效期至：" + (deadline == null ? "" : deadline));
    }

    private void initViews()
    {
        // The header is inflated detached from any parent and disabled. Its children are therefore
        // looked up through headerView, not the activity.
        headerView = View.inflate(this, R.layout.bonus_rec_desc_headerview, null);
        headerView.setEnabled(false);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.bonus_accept_listview_header_ll);
        infoText = (TextView) headerView.findViewById(R.id.bonus_rec_des_info);
        sizeText = (TextView) headerView.findViewById(R.id.bonus_rec_des_size);
        senderText = (TextView) headerView.findViewById(R.id.bonus_rec_des_sender);
        timeText = (TextView) headerView.findViewById(R.id.bonus_rec_des_time);
        deadlineText = (TextView) headerView.findViewById(R.id.bonus_rec_des_deadline);
        // The back button and the list come from the activity layout, unlike the header views
        // found around them.
        backButton = (TextView) findViewById(R.id.priority_back);
        shareButton = (ImageView) headerView.findViewById(R.id.new_share_button);
        friendsImage = (ImageView) headerView.findViewById(R.id.bonus_accept_imageview_friends);
        headImage = (ImageView) headerView.findViewById(R.id.commentlist_head_image);
        listView = (ListView) findViewById(R.id.bonus_xiangqing_listview);
        // initListView adds headerView and then binds listeners to the back and share buttons, so
        // every view above must already be found.
        initListView();
        // adjustForScreen changes views found above, so it has to come after them.
        adjustForScreen();
    }

    private void adjustForScreen()
    {
        // 根据分辨率适配界面
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Only a width of exactly 480 pixels changes anything, so screens 481 or 720 pixels wide
        // keep the layout defaults. Text sizes given this way are in sp.
        if (displayMetrics.widthPixels == 480)
        { // 适配宽度为480像素的屏幕
            sizeText.setTextSize(20f);
            infoText.setTextSize(15f);
            shareButton.setImageResource(R.drawable.share_bonus_480);
            friendsImage.setImageResource(R.drawable.friends_480);
            headImage.setImageResource(R.drawable.bonus_accept_listview_header_480);
        }
    }

    private void readIntent()
    {
        // The extra must be present and of this type. If it is missing, the getter calls below
        // throw NullPointerException.
        TrafficMessageRecBonus msgbonus = (TrafficMessageRecBonus) getIntent().getSerializableExtra("intent_data");
        eventName = getIntent().getStringExtra("ename");
        bonusId = msgbonus.getBonusid();
        receiveUserNum = msgbonus.getReceiveusernum();
        senderName = msgbonus.getSendName();
        // senderContactName holds the result of removeCountryCode applied to the sender's number.
        senderContactName = PhoneNumberUtil.getInstance().removeCountryCode(msgbonus.getSendnumber());
        msgIndex = msgbonus.getMsgindex();
        isReceive = msgbonus.getIsreceive();
        userNumber = PhoneNumberUtil.getInstance().getUserNumber();
    }

    /**
     * Runs on every resume, including the first one after onCreate, so details are fetched again
     * each time the screen returns.
     */
    private void loadOnResume()
    {
        LoadingDialog.getInstance(this).initLoading();
        ProbeStatistics.getInstance().report("23");
        new BonusDetailLoader(this).start(); // 加载数据
    }

    private void initListView()
    {
        listView = (ListView) findViewById(R.id.bonus_xiangqing_listview);
        footerView = getLayoutInflater().inflate(R.layout.priority_adjust_itemlist_footer, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.load_more_footer_ll);
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_bonus);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_bonus_progressBar);
        // The footer starts hidden with its spinner gone. refreshAdapter reveals it once hasMore
        // is true, and reloadComments hides it again.
        loadMoreText.setClickable(false);
        loadMoreProgress.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        // Header and footer are added before refreshAdapter sets an adapter. Older platforms
        // reject addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        bindListeners();
    }

    final void refreshAdapter()
    {
        // The header's comment section is hidden while the list is empty and shown once it holds
        // at least one comment.
        if (commentList.size() == 0)
        {
            headerLayout.setVisibility(View.GONE);
        }
        else
        {
            headerLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first refresh. Later refreshes hand it the same list again
        // and notify it instead of replacing it.
        if (adapter == null)
        {
            adapter = new BonusCommentAdapter(commentList, getApplicationContext());
            listView.setAdapter(adapter);
        }
        else
        {
            adapter.setComments(commentList);
            adapter.notifyDataSetChanged();
        }
        // The footer is only ever shown here, never hidden, so it stays visible after hasMore
        // turns false until reloadComments runs.
        if (hasMore && !footerLayout.isShown())
        {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners()
    {
        backButton.setOnClickListener(new ReceiverDetailBackListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        listView.setOnTouchListener(new ListTouchListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * 重新加载评论列表
     * 
     */
    protected void reloadComments()
    {
        if (commentList != null)
        {
            // Emptying the shared list and notifying the adapter clears the screen at once, before
            // CommentReloader refills it on its own thread.
            commentList.clear();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
        footerLayout.setVisibility(View.GONE); // 在第一次加载时，隐藏footer
        // Reports "25" for each comment reload, while loadOnResume reports "23" for each detail
        // load.
        ProbeStatistics.getInstance().report("25");
        new Thread(new CommentReloader(this)).start();
    }

    @Override
    public void onBackPressed()
    {
        // Opens BonusAcceptRltActivity instead of just returning, then finishes this activity so
        // it leaves the back stack.
        Intent intent = new Intent(this, BonusAcceptRltActivity.class);
        intent.putExtra("nav2_refresh", true); // 告诉BonusAcceptRltActivity需要刷新红包列表
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonus_detail2);
        ActivityStack.getInstance().addActivity(this);
        readIntent();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent must come before readIntent, because readIntent reads getIntent(). Without it
        // the old extras would be read again.
        setIntent(intent);
        readIntent();
        // Only the header is redrawn here. The detail reload follows in onResume, which runs after
        // onNewIntent.
        showBonusInfo();
        Log.i("sample.dev", "红包详情-->onNewIntent()");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        loadOnResume();
        Log.i("sample.dev", "红包详情-->onResume()");
    }
}
