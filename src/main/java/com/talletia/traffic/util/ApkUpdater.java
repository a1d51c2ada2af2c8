/*
 * Checks the installed app's version against a version record fetched from the server, and drives
 * the update flow that follows. attach reads the installed version and starts a
 * VersionCheckRunnable thread. That thread loads versionInfo, runs checkUpdateInfo, then sends
 * message 0 to an UpdateHandler bound to this object. Flags such as hasNewVersion, useIncrement
 * and forceUpdate, and the size texts, are written on that worker thread and read by the handler
 * when it builds the update dialog. A confirmed download shows a progress dialog and starts an
 * ApkDownloader. Call attach before any method that uses activity, since most of them dereference
 * it.
 */
package com.talletia.traffic.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.APKVersion;
import com.talletia.traffic.incresyn.lib.UpdateCallback;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkUpdater
    implements UpdateCallback
{

    /**
     * Message codes used by UpdateHandler. showSdCardError and the handler compare against the
     * same literal numbers, not these fields, so a change here must be made there as well.
     */
    private final int msgSdCardInvalid = 4097;
    private final int msgSdCardSpaceInvalid = 4098;
    private final int msgVersionCheck = 0;
    private final int msgDownloadDone = 1;
    private final int msgSetMax = 2;
    private final int msgSetProgress = 3;
    private String packageName;
    private String versionName;
    private int versionCode;
    private String sdcardPath;
    /**
     * Gets the results: onProgressChanged(2) when the installed version can't be read, and further
     * codes and onFinished from the handler's runnables and buttons.
     */
    ResultCallback callback;
    File apkFile;
    APKVersion versionInfo;
    ProgressDialog progressDialog;
    StringBuffer versionTag;
    Activity activity;
    boolean hasNewVersion;
    boolean forceUpdate;
    /**
     * Decides whether checkUpdateInfo runs the HTTP size probe and whether the dialog shows a
     * size; it is false from the constructor onward unless set elsewhere.
     */
    boolean canDownload;
    String fullSizeText;
    boolean useIncrement;
    String incrementSizeText;
    /**
     * Created in the constructor, so it uses the looper of the thread that built this object;
     * worker threads send it messages so dialog work runs on that thread.
     */
    Handler handler;

    /**
     * Sets defaults only; versionCode -1 marks a version not yet read, and nothing that needs an
     * activity happens until attach.
     */
    public ApkUpdater(ResultCallback callback)
    {
        sdcardPath= Environment.getExternalStorageDirectory().toString();
        versionName = "";
        versionCode = -1;
        progressDialog = null;
        handler = new UpdateHandler(this);
        // The handler appends "_" plus the server version name to this prefix when it offers a
        // full update.
        versionTag = new StringBuffer("TrafficeBonus");
        this.callback = callback;
        canDownload = false;
    }

    private String getResourceString(int resId)
    {
        return activity.getResources().getString(resId);
    }

    /**
     * Dismisses any visible progress dialog, then shows a non-cancelable alert whose single button
     * flushes the image cache and exits the app. Type 4097 means storage is unavailable and 4098
     * means there is too little space; any other type leaves the message null.
     */
    final void showSdCardError(int errorType, long size)
    {
        String message = null;
        if (progressDialog != null) {
            boolean showing = progressDialog.isShowing();
            if (showing)
                progressDialog.dismiss();
        }
        if (4097 == errorType)
        {
            message = getResourceString(R.string.sdcard_invalid_tip);
            Log.i("lin.chen", "traffic bonus apk update error:SD_CARD_INVALID");
        } else if (4098 == errorType) {
            // Bytes become KB rounded to two decimals: size 1536 gives 100*1536/1024 = 150, so
            // 1.5. Multiplying before the long division keeps the two decimals.
            double sizeKb = Math.round(100L * size / 1024L) / 100.0D;
            message = getResourceString(R.string.sdcard_space_invalid_tip_front) + sizeKb + getResourceString(R.string.sdcard_space_invalid_tip_tail);
            Log.i("lin.chen", "traffic bonus apk update error:SD_CARD_SPACE_INVALID");
        }
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(getResourceString(R.string.sdcard_invalid_dialog_title)).setMessage(message).setPositiveButton(activity.getResources().getString(R.string.update_software_confirm), new ClearDataClickListener(this)).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the file with the package-archive MIME type through a VIEW intent, then finishes the
     * current activity.
     */
    void installApk(File file)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Builds and shows a dialog, so it must run on the handler's thread. Style 1 is the horizontal
     * bar, and its format labels both counts in KB, so the values from messages 2 and 3 are read
     * as KB.
     */
    void startDownload(String url)
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(activity.getResources().getString(R.string.update_software_downloading));
        progressDialog.setMessage(activity.getResources().getString(R.string.update_software_please_waiting));
        progressDialog.setProgressStyle(1);
        progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        progressDialog.show();
        downloadApk(url);
    }

    /**
     * Deletes only the direct entries of dir. File.delete fails on a non-empty subdirectory, so
     * such a subdirectory stays, and a null listing (not a directory, or unreadable) is skipped.
     */
    void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if ((files != null) && (files.length != 0)) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                file.delete();
            }
        }
    }

    private void downloadApk(String url)
    {
        new ApkDownloader(this, url).start();
    }

    /**
     * Reads versionCode and versionName for packageName. If the package is not found it returns
     * false and leaves versionCode at -1, so attach reports progress code 2.
     */
    private boolean loadCurrentVersion()
    {
        try
        {
            versionCode = activity.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            versionName = activity.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("版本获取", e.getMessage());
        }
        return false;
    }

    /**
     * Runs on a separate thread because the check performs network I/O.
     */
    private void fetchServerVersion() {
        new Thread(new VersionCheckRunnable(this)).start();
    }

    /**
     * Runs on the worker thread once versionInfo is loaded; a null record leaves every flag
     * unchanged. Example: installed 12, server 14, last version 12, increment flag "1" and a
     * non-empty increment URL make hasNewVersion and useIncrement true. An optional flag of "0",
     * or a minimum version above 12, makes forceUpdate true.
     */
    final void checkUpdateInfo()
    {
        if (null != versionInfo) {
            try
            {
                // A non-numeric server code throws here before any flag is assigned, so all three
                // keep their earlier values.
                int serverVersionCode = Integer.parseInt(versionInfo.getVersionCode());
                hasNewVersion = (versionCode < serverVersionCode);
                useIncrement = ("1".equals(versionInfo.getIncremenUpdate())) && (String.valueOf(versionCode).equals(versionInfo.getLastVersionCode())) && (!TextUtils.isEmpty(versionInfo.getIncrementUrl()));
                forceUpdate = (("0".equals(String.valueOf(versionInfo.getOptionalUpdate()))) || (versionCode < versionInfo.getOptLimVerCode()));
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            if (hasNewVersion)
            {
                // Issues a GET only to read the entity's Content-Length, using the increment URL
                // when useIncrement is set and the full package URL otherwise.
                if (canDownload) {
                    HttpClient httpClient = new DefaultHttpClient();
                    try
                    {
                        HttpResponse response = httpClient.execute(new HttpGet(useIncrement ? versionInfo.getIncrementUrl() : versionInfo.getDownloadURL()));
                        // Bytes become megabytes with two decimals: 5,767,168 bytes gives 5.50.
                        Long contentLength = Long.valueOf(response.getEntity().getContentLength());
                        if (useIncrement)
                            incrementSizeText = new DecimalFormat("#0.00").format(contentLength.longValue() / 1048576.0D);
                        else
                            fullSizeText = new DecimalFormat("#0.00").format(contentLength.longValue() / 1048576.0D);
                    }
                    catch (ClientProtocolException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        // Releases the client's connections whether the request succeeded or
                        // threw.
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            }
        }
    }

    final void startCheck() {
        new UpgradeStatusThread(this).start();
    }

    /**
     * Restarts with the full-package URL, never the increment URL, and does nothing while
     * versionInfo is still null.
     */
    @Override
	public void retry()
    {
        if (versionInfo != null)
            startDownload(versionInfo.getDownloadURL());

    }

    /**
     * Binds the activity, then either starts the server check or reports progress code 2 when the
     * installed version can't be read.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        packageName = this.activity.getPackageName();
        if (loadCurrentVersion())
            fetchServerVersion();
        else
            callback.onProgressChanged(2);
    }
}
