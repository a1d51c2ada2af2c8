/*
 * Screen that collects a phone number and an SMS security code during password recovery. The phone
 * field is pre-filled from the "mobileNumber" intent extra. onCreate attaches one text watcher to
 * both inputs and separate listeners to the back, send-code and next controls. It wraps
 * countdownHandler in an SmsObserver and creates seccodeHandler last. The observer is unregistered
 * from the content resolver both when the back key is pressed and in onDestroy.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.SmsObserver;

public class PasswordFindActivity extends Activity
{
    /**
     * Holds 1, the same value as stateCounting.
     */
    private final int stateSendSeccode = 1;

    private final int stateIdle = 0;

    private final int stateCounting = 1;

    private final int stateFailed = 2;

    private final int resultSuccess = 0;

    private final int resultFailed = 2;

    private final String phoneFormatTip = "手机号码格式错误！";

    private final int resultFormatError = 3;

    /**
     * countdownView and seccodeButton are static, so they are shared across instances and refer to
     * the views of the most recently created activity.
     */
    static TextView countdownView;

    static TextView seccodeButton;

    /**
     * Created during field initialisation, before onCreate runs, so it already exists when it is
     * handed to SmsObserver.
     */
    private Handler countdownHandler = new PasswordFindHandler(this);

    private TextView backView;

    private TextWatcher inputWatcher = new PasswordFindTextWatcher(this);

    EditText phoneInput;

    TextView phoneErrorView;

    EditText seccodeInput;

    TextView seccodeErrorView;

    Button nextButton;

    SmsObserver smsObserver;

    Handler seccodeHandler;

    String requestFailedTip;

    private final String phoneEmptyTip = "手机号码不能为空，请输入";

    private final String seccodeEmptyTip = "验证码不能为空，请输入";

    String changePasswordTip;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        /* 初始化界面 */
        this.setContentView(R.layout.password_find);
        requestFailedTip = getResources().getString(R.string.request_failed_tip);
        backView = (TextView) findViewById(R.id.img_pw_find_back);
        phoneInput = (EditText) findViewById(R.id.et_pw_find_input_phone);
        phoneErrorView = (TextView) findViewById(R.id.tv_pw_find_input_phone_err);
        seccodeInput = (EditText) findViewById(R.id.et_pw_find_input_seccode);
        seccodeErrorView = (TextView) findViewById(R.id.tv_pw_find_seccode_err);
        countdownView = (TextView) findViewById(R.id.tv_pw_find_seccode_countdown);
        seccodeButton = (TextView) findViewById(R.id.tv_pw_find_get_seccode);
        nextButton = (Button) findViewById(R.id.bt_pw_find_next);
        // A missing extra gives null, which setText shows as an empty field.
        phoneInput.setText(getIntent().getStringExtra("mobileNumber"));
        changePasswordTip = getResources().getString(R.string.change_password_find);

        // The observer is only constructed here, and this class does not register it. Both
        // unregister calls below operate on this same instance.
        smsObserver = new SmsObserver(countdownHandler, this);

        /* 设置输入监听器 */
        seccodeInput.addTextChangedListener(inputWatcher);
        // The same watcher instance listens to both fields, so it reacts to edits in either one.
        phoneInput.addTextChangedListener(inputWatcher);
        backView.setOnClickListener(new PasswordFindCancelListener(this));
        seccodeButton.setOnClickListener(new SendCodeClickListener(this));
        nextButton.setOnClickListener(new VerifyClickListener(this));
        seccodeHandler = new PasswordFindResponseHandler(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // After this, the key still goes to super.onKeyDown, which by default finishes the
            // activity, and onDestroy then unregisters the observer again.
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        getContentResolver().unregisterContentObserver(smsObserver);
        super.onDestroy();
    }
}
