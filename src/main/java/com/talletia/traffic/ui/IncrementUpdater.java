/*
 * Drives an incremental app update from the first prompt to the install. The constructor shows the
 * update dialog, and its confirm button opens the download progress dialog and starts
 * PatchDownloadThread. That thread's messages reach downloadHandler and, once the patch is stored,
 * onPatchReady, which copies the base APK and starts PatchSynthesisThread behind a spinner. The
 * synthesis result code then reaches checkHandler, which checks the signature and installs. Both
 * handlers run on the looper of the constructing thread, and setUpdateCallback must be called
 * before any failure path reaches retry().
 */
package com.talletia.traffic.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.APKVersion;
import com.talletia.traffic.incresyn.lib.IncreSynFileUtils;
import com.talletia.traffic.incresyn.lib.IncreSynPaths;
import com.talletia.traffic.incresyn.lib.UpdateCallback;
import com.talletia.traffic.util.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 增量更新处理
 */
public class IncrementUpdater
{

    /**
     * The library is loaded during class initialisation, so if it cannot be loaded the class is
     * unusable and no dialog appears.
     */
    static
    {
        System.loadLibrary("IncremSynLibrary");
    }

    Context mContext;

    // 下载进度Dialog
    ProgressDialog downloadDialog = null;

    /**
     * Spinner shown while the patch is merged; it is assigned only in showReadyDialog and is
     * dismissed by InstallResultHandler.
     */
    ProgressDialog readyDialog;

    APKVersion version;

    /**
     * Picks "quit" or "next time" for the negative buttons of both dialogs; when it is set, those
     * buttons end the process.
     */
    boolean forceUpdate;

    private boolean showSizeTip;

    private String sizeText;

    /**
     * These five codes match the literal what values in PatchDownloadThread and the cases in
     * DownloadProgressHandler, so changing one means changing all three.
     */
    private final int MSG_SD_CARD_INVALID = 0x1001;

    private final int MSG_SD_CARD_NO_SPACE = 0x1002;

    private final int MSG_DOWNLOAD_DONE = 0x1005;

    private final int MSG_SET_MAX = 2;

    private final int MSG_PROGRESS = 3;

    /**
     * Its onFinished is called when the user defers an update that is not forced.
     */
    ResultCallback exitHandler;

    /**
     * Set through setUpdateCallback; the download failure paths and the retry button call retry()
     * on it, so it must be set before any of them runs.
     */
    UpdateCallback updateCallback;

    /**
     * Runs on the download thread and copies the patch bundled in assets to patchFilePath,
     * reporting the way the HTTP path does: unmounted storage or a space shortfall goes out on the
     * given message, each chunk read sends progress, and the end sends the done code.
     */
    InputStream openPatchStream(Message message, File patchDir)
    {
        AssetManager am = mContext.getResources().getAssets();
        InputStream in = null;
        FileOutputStream out = null;
        try
        {
            in = am.open("simudata/traffic_bonus.patch");

            // 获取下载文件的大小
            int size = in.available() / 1024;
            
            // The size comes from available() on the freshly opened asset stream, divided down to
            // KB for the space check.
            String path = Environment.getExternalStorageDirectory().getPath();
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
            {// 判断文件夹是否准备好了
                StatFs statFs = new StatFs(path);
                long available = (long) statFs.getAvailableBlocks()
                        * statFs.getBlockSize() / 1024;
                if (available < size)
                {
                    // 空间不足
                    message.what = IncrementUpdater.this.MSG_SD_CARD_NO_SPACE;
                    // Both sides are in KB, so a 4096 KB patch against 1024 KB free sends a
                    // shortfall of 3072.
                    message.arg1 = (int) (size - available);
                    downloadHandler.sendMessage(message);
                    return null;
                }

                if (in != null)
                {
                    if (!patchDir.exists())
                        patchDir.mkdirs();

                    File patchFile = new File(IncreSynPaths.patchFilePath);
                    out = new FileOutputStream(patchFile);
                    byte[] buff = new byte[1024];
                    int len = 0;
                    int downloadSize = 0;
                    while ((len = in.read(buff)) != -1)
                    {
                        out.write(buff, 0, len);
                        downloadSize += len;
                        // Each chunk needs a fresh Message, because a Message that has already
                        // been sent cannot be sent again.
                        message = downloadHandler.obtainMessage();
                        message.what = this.MSG_PROGRESS;
                        message.arg1 = downloadSize / 1024;
                        downloadHandler.sendMessage(message);
                    }
                }

                out.flush();
                Message finishedmsg = downloadHandler.obtainMessage();
                finishedmsg.what = this.MSG_DOWNLOAD_DONE;
                downloadHandler.sendMessage(finishedmsg);
            }
            else
            {
                // 没有SDCard,弹出提示
                message.what = this.MSG_SD_CARD_INVALID;
                downloadHandler.sendMessage(message);
                return null;
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
            // As the HTTP download's failure does: the update goes on through retry().
            downloadHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateCallback.retry();
                }
            });
        }
        finally
        {
            try
            {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return in;
    }

    /**
     * The update dialog is shown at once, and the handler fields need a Looper, so the object must
     * be built on a looper thread with a context that can show dialogs.
     */
    public IncrementUpdater(Context context, 
            APKVersion ver, String sizeText, boolean showSize,
            boolean forceUpdate, ResultCallback callback)
    {
        mContext = context;

        this.version = ver;
        this.sizeText = sizeText;
        this.showSizeTip = showSize;
        this.forceUpdate = forceUpdate;
        this.exitHandler = callback;

        showUpdateDialog();
    }

    private void showUpdateDialog()
    {
        // The size suffix is added only when showSizeTip is set; for example, a sizeText of "2.5"
        // appends "2.5M".
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(
                        mContext.getResources().getString(
                                R.string.update_software))
                .setMessage(
                        mContext.getResources().getString(
                                R.string.update_software_increm_tip)
                                + (showSizeTip ? sizeText + "M" : ""))
                .setPositiveButton(
                        mContext.getResources().getString(
                                R.string.update_software_confirm),
                        new StartDownloadClickListener(this))
                .setNegativeButton(
                        forceUpdate ? mContext.getResources().getString(
                                R.string.update_software_quit) : mContext
                                .getResources().getString(
                                        R.string.update_software_next_time),
                        new QuitOnClickListener(this)).create();

        // The dialog is not cancelable, so the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shared dialog for copy, download, signature and synthesis failures. The message is the given
     * resource followed by the retry tip; confirm calls updateCallback.retry(), and the other
     * button quits or defers as forceUpdate says.
     */
    void showErrorDialog(int resId)
    {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(this.getStringRes(R.string.warm_tips))
                .setMessage(
                        getStringRes(resId)
                                + this.getStringRes(R.string.retry_tip))
                .setPositiveButton(
                        mContext.getResources().getString(
                                R.string.update_software_confirm),
                        new RetryClickListener(this))
                .setNegativeButton(
                        forceUpdate ? mContext.getResources().getString(
                                R.string.update_software_quit) : mContext
                                .getResources().getString(
                                        R.string.update_software_next_time),
                        new RetryExitClickListener(this)).create();

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Closes the progress dialog and then shows a one-button dialog whose confirm exits the app.
     * The type picks the text, and for any other type msg stays null.
     */
    void showSdCardError(int type, long availableSize)
    {
        String msg = null;
        if (downloadDialog != null && downloadDialog.isShowing())
        {
            downloadDialog.dismiss();
        }

        if (this.MSG_SD_CARD_INVALID == type)
        {
            msg = this.getStringRes(R.string.sdcard_invalid_tip);
            Log.i("alex.moore",
                    "traffic bonus apk update error:SD_CARD_INVALID");
        }
        else if (this.MSG_SD_CARD_NO_SPACE == type)
        {
            // 不足的容量计算
            double val = Math.round(availableSize * 100 / (1024)) / 100.0;
            // The shortfall in KB is shown in MB with two decimals: 1500 KB gives 150000 / 1024 =
            // 146 in long arithmetic, which becomes 1.46.
            msg = this.getStringRes(R.string.sdcard_space_invalid_tip_front)
                    + val
                    + this.getStringRes(R.string.sdcard_space_invalid_tip_tail);
            Log.i("alex.moore",
                    "traffic bonus apk update error:SD_CARD_SPACE_INVALID");
        }

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(this.getStringRes(R.string.sdcard_invalid_dialog_title))
                .setMessage(msg)
                .setPositiveButton(
                        this.getStringRes(R.string.update_software_confirm),
                        new CancelClickListener(this))
                .create();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Deletes each entry directly inside dir. Nothing happens when dir is not a directory or is
     * empty, and the result of each delete is not checked.
     */
    void clearDirectory(File dir)
    {
        File patchDir = dir;
        if (patchDir.isDirectory())
        {
            File[] patchFiles = patchDir.listFiles();
            if (patchFiles != null && patchFiles.length != 0)
            {
                for (File file : patchFiles)
                {
                    file.delete();
                }
            }
        }
    }

    /**
     * 下载差分包
     * 
     * @param url
     */
    void startDownload(String url)
    {
        // Returns at once; the results come back only as messages to downloadHandler or as a
        // posted retry.
        new PatchDownloadThread(this, url).start();
    }

    private String getStringRes(int resId)
    {
        return mContext.getResources().getString(resId);
    }

    /**
     * Both handlers are created in field initialisers, so they bind to the looper of the thread
     * that runs the constructor.
     */
    Handler downloadHandler = new DownloadProgressHandler(this);

    Handler checkHandler = new InstallResultHandler(this);

    /**
     * Runs on downloadHandler's looper after the done message arrives. A failed backup is only
     * logged. A failed base copy or a missing patch file shows an error dialog and stops;
     * otherwise merging starts in the background with a spinner in front.
     */
    final void onPatchReady()
    {
        // 关闭进度条
        if (downloadDialog != null && downloadDialog.isShowing())
        {
            downloadDialog.dismiss();
        }
        // 备份底包到安装目录
        try
        {
            IncreSynFileUtils.backupApk(IncreSynPaths.packageName, mContext);
        }
        catch (IOException e1)
        {
            Log.e("alex.moore", "backup error:" + e1.toString());
        }

        // 覆盖底包到安装目录
        File patchFile = new File(IncreSynPaths.patchFilePath);

        // The copy is checked before the patch file, so a copy failure is reported even when the
        // patch is also missing.
        if (!IncreSynFileUtils.copyOriginalApk(mContext, IncreSynPaths.packageName))
        {
            // 拷贝底包失败
            showErrorDialog(R.string.fail_copy_oriapk);
        }
        else if (!patchFile.exists())
        {
            // 没有找到补丁包
            showErrorDialog(R.string.fail_download_patch);
        }
        else
        {
            // 启动合成线程
            new PatchSynthesisThread(this).start();
            // 开启进度等待框
            showReadyDialog();
        }

    }

    private void showReadyDialog()
    {
        readyDialog = new ProgressDialog(mContext);
        readyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        readyDialog.setMessage(getStringRes(R.string.ready_install));
        readyDialog.setCancelable(false);
        readyDialog.show();
    }

    /**
     * Must be called before a download starts or the error dialog's retry button can be pressed.
     */
    public void setUpdateCallback(UpdateCallback updateCallback)
    {
        this.updateCallback = updateCallback;
    }

}
