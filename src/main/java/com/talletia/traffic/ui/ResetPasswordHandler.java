/*
 * Handles the password reset response on the UI thread, hiding the loading dialog on every
 * message. With no response it shows the failure tip. On result code 0 it opens LoginActivity with
 * the mobile number prefilled and finishes this screen.
 */
package com.talletia.traffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.beans.ResponseInfo;

class ResetPasswordHandler extends Handler {

    final ResetPasswordActivity activity;

    ResetPasswordHandler(ResetPasswordActivity resetPasswordActivity) {
        activity = resetPasswordActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.getInstance(activity).dismissLoading();
        ResponseInfo bonusRegist = (ResponseInfo) msg.obj;
        if (bonusRegist == null) {
            Toast.makeText(activity, activity.failedTip, Toast.LENGTH_LONG).show();
        } else {
            // Any code other than 0 keeps the user on this screen; in both cases the server's
            // description is shown as a short toast after this branch.
            if (bonusRegist.getRltCode() == 0) {
                Intent intent = new Intent(activity, LoginActivity.class);
                // SINGLE_TOP reuses LoginActivity when it is already at the top of the stack
                // instead of creating another instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                // The number comes from the mobileNumber extra this activity was started with and
                // is passed on under the key phoneNumber.
                bundle.putString("phoneNumber", activity.getIntent().getStringExtra("mobileNumber"));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            }

            Toast.makeText(activity, bonusRegist.getDescription(), Toast.LENGTH_SHORT).show();
        }
    }
}
