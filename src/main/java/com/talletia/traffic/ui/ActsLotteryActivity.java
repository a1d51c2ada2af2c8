package com.talletia.traffic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.LotteryGrabBean;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.PhoneNumberUtil;

/**
 * Lottery wheel screen. A spin runs in two phases: startSpin begins a long open-ended rotation and
 * sends the grab request, then stopSpinAt replaces it with a decelerating spin that ends at the
 * target angle.
 */
public class ActsLotteryActivity extends BaseActivity
{
    String          logTag           = "demo.user";

    /**
     * Use for Login Status
     */
    String          userPhone;

    /**
     * error reporter
     */
    MessageNotifier dialogHelper;

    /**
     * resources
     */
    TextView        leftTimesText;
    
    TextView        grabButton;
    
    ImageView       startButton;
    
    ScrollView      scrollView;
    
    ImageView       panImage;

    private final String winCodeOne          = "1";
    private final String winCodeTwo          = "2";
    private final String leftTimesPrefix     = "剩余抽奖次数：";

    /**
     * Milliseconds per full round in stopSpinAt's duration.
     */
    private final long   spinDurationBase     = 800;
    /**
     * Index 0 is used only when the result code is 0 and draws remain; otherwise index 1 is used.
     */
    private String[] resultButtonTexts = {"继续抽奖", "返回"};
    
    /**
     * records previous life status
     */
    long            spinStartTime;
    long            lastSpinTime;

    /**
     * keeps degree status of PAN
     */
    int             pointerX, pointerY, ringCount, ringWidth, ringHeight, ringDepth;

    /**
     * touch points of a swipe, the wheel centre and the wheel size (set by PanMeasureRunnable)
     */
    int             downX, downY, upX, upY, centreX, centreY, panWidth, panHeight;

    // Stopped angle
    private int     stopDegree = 0;

    /**
     * set up animation related information
     */
    private RotateAnimation rotateAnimation;
    
    
    /**
     * supply information and according UI
     */
    int             spinRounds = 11;

    long            spinDuration;
    
    int             leftTimes, usedTimes;
   
    /**
     * grab result
     */
    LotteryGrabBean grabResult;
    
    /**
     * is in progress of spinning
     */
    boolean         isSpinning;

    /**
     * listens to animation events
     */
    private Animation.AnimationListener spinListener = new LotteryAnimationListener(this);

    /**
     * receives left info
     */
    Handler       spinHandler    = new LotteryTimesHandler(this);

    /**
     * initializes PAN information
     */
    private void loadLotteryInfo()
    {
        // Re-read on every resume while logged in.
        userPhone = PhoneNumberUtil.getInstance().getPhoneNumber();
        dialogHelper = new MessageNotifier(this);
        
        LoadingDialog.getInstance(this).initLoadingWithText("请稍后...");
        new LotteryInitThread(this).start();
    }

    /**
     * begins spinning
     *
     * @see LotteryRequestThread spin request thread
     */
    void startSpin(int angle, int lsDegree)
    {
        // isSpinning stays false during the open phase and becomes true only in stopSpinAt.
        // grabResult is cleared so an earlier result cannot be shown for this spin.
        isSpinning = false;
        grabResult = null;
        // A running rotation is cancelled before being replaced.
        if (panImage != null && panImage.getAnimation() != null && !panImage.getAnimation().hasEnded())
        {
            panImage.getAnimation().cancel();
            panImage.getAnimation().reset();
        }

        // The end angle is angle * 360 + 8280, and 8280 degrees is 23 full turns. For example,
        // angle 2 ends at 9000 degrees, with a duration of 2 + 15000 - lsDegree ms, which is 15002
        // ms when lsDegree is 0.
        rotateAnimation = new RotateAnimation(stopDegree, angle * 360 + 8280, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(angle + 15000 - lsDegree);
        // Fill-after keeps the wheel at its final rotation instead of snapping back.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setAnimationListener(spinListener);
        panImage.startAnimation(rotateAnimation);

        // The request starts after the animation so the wheel is already turning while the
        // response is awaited.
        requestGrab();
    }

    /**
     * presents the result
     */
    final void showResultDialog(LotteryGrabBean result)
    {
        // A null result shows only the generic failure message, and no result dialog is built.
        if(result == null)
        {
            dialogHelper.postMessage(1, getResources().getString(R.string.request_failed_tip), "温馨提示");
        }
        else
        {
            final Dialog dialog = new Dialog(this, R.style.transparentdialog);
            
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.act_lottery_result_dialog);
            dialog.show();

            /**
             * place buttons
             */
            // actions performed for switch button
            Button switchBtn = (Button) dialog.findViewById(R.id.switch_btn);
            switchBtn.setOnClickListener(new DialogGoHomeListener(this, dialog));

            // actions performed for return button
            Button returnBtn = (Button) dialog.findViewById(R.id.return_btn);
            returnBtn.setOnClickListener(new DialogDismissListener(this, dialog));

            // remove title since it is useless
            TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title_desc);
            titleView.setVisibility(View.GONE);

            /**
             * set dialog content
             */
            TextView contentView = (TextView) dialog.findViewById(R.id.dialog_content_desc);
            
            String content = result.getDescription();
            String myShopText = getResources().getString(R.string.package_my_shop);
            String buyerShopText = getResources().getString(R.string.send_bonus_title);

            // The switch button shows the my-shop text only when the description contains it;
            // otherwise it shows the buyer-shop text.
            switchBtn.setText(!content.contains(myShopText) ? buyerShopText : myShopText);

            contentView.setText(content);


            /**
             * adjust left times
             */
            int lTimes = result.getLotteryLeftTimes() < 0 ? 0 : result.getLotteryLeftTimes();
            // A negative remaining count is shown as 0.
            leftTimesText.setText(leftTimesPrefix + lTimes);

            String[] txts = resultButtonTexts;

            // adjust return button
            returnBtn.setText(result.getRltCode() == 0 && lTimes > 0 ? txts[0] : txts[1]);
        }

    }

    /**
     * bind click event handlers
     **/
    private void bindClickListeners()
    {
        startButton.setOnClickListener(new GrabCentreClickListener(this));

        grabButton.setOnClickListener(new GrabClickListener(this));
    }

    /**
     * stop spin to the specified angle
     *
     * @param lsRounds round count
     * @param lsAngle the target angle
     */
    final void stopSpinAt(int lsRounds, int lsAngle)
    {
        // Acts only while a rotation is still running; otherwise the call does nothing and
        // stopDegree is unchanged.
        if (panImage != null && panImage.getAnimation() != null && !panImage.getAnimation().hasEnded())
        {
            isSpinning = true;
            panImage.getAnimation().cancel();
            panImage.getAnimation().reset();

            stopDegree = lsAngle;

            // The rotation ends at lsRounds * 360 + lsAngle degrees.
            rotateAnimation = new RotateAnimation(0, lsRounds * 360 + lsAngle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

            // lsAngle / 360 is integer division, so angles below 360 add no time. For example, 5
            // rounds at 120 degrees gives 5 * 800 = 4000 ms.
            long totalTime = (lsAngle / 360 + lsRounds) * spinDurationBase;
            rotateAnimation.setDuration(totalTime);

            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new DecelerateInterpolator());
            rotateAnimation.setAnimationListener(spinListener);
            panImage.startAnimation(rotateAnimation);
        }

    }
    
    /**
     * check and see if the user login
     */
    final boolean checkLogin()
    {
        // Returns true when the user is NOT logged in. While a login is already in progress it
        // also returns true, without opening LoginActivity again.
        boolean notLogin = true;
        if (!ActivityStack.getInstance().isLoggingIn(this))
        {
            // check whether is login or not
            if (!ActivityStack.getInstance().isLoggedIn())
            {
                startActivity(new Intent(this, LoginActivity.class));

                Toast.makeText(this, "您还没有登录，请先登录一下吧~", Toast.LENGTH_SHORT).show();
            }
            else
            {
                notLogin = false;
            }
        }

        return notLogin;
    }

    /**
     * find and initialize layouts
     */
    private void findViews()
    {  
        scrollView = (ScrollView) findViewById(R.id.act_lottery_sv);
        
        // grab button
        grabButton = (TextView) findViewById(R.id.act_lottery_grab_btn);

        // lottery mark
        panImage = (ImageView) findViewById(R.id.lottery_pan_mark);

        // the times left message
        leftTimesText = (TextView) findViewById(R.id.lefttimes_img_tip_txt);
        
        //the start button
        startButton = (ImageView) findViewById(R.id.lottery_start_now_btn);
    }
    
    /**
     * adjust button sizes
     */
    private void adjustButtonSizes()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        ViewGroup.LayoutParams lp = grabButton.getLayoutParams();
        // Sizes are scaled from a 720x1080 reference, multiplying before dividing. For example, a
        // screen 1080 px wide gives 1080 * 365 / 720 = 547 px.
        lp.width = dm.widthPixels * 365 / 720;
        lp.height = dm.heightPixels * 82 / 1080;
        Log.d(logTag, "lp.width&lp.height:"+lp.width+","+lp.height);
        grabButton.setLayoutParams(lp);
        
        ViewGroup.LayoutParams ssLp = startButton.getLayoutParams();
        ssLp.width = dm.widthPixels * 150 / 720;
        ssLp.height = dm.heightPixels * 187/ 1080;
        startButton.setLayoutParams(ssLp);

    }
    
    /**
     * the first time a widget is drawn on screen, we check its status and set up layout again
     */
    private void setupPanLayout() 
    {
        // Posting defers the work until panImage has been laid out and has a measured size.
        panImage.post(new PanMeasureRunnable(this));
    }

    /**
     * sends grab request
     */
    private void requestGrab()
    {
        // start spin process
        new LotteryRequestThread(this).start();
    }

    /**
     * encapsulates detailed RESET operation for PAN
     */
    final void resetAnimation()
    {
        // Cleared only when the wheel stopped away from 0 or 360. Resetting stopDegree makes the
        // next startSpin begin from 0.
        if (stopDegree != 0 && stopDegree != 360)
        {

            panImage.clearAnimation();

            // reset its status
            stopDegree = 0;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.i(logTag, "ActsLotteryActivity-->onCreate");
        
        // skip the login redirect of BaseActivity.onResume
        loginChecked = true;

        this.setContentView(R.layout.act_lottery_activity);

        findViews();
        adjustButtonSizes();
        setupPanLayout();
        bindClickListeners();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.i(logTag, "ActsLotteryActivity-->onDestroy()");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Runs before the reload so a stopped wheel is not carried into the refreshed state.
        resetAnimation();

        // check and see if the user login
        if (ActivityStack.getInstance().isLoggedIn())
        {
            // While logged in, the controls are disabled before loadLotteryInfo shows its loading
            // dialog and starts LotteryInitThread.
            grabButton.setEnabled(false);
            startButton.setEnabled(false);
            panImage.setEnabled(false);
        
            /**
             * load info if the user already login
             */
            loadLotteryInfo();
        }
        else
        {
            // enable buttons as soon as possible
            grabButton.setEnabled(true);
            startButton.setEnabled(true);
            panImage.setEnabled(true);
        }
    }

  // sector angles
  int[] sectorAngles = { 5, 8, 12, 15, 18, 20, 25 };


  /**
     * touch listener
     */
    private View.OnTouchListener panTouchListener = new LotteryTouchListener(this);

    /**
     * receives ordinary responses
     */
    Handler       resultHandler    = new LotteryResultHandler(this);
}
