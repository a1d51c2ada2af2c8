/*
 * Runs file uploads one at a time on a single background thread, started when the singleton is
 * first created. enqueue fills a task and appends it to a Vector under the Vector's own lock, then
 * notifies the worker. run takes tasks from the head in arrival order and uploads each through
 * HttpTransfer.upload. On success it asks the AoeEngine callback to send a group or one-to-one
 * file message; otherwise it sends a what 108 message with RspCode 804 and the session id.
 */
package com.talletia.aoe.log;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.talletia.aoe.AoeEngine;
import com.talletia.aoe.info.FileInfo;

import java.util.Vector;

public class TransferQueue implements Runnable {
    
	private Vector<TransferTask> queue = null;
	private TransferTask current = null;
	private static TransferQueue instance = null;
	
	public static synchronized TransferQueue getInstance(){
		if(null==instance){
			instance = new TransferQueue();
		}
		
		return instance;
	}
	
	@SuppressWarnings("unchecked")
	private TransferQueue() {
		queue = new Vector();
		Thread t = new Thread(this);
		t.start();
	}
	

	/**
	 * The bOnline argument is stored as toGroup, which later picks the group or one-to-one
	 * callback and the destination key used during upload.
	 */
	public void enqueue(String urlString, String username,  String dstId, String sessionId, boolean bOnline, FileInfo fi,
			AoeEngine callback, Messenger messenger, String timeStamp, String category) {
	    TransferTask tt = new TransferTask(this);
		
		tt.url = urlString;
		
		tt.account = username;
		
		tt.dstId = dstId;
		
		tt.sessionId = sessionId;
		
		tt.toGroup = bOnline;
		
		tt.info = fi;
		
		tt.callback = callback;
		
		tt.messenger = messenger;
		
		tt.timestamp = timeStamp;
		
		tt.tag = category;
		
		
		synchronized (queue) {			
			queue.addElement(tt);
			// Wakes the worker if it is blocked in wait on this same lock.
			queue.notify();
		}
	}

	@Override
	public void run() {
		while (true) {
			synchronized (queue) {
				// The wait happens once, not in a loop; after any wake-up, including an interrupt
				// that is only printed, the size is checked again below and an empty queue leaves
				// current null.
				if (queue.size() == 0) {
					try {
						queue.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				current = null;

				if (queue.size() > 0) {
					current = (TransferTask) queue.firstElement();
					queue.removeElementAt(0);
				}
			}

			// The upload runs outside the lock, so enqueue is not blocked during a long transfer.
			if (current != null) {
				FileInfo fi = current.info;
				if (HttpTransfer.upload(current.url,
						fi.getFilePath(), fi.getFileName(),current.messenger, current.timestamp, current.toGroup, current.dstId)) {
					if(current.toGroup){
						current.callback.sendGroupFile(current.account,current.sessionId, current.dstId, fi
								.getFileId(), fi.getFileName(), fi.getFileSize(), fi.getFileType(), current.tag);
					}else{
						current.callback.sendP2PFile(current.account, current.sessionId, current.dstId, fi
								.getFileId(), fi.getFileName(), fi.getFileSize(), fi.getFileType(), current.tag);
					}
					
			    } else {
					 
					 Bundle data = new Bundle();
				     data.putInt("RspCode",
							804);
					 data.putString("sessionId", current.sessionId);            
					 Message msg = Message.obtain();
					 msg.setData(data);
					 msg.what = 108;
					if (current.messenger != null) {
						try {
							current.messenger.send(msg);
						} catch (RemoteException ex) {
							AoeLog.logError("UploadManager", ex.getMessage());
							ex.printStackTrace();
						}

					}
				}
			}

		}
	}
}
