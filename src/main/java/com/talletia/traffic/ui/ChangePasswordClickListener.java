/*
 * Validates the change-password form when it is submitted and, if every check passes, starts
 * ChangePasswordRunnable on a new thread to send the request. The field values are written into
 * the activity before checking, because the runnable reads them from there later. Only the first
 * failing check sets the message, which is shown in a long toast.
 */
package com.talletia.traffic.ui;

import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.util.PhoneNumberUtil;

class ChangePasswordClickListener implements View.OnClickListener
{

    final UpdatePasswordActivity activity;

    ChangePasswordClickListener(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String tip = null;
        // 获取确认账号
        activity.confirmPassword = PhoneNumberUtil.getInstance().getPhoneNumber();
        activity.oldPassword = activity.oldPasswordInput.getText().toString();
        activity.newPassword = activity.newPasswordInput.getText().toString();
        String confirmPassword = activity.newAgainInput.getText().toString();

        // Checks run in a fixed order: old password first, then new password, then confirmation.
        // An old password with an illegal character, whitespace or a bad length gets the same
        // "incorrect" message. For example, a 5-character old password reports "incorrect", not a
        // length error.
        if ("".equals(activity.oldPassword))
        {
            tip = "原密码不能为空，请输入";
        }
        else if (activity.containsIllegalChar(activity.oldPassword))
        {
            tip = "原密码不正确";
        }
        else if (activity.containsWhitespace(activity.oldPassword))
        {
            tip = "原密码不正确";
        }
        else if (!(UpdatePasswordActivity.matchesRegex("^.{6,14}$", activity.oldPassword)))
        {
            tip = "原密码不正确";
        }
        else if ("".equals(activity.newPassword))
        {
            tip = "密码不能为空，请输入";
        }
        else if (!(UpdatePasswordActivity.matchesRegex("^.{6,14}$", activity.newPassword)))
        {
            tip = "密码长度不符合要求，请重新输入";
        }
        else if (activity.containsWhitespace(activity.newPassword))
        {
            tip = "密码不能含有空白字符，请重新输入";
        }
        else if (activity.containsIllegalChar(activity.newPassword))
        {
            tip = "密码不能包含汉字，请重新输入";
        }
        else if ("".equals(confirmPassword))
        {
            tip = "请再次输入密码";
        }
        else if (!activity.newPassword.equals(confirmPassword))
        {
            tip = "两次输入不一致，请重新输入";
        }

        if (tip != null)
        {
            Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
        }
        else
        {
            // 上送修改请求
            new Thread(new ChangePasswordRunnable(this)).start();
        }

    }
}
