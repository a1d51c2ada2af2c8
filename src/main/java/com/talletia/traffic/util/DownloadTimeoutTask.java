/*
 * Posted after a failed download; it cancels the updater's progress dialog and reports status 4 to
 * its callback.
 */
package com.talletia.traffic.util;

// 下载失败后取消下载对话框
class DownloadTimeoutTask implements Runnable {
	final ApkDownloader downloadTask;

	DownloadTimeoutTask(ApkDownloader downloadTask) {
		this.downloadTask = downloadTask;
	}

	public void run() {
		this.downloadTask.upgrader.progressDialog.cancel();
		this.downloadTask.upgrader.callback.onProgressChanged(4);
	}
}
