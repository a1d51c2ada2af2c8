/*
 * Builds the change-password screen. onCreate finds three password inputs and their clear buttons,
 * then gives each one its own listener object built with this activity. It puts focus on the
 * old-password field and creates resultHandler last. The validation helpers and the input fields
 * are package-visible, so those listener objects can use them.
 */
package com.talletia.traffic.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.util.ActivityStack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePasswordActivity extends BaseActivity
{

    /** 返回 */
    private TextView backButton;

    /** 输入：原密码 */
    EditText oldPasswordInput;

    /** 输入：新密码 */
    EditText newPasswordInput;

    /** 输入：再次输入新密码 */
    EditText newAgainInput;

    /** 控件：删除原密码button按钮 */
    TextView oldClearButton;

    /** 控件：删除新密码button按钮 */
    TextView newClearButton;

    /** 控件：删除确认新密码button按钮 */
    TextView newAgainClearButton;

    /** 确认button按钮 */
    private Button okButton;

    /** 请求失败的提示语 */
    String requestFailedTip;

    /** 原密码 */
    String oldPassword;

    /** 新密码 */
    String newPassword;

    /** 确认密码 */
    String confirmPassword;

    SharedPreferences prefs;

    /**
     * 是否完全匹配正则
     * 
     * @param regex 匹配格式
     * @param input 所要匹配字符
     * @return 整个输入是否匹配
     */
    static boolean matchesRegex(String regex, String input)
    {
        // matches() needs the whole input to fit the pattern, not just part of it. The pattern is
        // compiled again on each call.
        return Pattern.compile(regex).matcher(input).matches();
    }

    /** 是否含有空白 */
    final boolean containsWhitespace(String input)
    {
        // The loop only sets the result to true. Any whitespace anywhere gives true, and an empty
        // input gives false.
        Matcher matcher = Pattern.compile("[\\s]+").matcher(input);
        boolean result = false;
        while(matcher.find())
        {
            result = true;
        }
        return result;
    }

    /** 是否含有不合法字符 */
    final boolean containsIllegalChar(String input)
    {
        // 去除符号后的输入内容
        String temp = input.replaceAll("[\\p{P}\\p{S}]", "");
        // Punctuation and symbols are removed first, and the rest may hold only ASCII digits and
        // letters. "ab#1" becomes "ab1" and passes. "ab汉1" or any input with whitespace fails. An
        // empty remainder matches {0,} and so is not illegal.
        return !matchesRegex("^[\\da-zA-Z]{0,}", temp);
    }

    private final String emptyOldPasswordTip = "原密码不能为空，请输入";

    private final String wrongOldPasswordTip = "原密码不正确";

    private final String emptyNewPasswordTip = "密码不能为空，请输入";

    private final String lengthErrorTip = "密码长度不符合要求，请重新输入";

    private final String chineseCharTip = "密码不能包含汉字，请重新输入";

    private final String spaceCharTip = "密码不能含有空白字符，请重新输入";

    private final String reenterTip = "请再次输入密码";

    private final String mismatchTip = "两次输入不一致，请重新输入";

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setPendingExtra("UpdatePasswordActivity", true);
        setContentView(R.layout.update_password);
        requestFailedTip = getResources().getString(R.string.request_failed_tip);
        backButton = (TextView)findViewById(R.id.img_psw_update_back);
        oldPasswordInput = (EditText)findViewById(R.id.et_psw_old);
        newPasswordInput = (EditText)findViewById(R.id.et_psw_new);
        newAgainInput = (EditText)findViewById(R.id.et_psw_new_again);
        oldClearButton = (TextView)findViewById(R.id.psw_old_input_clear);
        newClearButton = (TextView)findViewById(R.id.psw_new_input_clear);
        newAgainClearButton = (TextView)findViewById(R.id.psw_new_again_input_clear);
        okButton = (Button)findViewById(R.id.bt_psw_update_ok);
        backButton.setOnClickListener(new UpdatePasswordBackListener(this));
        // 删除原密码
        oldClearButton.setOnClickListener(new ClearOldPasswordListener(this));
        // 原密码输入框焦点监听
        oldPasswordInput.setOnFocusChangeListener(new OldPasswordFocusListener(this));
        // 焦点放置在原密码栏上
        oldPasswordInput.requestFocus();
        // 删除新密码
        newClearButton.setOnClickListener(new ClearNewPasswordListener(this));
        // 新密码输入框焦点监听
        newPasswordInput.setOnFocusChangeListener(new NewPasswordFocusListener(this));
        // 删除确认新密码
        newAgainClearButton.setOnClickListener(new ClearConfirmListener(this));
        // 确认新密码输入框焦点监听
        newAgainInput.setOnFocusChangeListener(new ConfirmFocusListener(this));
        // 确定
        okButton.setOnClickListener(new ChangePasswordClickListener(this));
        // Created after all the listeners are attached, so resultHandler is null until this line
        // runs.
        resultHandler = new UpdatePasswordHandler(this);
    }

    /**
     * Assigned only in onCreate and not at declaration.
     */
    Handler resultHandler;
}
