/*
 * Shows a promotion countdown whose grab button stays disabled until the countdown ends. Each
 * onResume shows a loading dialog and starts a load thread. startCountdown takes milliseconds,
 * stores whole seconds in leftSeconds and starts a timer thread, or enables the button when
 * nothing is left. onPause zeroes leftSeconds, drops the runnable and interrupts the thread, so
 * the next start builds a fresh thread. The three handlers each receive this activity.
 */
package com.talletia.traffic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.CardPayController;
import com.talletia.traffic.util.CountListener;

public class BonusNovActActivity extends BaseActivity implements View.OnClickListener, CountListener {

    private TextView headTitle;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    TextView grabButton;

    private final String logTag = "casey.moore";

    MessageNotifier loadingDialog;

    /**
     * Seconds left, -1 until startCountdown sets it and 0 after onPause.
     */
    long leftSeconds = -1;
    private NovCountdownRunnable timerTask;
    private Thread timerThread;

    Handler grabHandler = new NovCountdownHandler(this);
    Handler countdownHandler = new NovRetryHandler(this);
    Handler updateHandler = new NovResponseHandler(this);

    private void bindListeners() {
        headTitle.setOnClickListener(this);
        grabButton.setOnClickListener(this);
    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_title:
                onBackPressed();
                break;
            case R.id.nov_grab_btn:
                new CardPayController(this);
                Log.i(logTag, "nov_grab_btn....");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(BonusNovActActivity.this);
        setContentView(R.layout.bonus_nov_act_activity);
        loginChecked = true;
        initViews();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the runnable and thread here lets startCountdown build a new Thread, since a
        // started Thread cannot be started again.
        leftSeconds = 0;
        timerTask = null;
        if (timerThread != null && timerThread.isAlive() && !timerThread.isInterrupted()) {
            Log.i(logTag, "bonus nov act lefttime thread interrupt");
            timerThread.interrupt();
        }
        timerThread = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(logTag, "BonusNov time update..." + "novAct_Btn status:"
                + grabButton.isEnabled());
        startGrab();
    }

    private void startGrab() {
        loadingDialog = new MessageNotifier(this);
        LoadingDialog.getInstance(this).initLoadingWithText("请稍后...");
        new NovActLoadThread(this).start();
    }

    /**
     * Splits seconds into hours, minutes and seconds; 3725 shows 1, 2 and 5.
     */
    void showCountdown(long leftSeconds) {
        hourView.setText(String.valueOf((leftSeconds / 3600)));
        minuteView.setText(String.valueOf((leftSeconds % 3600) / 60));
        secondView.setText(String.valueOf((leftSeconds % 3600) % 60));
    }

    private void initViews() {
        headTitle = (TextView) findViewById(R.id.head_title);
        hourView = (TextView) findViewById(R.id.nov_time_hour);
        minuteView = (TextView) findViewById(R.id.nov_time_minite);
        secondView = (TextView) findViewById(R.id.nov_time_second);
        grabButton = (TextView) findViewById(R.id.nov_grab_btn);
        // Disabled until startCountdown is called with no time left.
        grabButton.setEnabled(false);
        headTitle.setText("双“十一”活动");
    }

    /**
     * The argument is in milliseconds, truncated to whole seconds (1500 becomes 1). A second call
     * before onPause reuses the already started thread, and Thread.start throws on that second
     * start.
     */
    final void startCountdown(long leftSeconds) {
        if (leftSeconds > 0) {
            this.leftSeconds = leftSeconds / 1000;
            if (timerTask == null) {
                timerTask = new NovCountdownRunnable(this);
                timerThread = new Thread(timerTask);
            }

            timerThread.start();
        } else {
            grabButton.setEnabled(true);
        }
    }

}
