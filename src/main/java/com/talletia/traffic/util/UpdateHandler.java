/*
 * Runs the update flow's UI steps on the handler's thread, switching on the message code. Code 0,
 * sent after the server check, chooses among an incremental updater, a full-update dialog, a
 * delayed finish and a delayed retry report. Codes 1 to 3 drive the progress dialog and the
 * install, and 4097 and 4098 show storage errors. It reads the ApkUpdater's shared fields
 * directly.
 */
package com.talletia.traffic.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.IncrementUpdater;

class UpdateHandler extends Handler
{
    final ApkUpdater owner;

    UpdateHandler(ApkUpdater apkUpdater)
    {
        this.owner = apkUpdater;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        int what = msg.what;
        switch (what)
        {
        default:
            break;
        // Order of precedence: a record with a version code and useIncrement set goes to
        // IncrementUpdater even if hasNewVersion is false. Next, hasNewVersion shows the full
        // dialog; otherwise onFinished runs after two seconds. A null record reports code 1 at
        // once.
        case 0:
            if (owner.versionInfo != null)
            {
                if ((owner.versionInfo.getVersionCode() != null) && (owner.versionInfo.getVersionCode().trim().length() != 0))
                {
                    if (owner.useIncrement)
                    {
                        new IncrementUpdater(owner.activity, owner.versionInfo, owner.incrementSizeText, owner.canDownload, owner.forceUpdate, owner.callback).setUpdateCallback(owner);
                    }
                    else if (owner.hasNewVersion)
                    {
                        String downloadUrl = owner.versionInfo.getDownloadURL();
                        // For a server version name of 2.1 the tag becomes "TrafficeBonus_2.1".
                        owner.versionTag.append("_" + owner.versionInfo.getVersionName());
                        // The size suffix appears only when canDownload let checkUpdateInfo
                        // measure it. A forced update labels the negative button as quit, an
                        // optional one as next time.
                        Dialog dialog = new AlertDialog.Builder(owner.activity).setTitle(owner.activity.getResources().getString(R.string.update_software)).setMessage(owner.activity.getResources().getString(R.string.update_software_find_new_version) + (owner.canDownload ? new StringBuilder().append(owner.fullSizeText).append("M").toString() : "")).setPositiveButton(owner.activity.getResources().getString(R.string.update_software_confirm), new DownloadClickListener(this, downloadUrl)).setNegativeButton(owner.forceUpdate ? owner.activity.getResources().getString(R.string.update_software_quit) : owner.activity.getResources().getString(R.string.update_software_next_time), new NegativeClickListener(this)).create();
                        dialog.setCancelable(false);
                        dialog.show();

                    }
                    else
                        owner.handler.postDelayed(new RecheckUpdateRunnable(this), 2000L);

                }
                else
                {
                    owner.handler.postDelayed(new RetryVersionCheckRunnable(this), 2000L);
                }
            }
            else
            {
                Log.i("getServerVersion", "获取APK服务端版本失败");
                owner.callback.onProgressChanged(1);
                break;
            }
            break;
        case 1:
            // Needs the progress dialog that startDownload created; it closes the dialog before
            // handing the file to the installer.
            owner.progressDialog.cancel();
            owner.installApk(owner.apkFile);
            break;
        case 2:
            // arg1 is the maximum, shown in KB by the dialog's number format.
            owner.progressDialog.setMax(msg.arg1);
            break;
        case 3:
            owner.progressDialog.setProgress(msg.arg1);
            break;
        case 4097:
            owner.showSdCardError(4097, 0L);
            break;
        case 4098:
            // arg1 holds the size that the space error displays; it is widened to long here.
            owner.showSdCardError(4098, msg.arg1);
            break;
        }
    }
}
