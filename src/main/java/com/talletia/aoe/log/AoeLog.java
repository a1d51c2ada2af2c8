/*
 * Writes tagged log lines to logcat, and writes info and error lines to two rotating files under
 * external storage. initialize must be called first: it builds the directory from the nickname,
 * creates both files and records whether media is mounted. Until then isSDRWable stays false, so
 * lines reach logcat only. Each public method stores its caller's stack frame in the shared field
 * ste, and createLog reads it, which is why those methods are synchronized. Writing stays on one
 * file until the next line would push it past 512 KiB. The other file is then emptied and becomes
 * the current one.
 */
package com.talletia.aoe.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AoeLog
{

	/**
	 * Holds the caller frame captured by the public method currently running; it is valid only
	 * inside that synchronized call.
	 */
	private static StackTraceElement ste;
	/**
	 * Stays false until initialize finds the storage mounted; while false, no log file is touched.
	 */
	private static boolean isSDRWable;
	private static String logNickName = "";

	private static final String baseLogPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Built first with an empty nickname and rebuilt in initialize once the real nickname is
	 * known.
	 */
	private static String LOGPATH = baseLogPath + "/log/" + logNickName;
	private static File log1 = null;
	private static File log2 = null;
	/**
	 * Holds 1 or 2 and selects which of log1 and log2 receives lines; logInfo and logError share
	 * it, so their lines interleave in the same files.
	 */
	private static int currentLogIndex = 1;

	private static String getTime()
	{
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(cal.getTime());
	}

	/**
	 * Returns the literal "NULL" for a null or empty message and writes nothing to logcat in that
	 * case. Level 1 goes to logcat as verbose but carries the [INFO] label. Any level other than 1
	 * to 3 leaves the label null, so "null" is appended in its place. A resulting line reads time,
	 * F[class], L[line], label, then tag(threadId): msg.
	 */
	private static String createLog(int logLevel, String tag, String msg)
	{
		StringBuffer sb = new StringBuffer();
		String logLevelStr = null;
		if (null != msg && !msg.equals(""))
		{
			switch (logLevel)
			{
				case 1:
					Log.v(tag, msg);
					logLevelStr = "[INFO]";
					break;
				case 2:
					Log.d(tag, msg);
					logLevelStr = "[DEBUG]";
					break;
				case 3:
					Log.e(tag, msg);
					logLevelStr = "[ERROR]";
					break;
				default:
					break;
			}
			long threadId = Thread.currentThread().getId();
			sb.append(getTime());
			sb.append(" ");
			// ste is always set by the public caller just before this method runs, so the class
			// and line are those of the code that called the logger.
			sb.append("F[" + ste.getClassName() + "]").append(" ");
			sb.append("L[" + ste.getLineNumber() + "]").append(" ");
			sb.append(logLevelStr);
			sb.append(" ");
			sb.append(tag + "(" + threadId + ")" + ": ");
			sb.append(msg);
		}
		else
		{
			sb.append("NULL");
		}
		return sb.toString();
	}

	/**
	 * Opens and closes a new writer on each call, so every line is flushed at once. isAppend false
	 * truncates the file first. Any IOException is printed and swallowed, so a failed write never
	 * reaches the caller.
	 */
	private static void write2LogFile(File logFile, String msg, boolean isAppend)
	{
		if (!logFile.exists())
		{
			try
			{
				logFile.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		BufferedWriter bw = null;
		try
		{
			bw = new BufferedWriter(new FileWriter(logFile, isAppend));
			bw.append(msg);
			bw.append("\r\n");
			bw.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (null != bw)
				{
					bw.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Failures to create the directory or files are printed and ignored; the later writes recreate
	 * a missing file when they can.
	 */
	public static void initialize(String logNickName)
	{
		Log.d("AoeLog", "AoeLog created :" + getTime());
		AoeLog.logNickName = logNickName;
		LOGPATH = baseLogPath + "/log/" + logNickName;
		log1 = new File(LOGPATH + "/aoe_1.log");
		log2 = new File(LOGPATH + "/aoe_2.log");
		// Only the MEDIA_MOUNTED state enables file output; read-only or absent media leave file
		// logging off.
		isSDRWable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if (isSDRWable)
		{
			File logdir = new File(LOGPATH);
			if (!logdir.exists())
			{
				Log.d("AoeLog", "logDir.mkdirs()");
				logdir.mkdirs();
			}
			try
			{
				if (log1.exists())
				{
					Log.d("AoeLog", "log1.exists()");
				}
				else
				{
					log1.createNewFile();
				}
				if (log2.exists())
				{
					Log.d("AoeLog", "log2.exists()");
				}
				else
				{
					log2.createNewFile();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static synchronized void logInfo(String tag, String msg)
	{
		// Index 0 is this method itself, so index 1 is the frame of whoever called logInfo.
		ste = new Throwable().getStackTrace()[1];
		String logMsg = createLog(1, tag, msg);
		if (isSDRWable)
		{
			boolean isAppend = false;
			// 512 * 1024 = 524,288 bytes. The check compares this byte size against the message's
			// character count.
			long maxSize = 512l * 1024;
			switch (currentLogIndex)
			{
				case 1:
					// Example: log1 holds 524,200 bytes and the line is 100 characters; 88 < 100,
					// so the else branch moves writing to log2.
					if (maxSize - log1.length() >= logMsg.length())
					{
						isAppend = true;
						write2LogFile(log1, logMsg, isAppend);
					}
					else
					{
						// log2 is deleted and recreated, so its length is 0 below and it starts
						// empty.
						if (log2.exists())
						{
							Log.d("AoeLog", "write2LogFile,log2.exists()");
							log2.delete();
						}
						try
						{
							log2.createNewFile();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						// The append and overwrite branches differ only for a single line longer
						// than 512 KiB; that line is then written with truncation into the empty
						// file.
						if (maxSize - log2.length() >= logMsg.length())
						{
							isAppend = true;
							write2LogFile(log2, logMsg, isAppend);
						}
						else
						{
							isAppend = false;
							write2LogFile(log2, logMsg, isAppend);
						}
						currentLogIndex = 2;
					}
					break;
				case 2:
					// Mirrors case 1 with the roles swapped, returning writing to a freshly
					// emptied log1.
					if (maxSize - log2.length() >= logMsg.length())
					{
						isAppend = true;
						write2LogFile(log2, logMsg, isAppend);
					}
					else
					{
						if (log1.exists())
						{
							Log.d("AoeLog", "log2.exists()");
							log1.delete();
						}
						try
						{
							log1.createNewFile();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						if (maxSize - log1.length() >= logMsg.length())
						{
							isAppend = true;
							write2LogFile(log1, logMsg, isAppend);
						}
						else
						{
							isAppend = false;
							write2LogFile(log1, logMsg, isAppend);
						}
						currentLogIndex = 1;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Debug lines go to logcat only; the formatted string is discarded and never written to a
	 * file.
	 */
	public static synchronized void logDebug(String tag, String msg)
	{
		ste = new Throwable().getStackTrace()[1];
		createLog(2, tag, msg);
	}

	/**
	 * Follows the same rotation as logInfo, but uses the [ERROR] label and logcat's error level.
	 */
	public static synchronized void logError(String tag, String msg)
	{
		ste = new Throwable().getStackTrace()[1];
		String logMsg = createLog(3, tag, msg);
		if (isSDRWable)
		{
			boolean isAppend = false;
			long maxSize = 512l * 1024;
			switch (currentLogIndex)
			{
				case 1:
					if (maxSize - log1.length() >= logMsg.length())
					{
						isAppend = true;
						write2LogFile(log1, logMsg, isAppend);
					}
					else
					{
						if (log2.exists())
						{
							Log.d("AoeLog", "write2LogFile,log2.exists()");
							log2.delete();
						}
						try
						{
							log2.createNewFile();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						if (maxSize - log2.length() >= logMsg.length())
						{
							isAppend = true;
							write2LogFile(log2, logMsg, isAppend);
						}
						else
						{
							isAppend = false;
							write2LogFile(log2, logMsg, isAppend);
						}
						currentLogIndex = 2;
					}
					break;
				case 2:
					if (maxSize - log2.length() >= logMsg.length())
					{
						isAppend = true;
						write2LogFile(log2, logMsg, isAppend);
					}
					else
					{
						if (log1.exists())
						{
							Log.d("AoeLog", "log2.exists()");
							log1.delete();
						}
						try
						{
							log1.createNewFile();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						if (maxSize - log1.length() >= logMsg.length())
						{
							isAppend = true;
							write2LogFile(log1, logMsg, isAppend);
						}
						else
						{
							isAppend = false;
							write2LogFile(log1, logMsg, isAppend);
						}
						currentLogIndex = 1;
					}
					break;
				default:
					break;
			}
		}
	}

}
