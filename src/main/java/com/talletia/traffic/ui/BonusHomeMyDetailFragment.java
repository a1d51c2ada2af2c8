/*
 * Shows the signed-in subscriber's APN switch state and flow figures, and enforces a 120-second
 * wait between switches. refresh reads the phone number, opens the loading dialog and starts two
 * worker tasks. updateApnView and formatFlow are not called inside this class, and the handlers
 * and runnables are all built with this fragment, which is why much of its state is
 * package-visible. onResume works out the remaining wait from a per-subscriber timestamp in the
 * "traffic_bonus_mobile" preferences and starts a countdown thread; onPause stops it and resets
 * the count. Views and preferences are set in onCreateView, so updateApnView must not run before
 * it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.PhoneNumberUtil;

public class BonusHomeMyDetailFragment extends BaseFragment {
    private View rootView;
    CircleProgressBar circleProgressBar;
    SharedPreferences preferences;
    private TextView instructionBText;
    private TextView instructionAText;
    String subscriberId;

    /**
     * Seconds left before the switch may be used again; 0 means there is no wait, and
     * updateApnView then hides the limit tip.
     */
    int switchCountdown;
    CountdownRunnable countdownRunnable;
    Thread countdownThread;
    ImageView apnSwitchView;
    private ImageView apnStateIcon;
    TextView timeLimitTip;
    TextView sendRemainderText;
    TextView useRemainderText;
    private TextView apnStateHint;
    TextView totalFlowText;
    TextView usedFlowText;
    private RelativeLayout apnStateLayout;
    /**
     * Static, so the last status shown is shared by every instance of this fragment and survives
     * the view being rebuilt; it stays -1 until updateApnView first runs.
     */
    static int apnStatus = -1;
    final private String typeA = "A";
    final private String typeD = "D";
    static int defaultApnStatus = 1;

    /**
     * Created with the fragment, so these objects exist before any view does; setListeners
     * attaches the click listener once the switch view has been found.
     */
    private View.OnClickListener apnSwitchListener = new ApnSwitchClickListener(this);
    Handler statusHandler = new ApnSwitchHandler(this);
    Handler refreshHandler = new SwitchCountdownHandler(this);
    Handler timerHandler = new TrafficInfoHandler(this);

    /**
     * Turns a flow amount in KB into text. While the value is at or above 1024 it is divided by
     * 1024, up to three times, and the unit moves from KB to M, then G, then T; each division goes
     * through BigDecimalUtil.divideWithFallback with 2 as its last argument.
     */
    String formatFlow(double remainFlow) {
        String value;
        String unit = "KB";
        if (remainFlow >= 1024) {
            unit = "M";
            remainFlow = BigDecimalUtil.divideWithFallback(remainFlow, 1024, 2);
            if (remainFlow >= 1024) {
                unit = "G";
                remainFlow = BigDecimalUtil.divideWithFallback(remainFlow, 1024, 2);
                if (remainFlow >= 1024) {
                    unit = "T";
                    remainFlow = BigDecimalUtil.divideWithFallback(remainFlow, 1024, 2);
                }
            }
        }
        // A whole value loses its ".0": 500.0 becomes "500.0", which splits into "500" and "0", so
        // the result is "500KB", while 1000.5 stays "1000.5KB".
        String[] array = String.valueOf(remainFlow).split("\\.");
        value = "0".equals(array[1]) ? array[0] + unit : remainFlow + unit;
        return value;
    }

    /**
     * Statuses 0 and 1 both show the closed look, 2 the opened look and 3 the processing look. Any
     * other value is only logged and leaves the views as they were, though it is still stored in
     * the static field.
     */
    void updateApnView(int apnStatus) {
        BonusHomeMyDetailFragment.apnStatus = apnStatus;
        switch (apnStatus) {
            case 0:
            case 1:
                apnSwitchView.setImageResource(R.drawable.apn_off);
                apnStateHint.setText(R.string.apn_closed);
                instructionAText.setText(R.string.instruction_close_1);
                instructionBText.setText(R.string.instruction_close_2);
                apnStateIcon.setImageResource(R.drawable.unlogin_icon);
                apnStateLayout.setBackgroundResource(R.drawable.gray_corner_bg);
                timeLimitTip.setVisibility(View.VISIBLE);
                // The tip shows the remaining seconds only while switchCountdown is above 0;
                // otherwise it is hidden.
                if (switchCountdown > 0) {
                    timeLimitTip.setVisibility(View.VISIBLE);
                    timeLimitTip.setText("切换时间限制，剩余：" + switchCountdown + "秒");
                } else {
                    timeLimitTip.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // Status 2 records bonus_card_use as true; commit writes synchronously on the
                // calling thread.
                preferences.edit().putBoolean("bonus_card_use", true).commit();
                apnSwitchView.setImageResource(R.drawable.apn_on);
                apnStateHint.setText(R.string.apn_opened);
                instructionAText.setText(R.string.instruction_open_1);
                instructionBText.setText(R.string.instruction_open_2);
                apnStateIcon.setImageResource(R.drawable.login_icon);
                apnStateLayout.setBackgroundResource(R.drawable.yellow_corner_bg);
                timeLimitTip.setVisibility(View.VISIBLE);
                if (switchCountdown > 0) {
                    timeLimitTip.setVisibility(View.VISIBLE);
                    timeLimitTip.setText("切换时间限制，剩余：" + switchCountdown + "秒");
                } else {
                    timeLimitTip.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                apnSwitchView.setImageResource(R.drawable.apn_processing);
                apnStateHint.setText(R.string.apn_processing);
                instructionAText.setText(R.string.instruction_processing_1);
                instructionBText.setText(R.string.instruction_processing_2);
                apnStateIcon.setImageResource(R.drawable.unlogin_icon);
                apnStateLayout.setBackgroundResource(R.drawable.gray_corner_bg);
                timeLimitTip.setVisibility(View.VISIBLE);
                if (switchCountdown > 0) {
                    timeLimitTip.setVisibility(View.VISIBLE);
                    timeLimitTip.setText("切换时间限制，剩余：" + switchCountdown + "秒");
                } else {
                    timeLimitTip.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                Log.e("tmhe",
                        "UCSetttingsActivity.setAPNView()" + " apnStatus:" + apnStatus);
        }
    }

    /**
     * Needs rootView already inflated by onCreateView; every view that updateApnView and the
     * handlers use later is looked up here.
     */
    private void findViews() {
        circleProgressBar = (CircleProgressBar) rootView.findViewById(R.id.circle_progress_bar);
        apnSwitchView = (ImageView) rootView.findViewById(R.id.apn_switch);
        apnStateIcon = (ImageView) rootView.findViewById(R.id.apn_state_icon);
        timeLimitTip = (TextView) rootView.findViewById(R.id.apn_time_limit_tip);
        apnStateHint = (TextView) rootView.findViewById(R.id.apn_state_hint);
        instructionAText = (TextView) rootView.findViewById(R.id.instruction_a_text);
        instructionBText = (TextView) rootView.findViewById(R.id.instruction_b_text);
        apnStateLayout = (RelativeLayout) rootView.findViewById(R.id.rl_apn_state);
        totalFlowText = (TextView) rootView.findViewById(R.id.tv_my_total_flow);
        usedFlowText = (TextView) rootView.findViewById(R.id.tv_my_used_flow);
        sendRemainderText = (TextView) rootView.findViewById(R.id.send_remainder_value);
        useRemainderText = (TextView) rootView.findViewById(R.id.use_remainder_value);
    }

    private void setListeners() {
        apnSwitchView.setOnClickListener(apnSwitchListener);
    }

    /**
     * Opens the shared loading dialog before starting ApnLoadThread, which is given this fragment.
     */
    private void reloadFlowData() {
        LoadingDialog.getInstance(activity).initLoading();
        new ApnLoadThread(this).start();
    }

    private void startBackgroundTask() {
        new Thread(new TrafficTotalRunnable(this)).start();
    }

    @Override
    public void refresh() {
        // Nothing loads unless a user is logged in. subscriberId is set before either task starts,
        // and onResume also builds its preference key from it.
        if (ActivityStack.getInstance().isLoggedIn()) {
            subscriberId = PhoneNumberUtil.getInstance().getPhoneNumber();
            reloadFlowData();
            startBackgroundTask();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the host activity with the ActivityStack singleton and clears the inherited
        // created flag.
        ActivityStack.getInstance().addActivity(activity);
        created = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh view is inflated on every call with no parent, so findViews rebinds all fields
        // each time; the preferences handle is opened here as well because updateApnView needs it.
        rootView = View.inflate(activity, R.layout.bouns_my_detail, null);
        preferences = activity.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
        findViews();
        setListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("tmhe", "BonusHomeMyDetailFragment.onDestroyView");
    }

    @Override
    public void onPause() {
        Log.i("tmhe", "BonusHomeMyDetailFragment.onPause");
        super.onPause();
        // Resetting the count and dropping the thread reference lets onResume work out a fresh
        // countdown from the stored timestamp. onResume starts a thread only when countdownThread
        // is null.
        switchCountdown = 0;
        countdownRunnable = null;
        // The thread is interrupted only while it is alive and not already interrupted; the
        // reference is cleared either way.
        if (countdownThread != null && countdownThread.isAlive() && !countdownThread.isInterrupted()) {
            countdownThread.interrupt();
        }
        countdownThread = null;
    }

    @Override
    public void onResume() {
        Log.i("tmhe", "BonusHomeMyDetailFragment.onResume");
        super.onResume();
        preferences = activity.getSharedPreferences("traffic_bonus_mobile", Context.MODE_PRIVATE);
        // The last switch time is stored in milliseconds under subscriberId followed by
        // "ApnSwitchTime"; 0 comes back when no switch was ever recorded.
        long lastApnSwitchTime = preferences.getLong(subscriberId + "ApnSwitchTime", 0);
        long now = System.currentTimeMillis();
        long apnSwitchInterval;
        // If the device clock is behind the stored time, the interval counts as 0 and the full
        // 120-second wait applies. Integer division truncates, so 45 900 ms gives 45 seconds.
        if (now > lastApnSwitchTime) {
            apnSwitchInterval = (now - lastApnSwitchTime) / 1000;
        } else {
            apnSwitchInterval = 0;
        }
        // With no recorded switch the count is 0 and the views keep their current state.
        if (0 == lastApnSwitchTime) {
            switchCountdown = 0;
        } else {
            if (apnSwitchInterval > 120) {
                switchCountdown = 0;
                timeLimitTip.setVisibility(View.INVISIBLE);
                apnSwitchView.setEnabled(true);
            } else {
                // Example: a switch 45 seconds ago gives 120 - 45 = 75 seconds left; the switch is
                // disabled and the tip shows 75 seconds. The interval is at most 120 here, so the
                // int conversion cannot overflow.
                switchCountdown = 120 - new Long(apnSwitchInterval).intValue();
                apnSwitchView.setEnabled(false);
                // A countdown thread is started only when none is held, so resuming twice without
                // a pause in between does not start a second one.
                if (countdownThread == null) {
                    timeLimitTip.setText("切换时间限制，剩余：" + switchCountdown + "秒");
                    countdownRunnable = new CountdownRunnable(this);
                    countdownThread = new Thread(countdownRunnable);
                    countdownThread.start();
                }
            }
        }
    }

    @Override
    public void onStart() {
        Log.i("tmhe", "BonusHomeMyDetailFragment.onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i("tmhe", "BonusHomeMyDetailFragment.onStop");
        super.onStop();
    }
}
