/*
 * Runs downloads one at a time on a worker thread started when the single instance is built.
 * enqueue packs its arguments into a DownloadTask and appends it under the vector's lock, then
 * notifies the worker. The worker waits while the queue is empty and takes the head task. It calls
 * HttpTransfer.download outside the lock, so new tasks can be queued during a transfer. On failure
 * it removes the transfer's entry from HttpTransfer.tasks and sends message 108 with RspCode 805
 * to the task's messenger.
 */
package com.talletia.aoe.log;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.talletia.aoe.info.DownloadItem;

import java.util.Vector;

public class DownloadManager implements Runnable
{
    private Vector<DownloadTask> pendingTasks;
    private DownloadTask currentTask;
    private static DownloadManager instance;

    /**
     * The worker thread starts here and loops forever, so it lives as long as the process.
     */
    private DownloadManager()
    {
        pendingTasks = null;
        currentTask = null;
        pendingTasks = new Vector<DownloadTask>();
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Synchronized so that concurrent first calls create exactly one instance and one worker
     * thread.
     */
    public static synchronized DownloadManager getInstance()
    {
        if(instance == null)
            instance = new DownloadManager();
        return instance;
    }

    public void enqueue(String account, String sessionId, DownloadItem transferInfo, Messenger replyMessenger , String appId)
    {
        DownloadTask task = new DownloadTask(this);
        task.account = account;
        task.replyMessenger = replyMessenger;
        task.transferInfo = transferInfo;
        task.sessionId =sessionId;
        task.appId = appId;
        synchronized(pendingTasks)
        {
            pendingTasks.addElement(task);
            // notify is enough because the single worker thread is the only waiter on this lock.
            pendingTasks.notify();
        }
    }

    @Override
    public void run()
    {
        do
        {
            synchronized(pendingTasks)
            {
                // The size is checked again after waking, so an interrupt or a spurious wakeup on
                // an empty queue leaves currentTask null and the loop waits again.
                if(pendingTasks.size() == 0)
                    try
                    {
                        pendingTasks.wait();
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                currentTask = null;
                if(pendingTasks.size() > 0)
                {
                    currentTask = pendingTasks.firstElement();
                    pendingTasks.removeElementAt(0);
                }
            }
            if(currentTask != null)
            {
                DownloadItem downloadInfo = currentTask.transferInfo;
                String transferId = AoeUtils.joinWithDash(downloadInfo.getLocalPath(), downloadInfo.getUrl());
                boolean transferStatus = HttpTransfer.download(currentTask.account, currentTask.transferInfo, currentTask.replyMessenger ,currentTask.appId);
                if(transferStatus)
                {
                    String downloadStatus = currentTask.transferInfo.getMd5();
                    // After a successful download, the entry is removed only when the item's md5
                    // field holds "runing" or "continue"; other values leave it in
                    // HttpTransfer.tasks.
                    if("runing".equals(downloadStatus) || "continue".equals(downloadStatus))
                        HttpTransfer.tasks.remove(transferId);
                } else
                {
                    HttpTransfer.tasks.remove(transferId);
                    Bundle data = new Bundle();
                    // The failure reply carries the session id, the URL as FILEID and the local
                    // path as FILEPATH, so the receiver can tell which transfer failed.
                    data.putInt("RspCode", 805);
                    data.putString("sessionId", currentTask.sessionId);
                    data.putString("FILEID", downloadInfo.getUrl());
                    data.putString("FILEPATH", downloadInfo.getLocalPath());
                    Message msg = Message.obtain();
                    msg.setData(data);
                    msg.what = 108;
                    // Tasks queued without a messenger fail silently apart from removing the
                    // entry.
                    if(currentTask.replyMessenger != null)
                        try
                        {
                            currentTask.replyMessenger.send(msg);
                        }
                        catch(RemoteException e)
                        {
                            AoeLog.logError("DownloadManager", e.getMessage());
                            e.printStackTrace();
                        }
                }
            }
        } while(true);
    }
}
