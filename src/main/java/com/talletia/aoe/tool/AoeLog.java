/*
 * Logging helper that echoes each message to logcat and, for info and error, also appends a
 * formatted line to one of two files under /sdcard/log, switching between them. create() must run
 * first: it sets sdCardExist from the external storage state and makes the directory and both
 * files; until then no file writes happen. Each level method stores its caller's stack frame in
 * the shared ste field, print() builds the line from it, and write2LogFile() appends to the
 * current file until the message no longer fits under SIZE, then empties the other file and
 * continues there. The level methods are synchronized, so ste and flag change under one lock.
 */
package com.talletia.aoe.tool;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AoeLog {

	public static final int LOG_LEVEL_INFO = 1;
	public static final int LOG_LEVEL_DEBUG = 2;
	public static final int LOG_LEVEL_ERROR = 3;
	/**
	 * Set only by create(); while false, info and error go to logcat only.
	 */
	static boolean sdCardExist = false;//如果有SD卡
	/**
	 * Passes the caller's frame from a level method to print(); index 1 of a fresh Throwable's
	 * stack is the code that called info, debug or error.
	 */
	private static StackTraceElement ste;
	static SimpleDateFormat formatter = new SimpleDateFormat("_yyyy.MM.dd.hh.mm.ss");
	static Date date = new Date();
	public final static String rootPath = "/sdcard/log";
	public static File log1 = new File(rootPath + "/aoe_1.log");
	public static File log2 = new File(rootPath + "/aoe_2.log");
	/**
	 * Per-file cap, compared against File.length() in bytes, so the two files together stay around
	 * 1 MB.
	 */
	private static final long SIZE = 512*1024;	// 512 * 1024 Bytes
	private static final int LOG_ONE = 1;
	private static final int LOG_TWO = 2;
	/**
	 * Names the file that receives lines; it starts at aoe_1.log on every process start, even if
	 * that file is already full.
	 */
	private static int flag = LOG_ONE;

	public static void create() {
		// get sdcard status
		Log.d("AoeLog","AoeLog created :"+getTime());
		// Only a fully mounted state counts; a read-only mount leaves file logging off.
		sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// build a folder if there is none
			File logDir = new File(rootPath);
			if (!logDir.exists()) {
				Log.d("AoeLog","logDir.mkdirs()");
				logDir.mkdirs();
			}
			try {
				if (log1.exists()) {
					Log.d("AoeLog","log1.exists()");
				} else {
					// create /sdcard/log/aoe_1.log
					log1.createNewFile();
				}
				if (log2.exists()) {
					Log.d("AoeLog","log2.exists()");
				} else {
					// create /sdcard/log/aoe_2.log
					log2.createNewFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public static synchronized void info(String tag, String pMessage) {
		// Captured here rather than in print() so that index 1 is the external caller.
		ste = new Throwable().getStackTrace()[1];
		String msg = print(LOG_LEVEL_INFO, tag, pMessage);
		if (sdCardExist) {
			write2LogFile(msg);
		}
	}

	public static synchronized void debug(String tag, String pMessage) {
		ste = new Throwable().getStackTrace()[1];
		// Debug lines reach logcat only, never the files.
		print(LOG_LEVEL_DEBUG, tag, pMessage);
	}
	
	public static synchronized void error(String tag, String pMessage) {
		ste = new Throwable().getStackTrace()[1];
		String msg = print(LOG_LEVEL_ERROR, tag, pMessage);
		if (sdCardExist) {
			write2LogFile(msg);
		}
	}

	// write log to sdcard
	private static void write2LogFile(String msg) {
		// switch to log2 when log1 has no enough space
		// at the same time, log2 will be cover up.
		switch (flag){
		case LOG_ONE:
			// Space left is SIZE minus the bytes already written, compared with the message's char
			// count; with 524,200 bytes used, 88 remain, so a 100-char message triggers the
			// switch.
			if (SIZE-log1.length()>=msg.length()) {
				write(log1,msg,true);
			} else {
				if (log2.exists()){
					Log.d("Aoglog", "log2.exists()");
					// Deleting and recreating leaves an empty file, so the other file's old
					// contents are discarded when rotation reaches it.
					log2.delete();
				}
				try {
					// create /sdcard/log/aoe_2.log
					log2.createNewFile();
				} catch (IOException e){
					e.printStackTrace();
				}
				// log2 is normally empty here; the truncating branch runs only if the delete left
				// an over-full file behind, and it leaves that file holding just this message.
				if(SIZE-log2.length() >= msg.length()) {
					write(log2,msg,true);
				} else {
					write(log2,msg,false);
				}
				// Later messages go to log2 until it fills, then the LOG_TWO branch moves back to
				// log1 the same way.
				flag = LOG_TWO;
			}
			break;
		case LOG_TWO:
			if (SIZE-log2.length()>=msg.length()) {
				write(log2,msg,true);
			} else {
				if (log1.exists()){
					Log.d("Aoglog", "log2.exists()");
					log1.delete();
				}
				try {
					// create /sdcard/log/aoe_1.log
					log1.createNewFile();
				} catch (IOException e){
					e.printStackTrace();
				}
				if(SIZE-log1.length() >= msg.length()) {
					write(log1,msg,true);
				} else {
					write(log1,msg,false);
				}
				flag = LOG_ONE;
			}
			break;
		default:
			break;
		}
	}
	
	public static void deleteFile() {
		if (log1.exists()) {
			log1.delete();
		}
		if (log2.exists()) {
			log2.delete();
		}
	}

	private static String print(int level, String tag, String msg) {
		StringBuffer sbMsg = new StringBuffer();

		String log_level_info = null;
		// Null or empty messages skip logcat and become the line "NULL", which info and error
		// still write to the file.
		if (msg != null && !msg.equals("")) {
			switch (level) {
				case LOG_LEVEL_INFO:
					log_level_info = "[INFO]";
					Log.v(tag, msg);
					break;
				case LOG_LEVEL_DEBUG:
					log_level_info = "[DEBUG]";
					Log.d(tag, msg);
					break;
				case LOG_LEVEL_ERROR:
					log_level_info = "[ERROR]";
					Log.e(tag, msg);
					break;
			}
			long threadId =Thread.currentThread().getId();
			// Line layout after the timestamp, e.g. "F[com.x.Foo] L[42] [INFO] net(1): ok", where
			// 1 is the thread id.
			sbMsg.append(getTime()).append(" ")
					.append("F[").append(ste.getClassName()).append("] ")
					.append("L[").append(ste.getLineNumber()).append("] ")
					.append(log_level_info).append(" ")
					.append(tag).append("(").append(threadId).append("): ")
					.append(msg);
		} else {
			sbMsg.append("NULL");
		}
		return sbMsg.toString();
	}

	private static String getTime() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(cal.getTime());
	}

	private static void write(File file, String content, boolean isAppend) {
		FileWriter fw = null;
		BufferedWriter bw = null;

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// With isAppend false the file is truncated first.
			fw = new FileWriter(file, isAppend);
			bw = new BufferedWriter(fw);
			bw.append(content);
			bw.append("\r\n");
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the BufferedWriter also closes the FileWriter beneath it.
				if (bw != null)
					bw.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
