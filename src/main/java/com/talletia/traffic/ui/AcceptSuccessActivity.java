/*
 * Shows the result of accepting a bonus. It picks one of three screens from the result code of the
 * AcceptBonusResponse passed in the launching intent. onCreate copies the intent extras into
 * fields, and showState inflates the matching layout, looks up its views, fills the text and binds
 * one shared click listener. The success and already-grabbed screens also build a ListView with a
 * header and footer and load comments on a background thread. Helper objects built with this
 * activity (handler, listeners, runnables) call back into the package-private methods such as
 * handleCommentResult, setLoadingMore and refreshAdapter.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.AcceptBonusResponse;
import com.talletia.traffic.beans.BonusComment;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.bonus.BonusCommentAdapter;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.StringFormatUtil;
import com.talletia.traffic.wxapi.WeixinShareHelper;

import java.util.ArrayList;

/**
 * 抢红包
 */
public class AcceptSuccessActivity extends Activity {

    /**
     * Static so the helper classes can reach it. Each onCreate replaces it with the "flag" extra,
     * and fillAlreadyGrabbedText and fillFailText read it.
     */
    public static AcceptBonusResponse acceptBonusResponse;
    private static int defaultState = 2;

    private Context activityContext;
    private TextView priorityBack;
    private ImageView shareButton;
    private TextView bonusSize;
    private TextView bonusDescript;
    private Button detailBtn;
    private TextView failInfo;
    private Button sendBtn;
    private View footerView;
    private TextView bonusInfo;
    private Button showDetailBtn;
    private View contentView;
    private View headerView;
    private ListView listView;
    /**
     * Backing list given to BonusCommentAdapter. loadComments clears it before every reload, so
     * the list is empty until new records arrive.
     */
    ArrayList<BonusComment> comments = new ArrayList<BonusComment>();
    ArrayList<BonusComment> replies = new ArrayList<BonusComment>();
    BonusCommentAdapter commentAdapter = null;

    private DisplayMetrics metrics = new DisplayMetrics();
    int pageIndex, pageLimit = 6, pageSize;
    /**
     * When true, refreshAdapter reveals the load-more footer. In this file it is only read.
     */
    boolean hasMore = false;
    TextView commentText;
    String bonusId;
    String senderName;
    int bonusType;
    private ImageView friendsImage;
    private ImageView headImage;
    private ImageView replyImage;
    String cardValue;

    private LinearLayout loadMoreLayout;
    TextView loadMoreText;
    private ProgressBar loadMoreProgress;
    int selectedIndex = -1;
    private int state;
    private Toast toast;
    EditText commentInput;
    Dialog commentDialog;
    String sendNum;
    /**
     * Set by setLoadingMore: false while a page is loading and true once it has finished.
     */
    boolean isLoading = false, canLoadMore = true;
    /**
     * These match the parsed integer result code: 0 success, 2 already grabbed, 1 the fallback
     * failure. Any other code, such as 3 or 4, also takes the failure branch of showState.
     */
    private final int stateSuccess = 0;
    private final int stateAlreadyGrabbed = 2;
    private final int stateFailed = 1;

    boolean commentSubmitted = false;
    String receiveNum;
    String enterpriseName;

    String msgIndex;
    private View.OnClickListener clickListener;
    Handler handler;


    /**
     * The listener and handler are built here, before onCreate, so they already exist when
     * showState binds views. Both keep a reference to this activity.
     */
    public AcceptSuccessActivity() {
        super();
        this.commentSubmitted = false;
        this.clickListener = new AcceptSuccessClickListener(this);
        this.handler = new AcceptSuccessHandler(this);
    }

    /**
     * The field is stored first because bindClickListeners branches on this.state, not on the
     * argument.
     */
    private void showState(int i) {
        this.state = i;

        if (this.state == stateSuccess) {//领取成功
            // The content view must be set before initHeaderView, because initListView and the
            // priorityBack lookup search the content view, not the header.
            this.contentView = View.inflate(this, R.layout.accept_bonus_success2, null);
            setContentView(this.contentView);
            // Order matters here. The header lookups assign bonusInfo and bonusSize for
            // fillSuccessText, and refreshAdapter needs listView. loadComments needs
            // loadMoreLayout.
            initHeaderView();
            fillSuccessText();
            bindClickListeners();
            // The share helper is initialised with this activity before the user can tap the share
            // button.
            WeixinShareHelper wxHelper = WeixinShareHelper.getInstance();
            wxHelper.init(this, null);
            // The first call creates the adapter over the still-empty comments list and attaches
            // it to the list.
            refreshAdapter();
            loadComments();
        } else if (stateAlreadyGrabbed == state) {//已经领取过
            contentView = View.inflate(
                    activityContext, R.layout.accept_bonus_fail_has_been_brought, null);
            setContentView(contentView);
            initFailHeader();
            fillAlreadyGrabbedText();
            bindClickListeners();
            refreshAdapter();
            loadComments();

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // The pattern is 100 ms off, 400 on, 100 off, 400 on. A repeat index of -1 plays it
            // once.
            vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
            final float shackDegree = -3.0f;
            // Moves the view from -3 to +3 pixels horizontally. Each pass takes 100 ms, and 5
            // repeats in REVERSE mode give six passes, about 600 ms of shaking. It runs on the
            // root of the inflated layout, the first child of the content frame.
            TranslateAnimation shakeAnimation = new TranslateAnimation(
                    shackDegree, shackDegree * (-1), 0, 0);
            shakeAnimation.setDuration(100);
            shakeAnimation.setRepeatCount(5);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            ((ViewGroup) this.findViewById(android.R.id.content))
                    .getChildAt(0).startAnimation(shakeAnimation);

        } else {//抢红包失败
            // Only when a msgIndex extra was given and the code was 3 or 4. It reports a statistic
            // and fetches the packet detail on a new thread.
            if (msgIndex != null && ("3".equals("" + state) || "4".equals("" + state))) {
                ProbeStatistics.getInstance().report("23");
                new Thread(new RedPacketDetailTask(this)).start();
            }

            contentView = View.inflate(this, R.layout.accept_bonus_fail, null);
            Log.i("dev.user", "领取红包失败展示....");
            setContentView(contentView);
            initFailViews();
            fillFailText();
            bindClickListeners();

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
            final float shackDegree = -3.0f;
            TranslateAnimation shakeAnimation = new TranslateAnimation(
                    shackDegree, shackDegree * (-1), 0, 0);
            shakeAnimation.setDuration(100);
            shakeAnimation.setRepeatCount(5);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            ((ViewGroup) this.findViewById(android.R.id.content))
                    .getChildAt(0).startAnimation(shakeAnimation);
        }
    }

    /**
     * Closes the loading dialog opened by submitComment before branching on the result code.
     */
    void handleCommentResult(ResponseInfo info) {
        LoadingDialog.getInstance(this).dismissLoading();
        //如果info为空，提示请求失败，如果等于1，提示评论成功，同时将评论框内容赋值到评论展示框，等于2，则提示不可重复评论，其余展示返回的描述。
        if (info != null && info.getRltCode() == 1) {
            showToast("亲，您的评论提交成功啦!");
            commentText.setText(commentInput.getText().toString());
            commentSubmitted = true;
            // Reloads so the new comment appears in the list. loadComments clears the old rows
            // first.
            loadComments();
        } else if (info != null && info.getRltCode() == 2) {
            showToast("亲，您已经评论过了哦!");
        } else if (info != null) {
            showToast(info.getDescription());
        } else {
            showToast(getResources().getString(R.string.request_failed_tip));
        }
    }

    /**
     * Keeps the last toast in a field and shows it at the top, 100 px down from the edge.
     */
    void showToast(String text) {
        toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 100);
        toast.show();
    }

    /**
     * While loading, canLoadMore is false, so repeated load-more triggers can check it. The footer
     * text and spinner switch together.
     */
    void setLoadingMore(boolean isLoading) {
        if (isLoading) {
            loadMoreText.setText(getResources()
                    .getString(R.string.list_loading_more));
            loadMoreProgress.setVisibility(View.VISIBLE);
            canLoadMore = false;
        } else {
            loadMoreText.setText(getResources().getString(
                    R.string.list_load_more_btn));
            loadMoreProgress.setVisibility(View.GONE);
            canLoadMore = true;
        }
    }

    /**
     * The header comes from the application context. Every view except priorityBack is looked up
     * inside the header, and headerView must be assigned before initListView adds it to the list.
     */
    private void initHeaderView() {
        this.headerView = View.inflate(getApplicationContext(), R.layout.bonus_accept_success_headerview, null);
        this.bonusInfo = (TextView) this.headerView.findViewById(R.id.bonus_info);
        this.showDetailBtn = (Button) this.headerView.findViewById(R.id.showDetailBtn);
        this.priorityBack = (TextView) findViewById(R.id.priority_back);
        this.shareButton = (ImageView) this.headerView.findViewById(R.id.new_share_button);
        this.bonusSize = (TextView) this.headerView.findViewById(R.id.bonus_size);

        //所有评论
        initListView();

        this.commentText = (TextView) this.headerView.findViewById(R.id.accept_bonus_commenttext);
        this.friendsImage = (ImageView) this.headerView.findViewById(R.id.bonus_accept_imageview_friends);
        this.headImage = (ImageView) this.headerView.findViewById(R.id.commentlist_head_image);
        this.replyImage = (ImageView) this.headerView.findViewById(R.id.bonus_accept_imageview1);
        // Runs after all six views it resizes (bonusSize, bonusInfo, shareButton, friendsImage,
        // headImage, replyImage) have been looked up.
        this.adjustHeaderSize();

        /**
         * 加载Dialog
         */
        commentDialog = new Dialog(this, R.style.alertdialog);
        commentDialog.setCanceledOnTouchOutside(false);
        commentDialog.setContentView(R.layout.alert_dialog_input_comment);
        commentInput = (EditText) commentDialog
                .findViewById(R.id.input_comment_edittext);
        Button cancel = (Button) commentDialog
                .findViewById(R.id.button_concel);
        Button confirm = (Button)
                commentDialog.findViewById(R.id.button_confirm);
        cancel.setText("取消");
        cancel.setOnClickListener(new AcceptSuccessDismissListener(this));
        confirm.setText("提交");
        confirm.setOnClickListener(new CommentSubmitListener(this));
    }

    private void adjustHeaderSize() {
        // Only a display exactly 480 px wide gets the smaller text sizes and the _480 drawables.
        // At 720 px, for example, the layout defaults stay.
        getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        if (metrics.widthPixels == 480) {
            this.bonusSize.setTextSize(20f);
            this.bonusInfo.setTextSize(15f);
            this.shareButton.setImageResource(R.drawable.share_bonus_480);
            this.friendsImage.setImageResource(R.drawable.friends_480);
            this.headImage.setImageResource(R.drawable.bonus_accept_listview_header_480);
            this.replyImage.setImageResource(R.drawable.reply_bonus_480);
        }
    }

    /**
     * The footer starts fully hidden, and only refreshAdapter shows it when hasMore is set. The
     * header and footer are added before refreshAdapter calls setAdapter, since older platform
     * versions require that order.
     */
    private void initListView() {
        this.listView = (ListView) findViewById(R.id.bonus_accept_listview);
        this.footerView = getLayoutInflater().inflate(R.layout.priority_adjust_itemlist_footer, null);
        this.loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.load_more_footer_ll);
        this.loadMoreText = (TextView) footerView.findViewById(R.id.load_more_bonus);
        this.loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.load_more_bonus_progressBar);
        this.loadMoreText.setClickable(false);
        this.loadMoreProgress.setVisibility(View.GONE);
        this.loadMoreLayout.setVisibility(View.GONE);
        this.listView.addHeaderView(this.headerView);
        this.listView.addFooterView(this.footerView);
        this.setListListeners();
    }

    /**
     * Reuses the success header layout. The reply area is made INVISIBLE, so it keeps its space,
     * the bonus_size view serves as bonusDescript and showDetailBtn serves as detailBtn.
     * commentText is never looked up here.
     */
    private void initFailHeader() {
        this.headerView = View.inflate(getApplicationContext(), R.layout.bonus_accept_success_headerview, null);
        RelativeLayout replyLayout = (RelativeLayout) headerView.findViewById(R.id.bonus_accept_reply_rl);
        replyLayout.setVisibility(View.INVISIBLE);
        this.bonusInfo = (TextView) headerView.findViewById(R.id.bonus_info);
        this.bonusDescript = (TextView) headerView.findViewById(R.id.bonus_size);
        this.detailBtn = (Button) headerView.findViewById(R.id.showDetailBtn);
        this.priorityBack = (TextView) findViewById(R.id.priority_back);
        this.shareButton = (ImageView) headerView.findViewById(R.id.new_share_button);

        this.friendsImage = (ImageView) headerView.findViewById(R.id.bonus_accept_imageview_friends);
        this.headImage = (ImageView) headerView.findViewById(R.id.commentlist_head_image);
        this.replyImage = (ImageView) headerView.findViewById(R.id.bonus_accept_imageview1);
        this.initListView();
        this.adjustFailHeaderSize();
    }

    /**
     * Same exact-480 px rule as adjustHeaderSize, applied to the already-grabbed header views.
     */
    private void adjustFailHeaderSize() {
        getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        if (metrics.widthPixels == 480) {
            this.bonusDescript.setTextSize(20f);
            this.bonusInfo.setTextSize(15f);
            this.shareButton.setImageResource(R.drawable.share_bonus_480);
            this.friendsImage.setImageResource(R.drawable.friends_480);
            this.headImage.setImageResource(R.drawable.bonus_accept_listview_header_480);
            this.replyImage.setImageResource(R.drawable.reply_bonus_480);
        }
    }

    /**
     * The failure layout has no list, so this branch never calls refreshAdapter or loadComments.
     */
    private void initFailViews() {
        this.failInfo = (TextView) findViewById(R.id.fail_info);
        this.sendBtn = (Button) findViewById(R.id.sendBtn);
        this.priorityBack = (TextView) findViewById(R.id.priority_back);
    }

    /**
     * Builds head text + sender label + body + "!". The label rule: for a non-null enterpriseName,
     * an empty value uses sendNum and any other value is used as it is. Otherwise a senderName
     * gives "name(num)", and with neither the label is sendNum. For example, senderName "sender"
     * and sendNum "138" give head + "sender(138)" + body + "!". The whole text is then converted
     * with toFullWidth.
     */
    private void fillSuccessText() {
        StringBuffer s = new StringBuffer();
        String string = this.getResources().getString(R.string.accept_bonus_success_head);
        String string2 = this.getResources().getString(R.string.accept_bonus_sucess_body);
        s.append(string);
        if (this.enterpriseName != null) {
            if ("".equals(this.enterpriseName)) {
                s.append(this.sendNum);
            } else {
                s.append(this.enterpriseName);
            }
        } else if (this.senderName != null) {
            s.append(this.senderName).append('(').append(this.sendNum).append(')');
        } else {
            s.append(this.sendNum);
        }
        s.append(string2).append('!');
        this.bonusInfo.setText(StringFormatUtil.toFullWidth(s.toString()));
        // For example, a cardValue of "50" shows as "50M".
        bonusSize.setText(this.cardValue + "M");
    }

    /**
     * Uses the same sender label rule as fillSuccessText, without full-width conversion. Nothing
     * is filled when acceptBonusResponse is null. bonusDescript is the bonus_size view, so it
     * shows the description where the success screen shows the size.
     */
    private void fillAlreadyGrabbedText() {
        if (acceptBonusResponse != null) {
            String descript = acceptBonusResponse.getDescript();
            this.bonusDescript.setText(descript);
            StringBuffer s = new StringBuffer();
            s.append("您已经成功领取");
            if (this.enterpriseName != null) {
                if ("".equals(this.enterpriseName)) {
                    s.append(this.sendNum);
                } else {
                    s.append(this.enterpriseName);
                }
            } else if (this.senderName != null) {
                s.append(this.senderName).append('(').append(this.sendNum).append(')');
            } else {
                s.append(this.sendNum);
            }
            s = s.append("给您发的流量红包!");
            this.bonusInfo.setText(s);
        }


    }

    /**
     * Reads the description from the static response stored by onCreate.
     */
    private void fillFailText() {
        String descript = acceptBonusResponse.getDescript();
        this.failInfo.setText(descript);
    }

    /**
     * All clickable views share one listener. The success screen binds five views, the
     * already-grabbed screen three plus a touch listener on detailBtn, and the failure screen two.
     */
    private void bindClickListeners() {
        if (state == stateSuccess) {
            this.showDetailBtn.setOnClickListener(this.clickListener);
            this.priorityBack.setOnClickListener(this.clickListener);
            this.shareButton.setOnClickListener(this.clickListener);
            this.commentText.setOnClickListener(this.clickListener);
            this.replyImage.setOnClickListener(this.clickListener);
        } else if (stateAlreadyGrabbed == state) {
            this.detailBtn.setOnClickListener(this.clickListener);
            this.shareButton.setOnClickListener(this.clickListener);
            this.priorityBack.setOnClickListener(this.clickListener);
            this.detailBtn.setOnTouchListener(new AcceptSuccessTouchListener(this));
        }
        else {
            sendBtn.setOnClickListener(this.clickListener);
            this.priorityBack.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Creates the adapter only once. Later calls pass the same list again and notify the adapter.
     * This is the only place the footer is made visible, and loadComments hides it again.
     */
    final void refreshAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new BonusCommentAdapter(comments,
                    getApplicationContext());
            listView.setAdapter(commentAdapter);
        } else {
            commentAdapter.setComments(comments);
            commentAdapter.notifyDataSetChanged();
        }

        if (hasMore && !this.loadMoreLayout.isShown()) {
            this.loadMoreLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Attaches swipe handling and scroll handling to the list. Both helpers are built with this
     * activity.
     */
    private void setListListeners() {
        this.listView.setOnTouchListener(new SwipeTouchListener(this));
        this.listView.setOnScrollListener(new AcceptScrollListener(this));
    }

    /**
     * The loading dialog opened here is dismissed in handleCommentResult when the background task
     * reports back.
     */
    protected void submitComment() {
        LoadingDialog.getInstance(this).initLoadingWithText("提交评论中...");
        ProbeStatistics.getInstance().report("26");
        new Thread(new AcceptSuccessSubmitTask(this)).start();
    }


    /**
     * Clears the list and notifies the adapter first, so old rows disappear while the new request
     * runs. It then hides the footer, opens the loading dialog and starts LoadRecordsRunnable on a
     * new thread. It is called from showState and after a successful comment.
     */
    protected void loadComments() {
        if (this.comments != null) {
            this.comments.clear();
            if (this.commentAdapter != null) {
                this.commentAdapter.notifyDataSetChanged();
            }
        }
        this.loadMoreLayout.setVisibility(View.GONE);
        LoadingDialog.getInstance(this).initLoadingWithText("请稍候...");
        ProbeStatistics.getInstance().report("25");
        new Thread(new LoadRecordsRunnable(this)).start();
    }
	/*
	 * 返回监听处理
	 */

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opens BonusAcceptRltActivity with nav1_refresh set to true and finishes this screen.
        Intent intent = new Intent(this, BonusAcceptRltActivity.class);
        intent.putExtra("nav1_refresh", true);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        ActivityStack.getInstance().addActivity(this);
        Intent intent = this.getIntent();
        this.bonusId = intent.getStringExtra("bonusid");
        this.bonusType = intent.getIntExtra("bonustype", 0);
        this.enterpriseName = intent.getStringExtra("ename");
        this.receiveNum = intent.getStringExtra("receiveNum");
        this.msgIndex = intent.getStringExtra("msgIndex");
        this.senderName = intent.getStringExtra("sendername");
        this.sendNum = intent.getStringExtra("sendNum");
        // The intent must carry a "flag" extra, because the next line dereferences it outside the
        // try block.
        acceptBonusResponse = (AcceptBonusResponse) intent.getSerializableExtra("flag");
        this.cardValue = acceptBonusResponse.getCardvalue();

        try {
            // A null or non-numeric result code throws, and the catch shows the failure screen.
            // For example, "2" selects the already-grabbed screen and "5" the failure screen.
            this.showState(Integer.parseInt(acceptBonusResponse.getResultcode()));
        } catch (Exception e) {
            Log.i("解析accrptRes.getResultcode()", e.getMessage(), e);
            //默认进来的都是抢失败的界面
            this.showState(stateFailed);
        }

    }
}
