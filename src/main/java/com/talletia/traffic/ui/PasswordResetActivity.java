/*
 * Screen for choosing a new password for the number passed in the "mobileNumber" extra, which is
 * shown in the header label. onCreate binds the back and submit listeners. The package-visible
 * helpers check a candidate string for whitespace and for characters other than ASCII letters and
 * digits, so listener classes built with this activity can call them. The tip constants hold the
 * messages for each rejected case.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.traffic.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordResetActivity extends Activity
{
    /**
     * 初始化
     */
    private final int stateInit = 0;

    /**
     * 密码为空
     */
    private final String emptyPasswordTip = "密码不能为空，请输入";

    /**
     * 密码长度不符合要求
     */
    private final String invalidLengthTip = "密码长度不符合要求，请重新输入";

    /**
     * 密码包含有中文
     */
    private final String chineseCharTip = "密码不能包含汉字，请重新输入";

    /**
     * 密码包含有空白字符
     */
    private final String whitespaceTip = "密码不能含有空白字符，请重新输入";

    /**
     * 再次输入密码
     */
    private final String reenterTip = "请再次输入密码";

    /**
     * 两次密码输入不一致
     */
    private final String mismatchTip = "两次输入不一致，请重新输入";

    private TextView backView;

    private TextView phoneView;

    EditText passwordInput;

    EditText passwordAgainInput;

    private Button submitButton;

    Handler handler = new PasswordResetHandler(this);

    String requestFailedTip;

    private String mobileNumber;

    /**
     * Returns true when find succeeds at least once, so "ab c" gives true and "abc" gives false. A
     * null argument makes matcher throw NullPointerException.
     */
    final boolean containsWhitespace(String patternStr)
    {
        Pattern pattern = Pattern.compile("[\\s]+");
        Matcher matcher = pattern.matcher(patternStr);
        boolean result = false;
        while (matcher.find())
        {
            result = true;
        }
        return result;
    }

    /**
     * Every Unicode punctuation and symbol character is stripped first, and the remainder must
     * then be one or more ASCII letters and digits. For example, "Ab1!" becomes "Ab1" and yields
     * false. A Chinese character, a space, or input made only of punctuation, which strips to
     * empty, yields true.
     */
    final boolean isNotAlphanumeric(String password)
    {
        return !matchesRegex("^[\\da-zA-Z]+", password.replaceAll("[\\p{P}\\p{S}]", ""));
    }

    /**
     * matches requires the whole string to fit the pattern, not just a prefix, and the regex is
     * compiled anew on every call.
     */
    static boolean matchesRegex(String regex, String param)
    {
        return Pattern.compile(regex).matcher(param).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.password_reset);
        requestFailedTip = getResources().getString(R.string.request_failed_tip);
        backView = (TextView) findViewById(R.id.img_pw_reset_back);
        phoneView = (TextView) findViewById(R.id.tv_pw_reset_phone);
        passwordInput = (EditText) findViewById(R.id.et_pw_reset_input_pw);
        passwordAgainInput = (EditText) findViewById(R.id.et_pw_reset_input_pw_again);
        submitButton = (Button) findViewById(R.id.bt_pw_reset_submit);
        backView.setOnClickListener(new PasswordResetBackListener(this));
        mobileNumber = getIntent().getStringExtra("mobileNumber");
        // If the extra is missing, mobileNumber is null and string concatenation appends the
        // literal text "null" to the label.
        phoneView.setText("手机：" + mobileNumber);
        submitButton.setOnClickListener(new PasswordResetClickListener(this));
    }
}
