/*
 * Turns the messages from the patch download code into UI changes on the handler's looper thread.
 * Codes 2 and 3 set the maximum and the progress of the download dialog in KB, 0x1005 hands
 * control to onPatchReady, and 0x1001 and 0x1002 raise the SD card error dialog.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;

final class DownloadProgressHandler extends Handler
{
    final IncrementUpdater outer;

    DownloadProgressHandler(IncrementUpdater updater)
    {
        outer = updater;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // 设置进度最大值
            case 2:
                outer.downloadDialog.setMax(msg.arg1);
                break;
            case 3:
                // 设置差分包下载进度
                outer.downloadDialog.setProgress(msg.arg1);
                break;
            // 下载完成，启动差分包合成处理等待
            case 0x1005:
                outer.onPatchReady();
                break;
            // SD卡不可用
            case 0x1001:
                // No shortfall applies when storage is not mounted, so the size argument is 0.
                outer.showSdCardError(0x1001,
                        0);
                break;
            // SD卡空间不足
            case 0x1002:
                outer.showSdCardError(0x1002,
                        msg.arg1);
                break;

        }
    }

}
