/*
 * Sends the password change on a worker thread. The account is the stored phone number with a
 * country code added, and the old and new passwords go as MD5 hashes. The ResponseInfo is then
 * posted to the activity's resultHandler.
 */
package com.talletia.traffic.ui;

import android.os.Message;
import android.util.Log;

import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;
import com.talletia.traffic.util.Md5Util;
import com.talletia.traffic.util.PhoneNumberUtil;

class ChangePasswordRunnable implements Runnable
{

    final ChangePasswordClickListener clickListener;

    ChangePasswordRunnable(ChangePasswordClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void run()
    {
        ResponseInfo info = null;

        try
        {
            info =
                    DataSourceFactory.getDataSource().updatePassword(
                            PhoneNumberUtil.getInstance().addCountryCode(clickListener.activity.confirmPassword),
                            Md5Util.md5(clickListener.activity.oldPassword),
                            Md5Util.md5(clickListener.activity.newPassword));

        }
        catch (Exception e)
        {
            // Any exception is logged and swallowed, leaving info null; the message is still sent,
            // so on failure the handler receives a null obj.
            Log.i("pwd.dev", e.getMessage(), e);
        }

        Message msg = new Message();

        msg.obj = info;
        clickListener.activity.resultHandler.sendMessage(msg);
    }
}
