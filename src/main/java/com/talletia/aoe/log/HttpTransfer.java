/*
 * Downloads a URL into a file under a given directory, optionally resuming from the file's current
 * length, and uploads a local file as a fixed-length POST body. Both methods report progress by
 * sending Message objects through an optional Messenger: downloads use what 114 with the bytes
 * written so far, uploads use what 115 with the total and uploaded sizes. The download reads its
 * control flags ("continue", "runing", "pause") from the item's md5 field, and the read loop
 * re-checks that field on every chunk. Errors are logged and turned into a false return rather
 * than thrown.
 */
package com.talletia.aoe.log;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.talletia.aoe.ResponseCodes;
import com.talletia.aoe.info.DownloadItem;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpTransfer {
   
	public static Map<String, DownloadItem> tasks = new HashMap<String, DownloadItem>();
	
	/**
	 * Returns false if the target resolves outside path, if the reply is neither 200 nor 206, or
	 * if an exception occurs. A "pause" flag also ends the loop early, but the method still
	 * returns true and leaves a partial file.
	 */
	public static boolean download(String urlString, DownloadItem item,
			Messenger messenger, String path) {
		
		boolean bRet = false;
		BufferedInputStream bis = null;
		RandomAccessFile bos = null;
		HttpURLConnection conn = null;
		
		AoeLog.logInfo("HttpProcess", "[download]urlString:" + urlString + ", fileName:"
				+ item.getFileName());

		// mkdir creates only the last level; if a parent is missing, file creation later throws
		// and the catch returns false.
		File savedir = new File(path);
		if (!savedir.exists()) {
			savedir.mkdir();
		}
		long totalsize = 0;
		try {

			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(40000);
			File saveFile = new File(path, item.getFileName());
			// Canonical paths reject names such as "../x" that would resolve outside path; new
			// File(path, ".") canonicalises to the directory itself.
			if (!isWithinDir(new File(path, "."), saveFile)) {
				AoeLog.logError("HttpProcess", "[download]invalid fileName:" + item.getFileName());
				return bRet;
			}
			if (saveFile.exists()) {
				if ("continue".equals(item.getMd5())) {// 断点续传
					// Resume starts from the existing length: a 5000-byte file gives
					// "bytes=5000-", and the write later seeks to 5000.
					totalsize = saveFile.length();
					String range = "bytes=" + totalsize + "-";
					AoeLog.logInfo("HttpProcess", "[download]range:" + range);
					conn.setRequestProperty("Range", range);// 设置获取实体数据的范围
				} else if ("runing".equals(item.getMd5())) {
					// A non-empty file flagged "runing" is deleted, so totalsize stays 0 and the
					// fetch starts fresh.
					if (0 != saveFile.length()) {
						saveFile.delete();
					}
				}

			}
			conn.connect();
			int responcode = conn.getResponseCode();
			AoeLog.logInfo("HttpProcess", "[download]responseCode:" + responcode);
			if (HttpURLConnection.HTTP_OK == responcode
					|| ResponseCodes.PARTIAL_CONTENT == responcode) {// 响应码：完整内容或部分内容
				// A 200 reply to a Range request carries the whole body, so the partial file is
				// dropped and writing restarts at 0; appending the full body after the old bytes
				// would corrupt the file.
				if (HttpURLConnection.HTTP_OK == responcode && totalsize > 0) {
					totalsize = 0;
					saveFile.delete();
				}
				if (!saveFile.exists())
					saveFile.createNewFile();
			} else {
				return bRet;
			}

			bis = new BufferedInputStream(conn.getInputStream());
			bos = new RandomAccessFile(saveFile, "rw");

			// The seek position is 0 for fresh downloads and the existing length for a 206 resume.
			bos.seek(totalsize);
			byte[] buf = new byte[1024];
			int len = 0;
			/* 临时计数，距上次报告超过1秒或累计超过文件大小的10%时，报告一次进度 */
			int tempCnt = 0;
			boolean isReported = false;
			long threadTime = System.currentTimeMillis();
			while ((len = bis.read(buf)) != -1) {

				// Pause is checked after the read but before the write, so the chunk just read is
				// dropped and totalsize still matches the file length for a later resume.
				if ("pause".equals(item.getMd5())) {
					break;
				}
				isReported = false;
				bos.write(buf, 0, len);
				totalsize += len;
				tempCnt += len;
				// This is the fraction of the item size received since the last report, not
				// overall progress. With a size of 100000, ten 1024-byte chunks give 0.1024 and
				// trigger a report; a size of 0 gives Infinity, so every chunk is reported.
				double progress = tempCnt * 1.0 / item.getSize();
				/* 通知对应的handler进度条更新了 */
				if (progress > 0.1
						|| System.currentTimeMillis() - threadTime > 1000) {
					// Resets both the byte counter and the one-second window after each report.
					tempCnt = 0;
					isReported = true;
					threadTime = System.currentTimeMillis();

					Bundle bundle1 = new Bundle();
					bundle1.putString("FILEID", item.getUrl());
					bundle1.putString("FILEPATH", item.getLocalPath());
					bundle1.putLong("downloadedsize", totalsize);
					Message msg1 = Message.obtain();
					msg1.setData(bundle1);
					msg1.what = 114;
					if (messenger != null)
						messenger.send(msg1);
				}
			}
			// Sends the final count when the last chunk was not itself reported; if no chunk was
			// read at all, this still reports the starting totalsize.
			if (!isReported) {
				Bundle bundle1 = new Bundle();
				bundle1.putString("FILEID", item.getUrl());
				bundle1.putString("FILEPATH", item.getLocalPath());
				bundle1.putLong("downloadedsize", totalsize);
				Message msg1 = Message.obtain();
				msg1.setData(bundle1);
				msg1.what = 114;
				if (messenger != null)
					messenger.send(msg1);
			}
			 bRet= true;
		} catch (Exception e) {
			AoeLog.logError("HttpProcess", "[download]Exception:" + e);
			bRet= false;
		} finally {
			// A close failure returns false even after a full transfer, and the later closes in
			// this block are then not reached.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException ie) {
					AoeLog.logError("HttpProcess", "[download]bos.close() Exception:" + ie);
					return false;
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException ie) {
					AoeLog.logError("HttpProcess", "[download]bis.close() Exception:" + ie);
					return false;
				}
			}
			if(null!=conn)
			conn.disconnect();

		}

		return bRet;
	}

	/**
	 * The separator is appended so that a base of /data/dl/ does not match /data/dl2/x by prefix;
	 * a file equal to the directory itself also fails, because its path lacks the trailing
	 * separator.
	 */
	private static boolean isWithinDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Returns true only if the server answers 200 after the whole file is written. Missing,
	 * non-regular or empty files are rejected before any connection is opened.
	 */
	public static boolean upload(String urlString, String filepath,
			String filename, Messenger messenger, String timestamp, boolean isGroup, String dstId) {
		AoeLog.logInfo("HttpProcess", "url:" + urlString + ", filepath:" + filepath
				+ ", filename:" + filename);
		Message msg = null; // 消息，自定义传输
		Bundle bundle = null;
		File file = new File(filepath);
		// 判断文件
		if (!file.exists() || !file.isFile() || file.length() <= 0) {
			AoeLog.logError("HttpProcess", "file error." + "filename:" + filename);
			return false;
		}

		// 定义输入流
		FileInputStream fis = null;
		
		try {
			fis = new FileInputStream(file);
		} catch (FileNotFoundException e) {

			AoeLog.logError("HttpProcess", filepath + ",FileNotFoundException:" + e);

			return false;
		}

		HttpURLConnection conn = null;
		URL url = null;
		long totalSize = file.length();

		AoeLog.logDebug("HttpProcess", "totalsSize:" + totalSize);
		try {
			url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			// Fixed-length mode streams the body without buffering it, so exactly totalSize bytes
			// must be written.
			conn.setFixedLengthStreamingMode((int) totalSize);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(40000);
			conn.setRequestMethod("POST");// Post方式
			conn.setRequestProperty("Charset", "UTF-8");
		} catch (Exception e) {
			AoeLog.logError("HttpProcess", "[init]Exception:" + e);
			// The input stream opened above is closed here, because the later finally is never
			// reached on this path.
			try {
				fis.close();
			} catch (IOException ie) {
				AoeLog.logError("HttpProcess", "[upload]fis.close() Exception:" + ie);
			}
			return false;
		}

		// One Message and Bundle are built once, with the destination stored under DstGroupid or
		// DstAccountid. Each chunk updates uploadedsize on that bundle and sends it again.
		msg = Message.obtain();
		msg.what = 115;
		bundle = new Bundle();
		bundle.putString("timestamp", timestamp);
		bundle.putLong("totalsize", totalSize);
		if(isGroup){
			bundle.putString("DstGroupid", dstId);
		}else{
			bundle.putString("DstAccountid", dstId);
		}
		

		byte[] bytes = new byte[1024]; // 1024byte 缓冲
		DataOutputStream ds = null;
		long status;

		try {

			ds = new DataOutputStream(conn.getOutputStream());
			
			int cnt = 0;
			while ((cnt = fis.read(bytes)) != -1) {
				ds.write(bytes, 0, cnt);
				// size() is cumulative for this stream: a 2500-byte file reports 1024, 2048, then
				// 2500.
				status = ds.size();
				AoeLog.logDebug("HttpProcess", "dos.size():" + status);
				bundle.putLong("uploadedsize", status);
				msg.setData(bundle);
				// 发送上传进度
				if (messenger != null)
					messenger.send(msg);

			}

			// Upload POST Data
			ds.flush();
			// Closing ends the request body before the response code is read; the finally block
			// closes ds again.
			ds.close();
			// 得到响应码
			int res = conn.getResponseCode();
			AoeLog.logInfo("HttpProcess", "[upload]responseCode:" + res);
			if (res == 200) {
				return true;
			}

		} catch (Exception e) {
			AoeLog.logError("HttpProcess", "[upload]Exception:" + e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					
					AoeLog.logError("HttpProcess", "[upload]fis.close() Exception:" + e);
					return false;
				}
			}
			if (ds != null) {
				try {
					ds.close();
				} catch (IOException e) {
					AoeLog.logError("HttpProcess", "[upload]dos.close() Exception:" + e);
					return false;
				}
			}
			if (conn != null)
				conn.disconnect();

		}
		// Reached on any non-200 response or caught exception.
		return false;
	}
}
