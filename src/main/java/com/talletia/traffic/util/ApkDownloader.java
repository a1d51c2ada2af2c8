/*
 * Downloads an update APK over HTTP on its own thread and reports each stage to the updater's
 * handler. After a 200 response it compares the body size with free external storage. It sends
 * 4097 when storage is not mounted, or 4098 with the shortfall when space is too small. Otherwise
 * it sends 2 with the size, passes the download directory to deleteFiles, writes the body to a
 * file named from versionTag, sends 3 after every chunk and finally calls startCheck. Any
 * exception posts a DownloadTimeoutTask two seconds later.
 */
package com.talletia.traffic.util;

import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

// APK下载线程
class ApkDownloader extends Thread {
	final String url;
	final ApkUpdater upgrader;

	ApkDownloader(ApkUpdater upgrader, String url) {
		this.upgrader = upgrader;
		this.url = url;
	}

	public void run() {
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		HttpClient httpClient = new DefaultHttpClient();

		try {
			HttpUriRequest request = new HttpGet(this.url);
			HttpResponse response = httpClient.execute(request);
			// Non-200 statuses become an IOException, so they take the same delayed failure path
			// as network errors.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
			// The size is truncated to whole KB: a 1500-byte body counts as 1, and an unknown
			// length of -1 counts as 0.
			HttpEntity entity = response.getEntity();
			// APK大小，单位KB
			Long history = Long.valueOf(entity.getContentLength() / 1024L);

			String path = Environment.getExternalStorageDirectory().getPath();
			// This one message is sent at most once, for whichever status is reached first.
			Message statusMessage = this.upgrader.handler.obtainMessage();
			String sd = Environment.getExternalStorageState();
			if (!sd.equals("mounted")) {
				statusMessage.what = 4097;
				this.upgrader.handler.sendMessage(statusMessage);
				return;
			}
			
			StatFs sf = new StatFs(path);
			long blockSize = (long) sf.getBlockSize();
			long availCount = (long) sf.getAvailableBlocks();
			// Free space in KB, e.g. 10000 free blocks of 4096 bytes give 40000.
			long sdcardSize = availCount * blockSize / 1024L;
			Log.i("dev.trace", "update apk size:" + history + "kb,sdcard space size:" + sdcardSize + "kb");
			if (sdcardSize < history.longValue()) {
				statusMessage.what = 4098;
				// arg1 is the missing space in KB, e.g. 5000 needed with 3000 free gives 2000.
				statusMessage.arg1 = (int) (history.longValue() - sdcardSize);
				this.upgrader.handler.sendMessage(statusMessage);
				return;
			}

			statusMessage.what = 2;
			statusMessage.arg1 = history.intValue();
			this.upgrader.handler.sendMessage(statusMessage);
			inputStream = entity.getContent();
			if (inputStream != null) {
				int downloaded = 0;
				// mkdir creates only one level, so the parent folder is made before DownLoadAPK.
				path = path + File.separator + "TrafficeBonus";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdir();
				}

				path = path + File.separator + "DownLoadAPK";
				dir = new File(path);
				if (!dir.exists()) {
					dir.mkdir();
				}

				this.upgrader.deleteFiles(dir);
				this.upgrader.apkFile = new File(path + File.separator + this.upgrader.versionTag + ".apk");
				dir = this.upgrader.apkFile;
				fileOutputStream = new FileOutputStream(dir);
				byte[] buffer = new byte[1024];

				while (true) {
					int count = inputStream.read(buffer);
					if (count == -1) {
						break;
					}

					fileOutputStream.write(buffer, 0, count);
					downloaded += count;
					// Each chunk sends a fresh message whose arg1 is the running total in whole
					// KB, e.g. 3000 bytes read gives 2.
					Message progressMessage = this.upgrader.handler.obtainMessage();
					progressMessage.what = 3;
					progressMessage.arg1 = downloaded / 1024;
					this.upgrader.handler.sendMessage(progressMessage);
				}
			}

			fileOutputStream.flush();
			this.upgrader.startCheck();
		} catch (Exception e) {
			e.printStackTrace();
			// The timeout task runs on the handler's thread after 2000 ms.
			this.upgrader.handler.postDelayed(new DownloadTimeoutTask(this), 2000L);
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
					Log.i("UpgradeUtil.downFile", e.getMessage(), e);
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					Log.i("UpgradeUtil.downFile", e.getMessage(), e);
				}
			}

			// Shutdown runs for every outcome, including the early returns for missing storage or
			// too little space.
			httpClient.getConnectionManager().shutdown();
		}

	}
}
