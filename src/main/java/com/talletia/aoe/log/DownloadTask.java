/*
 * Holds the parameters of one queued download; DownloadManager.enqueue fills it in and its worker
 * thread reads it.
 */
package com.talletia.aoe.log;

import android.os.Messenger;

import com.talletia.aoe.info.DownloadItem;

class DownloadTask
{
    final DownloadManager owner;
    Messenger replyMessenger;
    DownloadItem transferInfo;
    String account;
    String sessionId;
    String appId;

    DownloadTask(DownloadManager root)
    {
        owner = root;
    }
}
