/*
 * Shows one sent traffic bonus to its sender and drives the actions on it: reloading, continuing
 * distribution, retrieving what is left and sharing a claim link to Weixin. onCreate binds the
 * views, reads the bonus id and sender number from the intent, and starts a background load only
 * when both are present. Worker threads and click listeners are small helper classes that each
 * receive this activity and call back into its package-private methods and fields. Four Handlers
 * made in the constructor carry results to the main thread, so UI changes are not done on the
 * workers. The three action buttons start unclickable.
 */
package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.BonusDetailsSender;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.net.ProbeStatistics;
import com.talletia.traffic.ui.bonus.BonusReceiverAdapter;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.wxapi.WeixinShareHelper;

public class SenderBonusDetailsActivity extends BaseActivity{
    /**
     * Static, so it is shared by every instance; it holds the time of the last click that
     * isFastClick accepted.
     */
    private static long lastClickTime;
    private View.OnClickListener clickListener;
    Handler dataHandler;
    Handler refreshHandler;
    private Handler responseHandler;
    private Handler wxHandler;
    private MessageNotifier alertHelper;
    ContactSelectDialog adapter;
    
    BonusDetailsSender bonusDetails;
    BonusDistributeGifView distributeGifView;
    MyListView pickedListView;
    ScrollView scrollView;
    BonusReceiverAdapter pendingTask;
    Dialog shareDialog;
    private TextView backButton;
    TextView sendTime;
    TextView headTitle;
    TextView total;
    TextView totalValueRight;
    TextView continueButton;
    TextView continueWeixinButton;
    TextView retrieveButton;
    TextView description;
    TextView expireTime;
    TextView recycleHeadTip;
    TextView bonusReceived;
    TextView retrieveRecButton;
    ImageView detailFlag;
    String bonusId;
    String bonusStatus;
    String sendNumber;
    String msgIndex;
    String extraText;
    String unitMb;
    
    /**
     * The handlers and the click listener are built at construction, before onCreate, so they
     * already exist when initData's thread or any listener first posts to them; each one wraps
     * this activity.
     */
    public SenderBonusDetailsActivity(){
        pendingTask = null;
        refreshHandler = new SenderBonusDetailsHandler(this);
        clickListener = new SenderBonusDetailsClickListener(this);
        dataHandler = new SenderStatusHandler(this);
        responseHandler = new BonusDialogHandler(this);
        wxHandler = new WeixinResultHandler(this);
    }

    /**
     * Builds a notice dialog that ignores back presses and outside touches. Type 0 shows the given
     * message and a single confirm button whose listener receives the dialog. Type 1 shows a fixed
     * resource text and its own confirm listener. Any other type shows the dialog with only the
     * title set.
     */
    final void showTipDialog(int type, String message, int firstFlag, int secondFlag)
    {
        Dialog dialog = new Dialog(this, R.style.alertdialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog_bonus_success);
        TextView titleView = (TextView)dialog.findViewById(R.id.dialog_title);
        TextView descView = (TextView)dialog.findViewById(R.id.dialog_desc);
        Button cancelButton = (Button)dialog.findViewById(R.id.button_concel);
        Button confirmButton = (Button)dialog.findViewById(R.id.button_confirm);
        titleView.setText("\u6E29\u99A8\u63D0\u793A");
        switch(type)
        {
        case 0:
            if(1 == firstFlag && 1 == secondFlag)
                descView.setText(message);
            else
                descView.setText(message);
            // Both handled types hide the cancel button, which leaves the confirm button as the
            // only way out of this dialog.
            cancelButton.setVisibility(View.GONE);
            confirmButton.setText("\u77E5\u9053\u4E86");
            confirmButton.setOnClickListener(new ClearSelectionListener(this, dialog));
            break;
        case 1:
            descView.setText(getResources().getString(R.string.warm_tip_content1));
            cancelButton.setVisibility(View.GONE);
            confirmButton.setText(getResources().getString(R.string.update_software_confirm));
            confirmButton.setOnClickListener(new SentTipConfirmListener(this, dialog));
            break;
        default:
            break;
        }
        dialog.show();
    }

    /**
     * Maps a server reply to handler messages. Code 0 posts what=2. Code 110 posts what=3 carrying
     * the description. Any other code shows a failure alert formatted as description(code), e.g.
     * busy(500). A null reply shows the generic request-failed text. alertHelper must already
     * exist, and initData creates it.
     */
    void handleResponse(ResponseInfo responseinfo)
    {
        if(responseinfo != null && 0 == responseinfo.getRltCode())
            responseHandler.sendEmptyMessage(2);
        else
        if(responseinfo != null && 110 == responseinfo.getRltCode())
        {
            Message message = new Message();
            message.what = 3;
            message.obj = responseinfo.getDescription();
            responseHandler.sendMessage(message);
        } else
        if(responseinfo != null)
            alertHelper.postMessage(1, (new StringBuilder(String.valueOf(responseinfo.getDescription()))).append("(").append(responseinfo.getRltCode()).append(")").toString(), "\u5931\u8D25\u63D0\u793A");
        else
            alertHelper.postMessage(1, getResources().getString(R.string.request_failed_tip), "\u5931\u8D25\u63D0\u793A");
        // Sent for every outcome after the specific message, so responseHandler sees 2 or 3 before
        // 1 on its queue.
        responseHandler.sendEmptyMessage(1);
    }

    /**
     * Builds the claim link from two values: the sender number with its country code removed, and
     * the bonus id. Each is Base64-encoded without line breaks so it fits in one query value. The
     * title, description, URL and flag are then passed to the share helper. Both bonusId and
     * sendNumber must be non-null, because getBytes is called on each.
     */
    void shareToWeixin(boolean flag)
    {
        String encodedNumber = sendNumber;
        encodedNumber = PhoneNumberUtil.getInstance().removeCountryCode(encodedNumber);
        encodedNumber = Base64.encodeToString(encodedNumber.getBytes(), Base64.NO_WRAP);
        String encodedBonusId = Base64.encodeToString(bonusId.getBytes(), Base64.NO_WRAP);
        String domain = TrafficConfig.getBaseDomain();
        ProbeStatistics.getInstance().report("15");
        Resources resources = getResources();
        WeixinShareHelper.getInstance().shareWebpage(resources.getString(R.string.send_bonus_wx_title), resources.getString(R.string.send_bonus_wx_description), (new StringBuilder("http://")).append(domain).append("/wechat/jsp/lqbag.jsp?").append("s=").append(encodedNumber).append("&b=").append(encodedBonusId).toString(), flag, this);
    }

    /**
     * Debounces clicks across every instance with a 1500 ms window, measured from the last
     * accepted click; rejected clicks do not move that mark. Example: a click accepted at 0, a
     * click at 1000 returns true, and a click at 1600 returns false and becomes the new mark. An
     * elapsed time of zero or less, as after the clock is set back, counts as not fast.
     */
    public static boolean isFastClick()
    {
        boolean flag;
        long now;
        long interval;
        long elapsed;
        interval = 1500L;
        now = System.currentTimeMillis();
        elapsed = now - lastClickTime;
        flag = false;
        if(0L < elapsed && elapsed < interval){
            flag = true;
        }
        else{
            Log.i("\u6BEB\u79D2\u503C----------------", (new StringBuilder(String.valueOf(lastClickTime))).toString());
            lastClickTime = now;
        }
        return flag;
    }
    
    /**
     * Runs from onCreate after initViews. The loading dialog is prepared and the notifier created
     * before any reply can arrive. The reload thread starts only when both bonusid and sendnumber
     * extras are present; otherwise nothing is loaded and the action buttons stay unclickable.
     */
    final void initData(){
        LoadingDialog.getInstance(this).initLoading();
        alertHelper = new MessageNotifier(this);
        bonusId = getIntent().getStringExtra("bonusid");
        sendNumber = getIntent().getStringExtra("sendnumber");
        msgIndex = getIntent().getStringExtra("msgIndex");
        if(bonusId != null && sendNumber != null){
            ProbeStatistics.getInstance().report("17");
            (new ReloadThread(this)).start();
        }
    }
    /**
     * Every lookup needs setContentView to have run first; the gif view is set up in the middle of
     * these lookups.
     */
    private void initViews(){
        backButton = (TextView)findViewById(R.id.priority_back);
        scrollView = (ScrollView)findViewById(R.id.sender_bonus_des_sv);
        pickedListView = (MyListView)findViewById(R.id.sender_bonus_picked_listview);
        headTitle = (TextView)findViewById(R.id.head_title_dec);
        description = (TextView)findViewById(R.id.send_bonus_description);
        sendTime = (TextView)findViewById(R.id.send_bonus_time);
        expireTime = (TextView)findViewById(R.id.expire_bonus_time);
        recycleHeadTip = (TextView)findViewById(R.id.bonus_recycle_head_tip);
        bonusReceived = (TextView)findViewById(R.id.bonus_received);
        total = (TextView)findViewById(R.id.sender_bonus_total);
        totalValueRight = (TextView)findViewById(R.id.total_value_right);
        detailFlag = (ImageView)findViewById(R.id.bonus_send_detail_flag);
        continueButton = (TextView)findViewById(R.id.send_bonus_conti);
        continueWeixinButton = (TextView)findViewById(R.id.send_bonus_conti_weixin);
        initGifView();
        retrieveButton = (TextView)findViewById(R.id.sender_bonus_retrieve);
        retrieveRecButton = (TextView)findViewById(R.id.retrieve_rec_btn);
    }
    
    /**
     * Passes the screen's pixel size to the gif view together with its animation resource, and
     * leaves the view paused until startDistribute unpauses it.
     */
    private void initGifView(){
        distributeGifView = (BonusDistributeGifView) findViewById(R.id.send_gif);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        distributeGifView.setGifResource(R.drawable.bonus_distribute_animition, width, height);
        distributeGifView.setPaused(true);
    }
    
    /**
     * All four views share one listener. The three action buttons start unclickable, so only the
     * back button responds at first.
     */
    private void bindListeners(){
        backButton.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);
        continueWeixinButton.setOnClickListener(clickListener);
        retrieveRecButton.setOnClickListener(clickListener);
        continueButton.setClickable(false);
        continueWeixinButton.setClickable(false);
        retrieveRecButton.setClickable(false);
    }

    /**
     * Builds the share sheet: the dialog sits at the bottom, spans the full display width, and is
     * dismissed by back or an outside touch.
     */
    final void showShareDialog(){
        shareDialog = new Dialog(this, R.style.shareWeixinDialog);
        shareDialog.setContentView(R.layout.bonus_send_to_winxin_dialog);
        Window window = shareDialog.getWindow();
        // 80 is Gravity.BOTTOM.
        window.setGravity(80);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = display.getWidth();
        Log.i("lp.width", (new StringBuilder("lp.width : ")).append(layoutparams.width).toString());
        window.setAttributes(layoutparams);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        LinearLayout layout = (LinearLayout)shareDialog.findViewById(R.id.bonssend_wx_share_bt_ll);
        TextView closeView = (TextView)shareDialog.findViewById(R.id.bonussend_to_winxin_close);
        TextView shareView = (TextView)shareDialog.findViewById(R.id.bonusshare_to_wx);
        TextView shareSceneView = (TextView)shareDialog.findViewById(R.id.bonusshare_to_wx_scene);
        Button cancelButton = (Button)shareDialog.findViewById(R.id.bt_weixin_share_cancel);
        // layout is reassigned to the message area, which is hidden so that only the share choices
        // show.
        layout = (LinearLayout)shareDialog.findViewById(R.id.dialog_message_ll);
        layout.setVisibility(View.GONE);
        // Close, the two share targets and cancel each get their own listener holding this
        // activity.
        closeView.setOnClickListener(new CancelDialogClickListener(this));
        shareView.setOnClickListener(new ConfirmNoTrafficClickListener(this));
        shareSceneView.setOnClickListener(new ConfirmTrafficClickListener(this));
        cancelButton.setOnClickListener(new ShareDialogDismissListener(this));
        shareDialog.show();
    }

    /**
     * Shows the loading dialog, records a statistics event and starts a worker thread that
     * receives this activity; refreshData below follows the same steps with a different thread.
     */
    final void reloadRecord()
    {
        LoadingDialog.getInstance(this).initLoading();
        ProbeStatistics.getInstance().report("18");
        (new FetchSenderThread(this)).start();
    }

    final void refreshData()
    {
        LoadingDialog.getInstance(this).initLoading();
        Log.i("zheng.li", "\u5237\u65B0\u8BF7\u6C42");
        ProbeStatistics.getInstance().report("17");
        (new LoadBonusThread(this)).start();
    }

    /**
     * Registers ProgressStarter before unpausing the animation, so the listener is in place when
     * the animation ends; the send thread starts alongside the animation.
     */
    final void startDistribute()
    {
        distributeGifView.setOnFinishListener(new ProgressStarter(this));
        distributeGifView.setPaused(false);
        ProbeStatistics.getInstance().report("14");
        (new SenderDetailsSendThread(this)).start();
    }
    /**
     * Asks whether to retrieve the unclaimed remainder. surplus and unitMb are parsed as ints. If
     * a parse fails, whatever was parsed before it is kept: an unparsable or null unitMb leaves
     * unit at 0, and an unparsable surplus leaves a count of 0.
     */
    public void showRetrieveDialog(String surplus)
    {
        Dialog dialog = new Dialog(this, R.style.alertdialog);
        dialog.setContentView(R.layout.alert_dialog_mine_bonus_send);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button confirmButton = (Button)dialog.findViewById(R.id.button_confirm);
        Button confirmShadowButton = (Button)dialog.findViewById(R.id.button_confirm_shadow);
        Button cancelButton = (Button)dialog.findViewById(R.id.button_concel);
        TextView descView = (TextView)dialog.findViewById(R.id.dialog_desc);
        TextView titleView = (TextView)dialog.findViewById(R.id.dialog_title);
        titleView.setText(getResources().getString(R.string.bonus_send_retrieve));
        int surplusCount = 0;
        int unit = 0;
        try
        {
            surplusCount = Integer.parseInt(surplus);
            unit = Integer.parseInt(unitMb);
        }
        catch(Exception exception)
        {
            Log.i("parse recycle info", exception.getMessage(), exception);
        }
        // With nothing left, only the single dismiss button is shown and no retrieve action is
        // offered.
        if(surplusCount <= 0)
        {
            descView.setText(getResources().getString(R.string.bonus_send_no_surplus));
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            confirmShadowButton.setVisibility(View.VISIBLE);
            confirmShadowButton.setOnClickListener(new DismissListener(this, dialog));
            return;
        }
        String tip1 = getResources().getString(R.string.bonus_send_retireve_tip1);
        String tip2 = getResources().getString(R.string.bonus_send_retireve_tip2);
        String tip3 = getResources().getString(R.string.bonus_send_retireve_tip3);
        StringBuilder stringbuilder = new StringBuilder();
        // With a known unit the text includes the total. Example: surplus "3" and unitMb "10" give
        // 30 followed by M. Without a unit the total is left out.
        if(unit > 0)
            stringbuilder.append(tip1).append(surplus).append(tip2).append((new StringBuilder("\u5171")).append(unit * surplusCount).append("M\uFF0C").toString()).append(tip3);
        else
            stringbuilder.append(tip1).append(surplus).append(tip2).append(tip3);
        descView.setText(stringbuilder.toString());
        // The confirm listener receives the raw surplus string as well as the dialog.
        confirmButton.setOnClickListener(new SendConfirmListener(this, dialog, surplus));
        cancelButton.setOnClickListener(new DismissListener(this, dialog));
    }

    /**
     * After the default back handling, opens the sender list with nav2_refresh set to true, then
     * finishes this screen.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Intent intent = new Intent(this, BonusSenderActivity.class);
        intent.putExtra("nav2_refresh", true);
        startActivity(intent);
        finish();
    }

    /**
     * Views must be bound before initData starts a thread that can report back. The Weixin helper
     * is given wxHandler so that share results come back to this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	ActivityStack.getInstance().addActivity(this);
    	setContentView(View.inflate(this, R.layout.sender_bonus_description, null));
    	initViews();
        initData();
        bindListeners();
        WeixinShareHelper.getInstance().init(this, wxHandler);
    }

    @Override
    protected void onDestroy()
    {
        // Drops this activity's reference to the gif view.
        if(distributeGifView != null)
            distributeGifView = null;
        super.onDestroy();
    }
    
}
