/*
 * File logger that writes formatted lines to the same /sdcard/log/aoe_1.log and aoe_2.log paths as
 * AoeLog, with a 10 KB cap per file and no logcat output from its level methods. create() sets
 * sdCardExist and makes the directory and both files. info and error write to a file only when
 * sdCardExist is true, while debug writes whenever its caller passes isWrite2File, whatever the
 * storage state. Each level method stores its caller's frame in the static ste field for print(),
 * and write2LogFile() moves to the other file once the current one cannot fit the message.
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

public class AogLog {

	public static final int LOG_LEVEL_INFO = 1;
	public static final int LOG_LEVEL_DEBUG = 2;
	public static final int LOG_LEVEL_ERROR = 3;
	static boolean sdCardExist = false;//如果有SD卡
	private static StackTraceElement ste;
	static SimpleDateFormat formatter = new SimpleDateFormat("_yyyy.MM.dd.hh.mm.ss");
	static Date date = new Date();
	public final static String rootPath = "/sdcard/log";
	public static File log1 = new File(rootPath + "/aoe_1.log");
	public static File log2 = new File(rootPath + "/aoe_2.log");
	/**
	 * Per-file cap in bytes; with 10,200 bytes used, 40 remain, so a 60-char message triggers the
	 * switch to the other file.
	 */
	private static final long SIZE = 10*1024;	// 10 * 1024 Bytes
	private static final int LOG_ONE = 1;
	private static final int LOG_TWO = 2;
	/**
	 * Kept apart from AoeLog's flag, so each class tracks its own current file even though both
	 * write to the same paths.
	 */
	private static int flag = LOG_ONE;

	public static void create() {
		// get sdcard status
		Log.d("AogLog","  create  :"+getTime());
		sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// build a folder if there is none
			File logDir = new File(rootPath);
			if (!logDir.exists()) {
				Log.d("Aoglog","logDir.mkdirs()");
				logDir.mkdirs();
			}
			try {
				if (log1.exists()) {
					Log.d("Aoglog","log1.exists()");
				} else {
					// create /sdcard/log/aoe_1.log
					log1.createNewFile();
				}
				if (log2.exists()) {
					Log.d("Aoglog","log2.exists()");
				} else {
					// create /sdcard/log/aoe_2.log
					log2.createNewFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public static void info(String pMessage) {
		// Index 1 of the new stack trace is the method that called info, debug or error.
		ste = new Throwable().getStackTrace()[1];
		String msg = print(LOG_LEVEL_INFO, pMessage);
		if (sdCardExist) {
			write2LogFile(msg);
		}
	}

	public static void debug(String pMessage, boolean isWrite2File) {
		ste = new Throwable().getStackTrace()[1];
		String msg = print(LOG_LEVEL_DEBUG, pMessage);
		// With true, the write happens even if create() never ran; write() then tries to create
		// the file itself and prints any IOException.
		if (isWrite2File) {
			write2LogFile(msg);
		}
	}
	
	public static void error(String pMessage) {
		ste = new Throwable().getStackTrace()[1];
		String msg = print(LOG_LEVEL_ERROR, pMessage);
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
			if (SIZE-log1.length()>=msg.length()) {
				write(log1,msg,true);
			} else {
				if (log2.exists()){
					Log.d("Aoglog", "log2.exists()");
					// Deleting and recreating empties log2 before it becomes the target.
					log2.delete();
				}
				try {
					// create /sdcard/log/aoe_2.log
					log2.createNewFile();
				} catch (IOException e){
					e.printStackTrace();
				}
				// The truncating branch runs only if the delete left an over-full file, which then
				// holds just this message.
				if(SIZE-log2.length() >= msg.length()) {
					write(log2,msg,true);
				} else {
					write(log2,msg,false);
				}
				// Writing continues in log2 until it fills, then the LOG_TWO branch moves back to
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
	
	/**
	 * Also removes the files AoeLog writes, since both classes use the same paths.
	 */
	public static void deleteFile() {
		if (log1.exists()) {
			log1.delete();
		}
		if (log2.exists()) {
			log2.delete();
		}
	}

	private static String print(int pLevel, String pMessage) {
		StringBuffer sbMsg = new StringBuffer();

		String level = null;

		// Null or empty messages become the line "NULL".
		if (pMessage != null && !pMessage.equals("")) {
			switch (pLevel) {
				case LOG_LEVEL_INFO:
					level = "[INFO]";
					break;
				case LOG_LEVEL_DEBUG:
					level = "[DEBUG]";
					break;
				case LOG_LEVEL_ERROR:
					level = "[ERROR]";
					break;
			}
			// Layout, e.g. "[INFO] <time> com.x.Foo->run(Foo.java:42)[content]:ok".
			sbMsg.append(level).append(" ")
					.append(getTime()).append(" ")
					.append(ste.getClassName())
					.append("->").append(ste.getMethodName())
					.append("(").append(ste.getFileName()).append(":").append(
					ste.getLineNumber()).append(")").append(
					"[content]:")
					.append(pMessage);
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
