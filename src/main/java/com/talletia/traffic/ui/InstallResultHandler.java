/*
 * Receives the result code from PatchDownloadThread's partner, PatchSynthesisThread, on this
 * handler's looper and ends the update. It first closes the spinner and the download dialog. For
 * code 0 it compares the signature of the rebuilt APK with that of the installed package and
 * installs only when both are non-empty and equal. Code -9999 and every other code lead to error
 * dialogs.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.incresyn.lib.ApkSignatureUtils;
import com.talletia.traffic.incresyn.lib.IncreSynFileUtils;
import com.talletia.traffic.incresyn.lib.IncreSynPaths;

class InstallResultHandler extends Handler
{

    final IncrementUpdater outer;

    InstallResultHandler(IncrementUpdater updater)
    {
        outer = updater;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        int resultCode = msg.what;

        // 解除等待进度框
        if (outer.readyDialog.isShowing())
        {
            // readyDialog is already assigned here, because showReadyDialog runs on this same
            // looper in the onPatchReady call that starts the synthesis thread, and this message
            // cannot be handled before that call returns.
            outer.readyDialog.dismiss();
        }

        if (outer.downloadDialog.isShowing())
        {
            outer.downloadDialog.dismiss();
        }

        switch (resultCode)
        {
            case 0:
                // planSign stays null if reading the rebuilt APK throws.
                String planSign = null;
                try
                {
                    planSign = ApkSignatureUtils.getUninstalledApkSignature(outer.mContext,
                            IncreSynPaths.newApkPath);
                }
                catch (Exception e)
                {
                    Log.e("alex.moore", "getUnInstallApkSignature error:"
                            + e.toString());
                }

                String AppxSign = ApkSignatureUtils.getInstalledApkSignature(
                        outer.mContext,
                        IncreSynPaths.packageName);
                // A missing signature on either side counts as a mismatch, so no install is
                // attempted.
                if (TextUtils.isEmpty(planSign)
                        || TextUtils.isEmpty(AppxSign)
                        || !planSign.equals(AppxSign))
                {
                    outer.showErrorDialog(R.string.sign_incorrect);
                }
                else
                {
                    IncreSynFileUtils.installApk(
                            outer.mContext,
                            IncreSynPaths.newApkPath);
                }
                break;
            case -9999:
                outer.showErrorDialog(R.string.fail_find_oriapk);
                break;
            default:
                outer.showErrorDialog(R.string.incre_update_fail_tip);
                break;
        }
    }

}
