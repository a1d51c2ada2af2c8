/*
 * Resets a forgotten password with an SMS verification code. The number field is prefilled from
 * the "mobileNumber" extra, and the code field and apply button start disabled. Taps go to
 * VerifyCodeClickListener and ModifyPasswordClickListener. validateInput compares the entered code
 * with expectedCode and checks the number and both passwords.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.component.delegate.ShortCallback;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.WhiteListManager;

/**
 * 忘记密码修改密码页面
 */
public class ModifyPasswordActivity extends Activity implements ShortCallback {
    EditText numberEdit, codeEdit, passwordEdit, confirmEdit;
    private TextView obtainCodeView;
    Button applyButton;
    /**
     * expectedCode holds the code validateInput compares against; while it is null every entered
     * code is rejected.
     */
    String lastNumber, expectedCode;
    boolean codeObtained;
    WhiteListManager smsHelper;
    Handler uiHandler = new ModifyPasswordHandler(this);

    @Override
    public void acceptShort(short code) {

    }

    /**
     * 检查输入合法性
     */
    final boolean validateInput(String number, String password, String confirm, String code) {
        // Checks run in a fixed order and only the first failure is reported, so a wrong code is
        // reported even when the number is empty too.
        boolean isValid = false;
        if (code == null || "".equals(code)) {
            Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
        } else if (expectedCode == null || !expectedCode.equals(code)) {
            Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
        } else if (number == null || "".equals(number)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (password == null || "".equals(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (confirm == null || "".equals(confirm)) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(confirm)) {
            Toast.makeText(this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            // On mismatch only the confirmation field is cleared; the first password stays.
            confirmEdit.setText("");
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_activity);
        ActivityStack.getInstance().addActivity(this);
        numberEdit = (EditText) findViewById(R.id.modify_number);
        codeEdit = (EditText) findViewById(R.id.modify_code);
        passwordEdit = (EditText) findViewById(R.id.modify_password);
        confirmEdit = (EditText) findViewById(R.id.modify_password_confirm);
        obtainCodeView = (TextView) findViewById(R.id.modify_code_obtain);
        applyButton = (Button) findViewById(R.id.modify_apply);

        Intent intent = this.getIntent();
        String mobileNumber = intent.getStringExtra("mobileNumber");
        numberEdit.setText(mobileNumber);

        // Both stay disabled until re-enabled elsewhere.
        codeEdit.setEnabled(false);
        applyButton.setEnabled(false);

        obtainCodeView.setOnClickListener(new VerifyCodeClickListener(this));
        applyButton.setOnClickListener(new ModifyPasswordClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
