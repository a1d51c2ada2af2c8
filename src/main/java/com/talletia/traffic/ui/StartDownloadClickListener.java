/*
 * Confirm button of the update dialog: it builds the horizontal progress dialog that
 * DownloadProgressHandler later sizes and advances, then starts the patch download from the
 * version's increment URL. The dialog is shown before the download starts, because the thread's
 * messages and onPatchReady use downloadDialog.
 */
package com.talletia.traffic.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.talletia.traffic.R;

class StartDownloadClickListener implements DialogInterface.OnClickListener
{
    final IncrementUpdater outer;

    StartDownloadClickListener(IncrementUpdater updater)
    {
        outer = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        outer.downloadDialog = new ProgressDialog(
                outer.mContext);
        outer.downloadDialog.setCanceledOnTouchOutside(false);
        outer.downloadDialog.setCancelable(false);
        outer.downloadDialog.setTitle(outer.mContext.getResources()
                .getString(R.string.update_software_downloading));
        outer.downloadDialog.setMessage(outer.mContext
                .getResources().getString(
                        R.string.update_software_please_waiting));
        outer.downloadDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Both numbers are in KB, matching the arg1 values the download sends.
        outer.downloadDialog
                .setProgressNumberFormat("%1d KB/%2d KB");
        outer.downloadDialog.show();

        outer.startDownload(outer.version.getIncrementUrl());
    }
}
