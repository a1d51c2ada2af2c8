/*
 * Writes debug and error lines to a per-day log file on external storage, and only while
 * TrafficConfig.isDebug() is true. Each public log method first calls initLogger. On first use,
 * initLogger prunes the log directory and opens one static Log that later calls reuse. The public
 * methods are synchronized on the class, so opening and writing do not interleave between threads.
 * With the enabled switch off, output goes to logcat instead, and then only when logcatEnabled is
 * set.
 */
package com.talletia.traffic.util;

import android.os.Environment;

import com.talletia.modp.util.log.Log;

import java.io.File;
import java.sql.Date;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppLogger {
    public static boolean enabled = true;
    public static boolean logcatEnabled = false;
    public static String logLevel = "D";
    public static Log logger = null;
    /**
     * Root of all log output; each day gets a subdirectory named yyyy-MM-dd under it.
     */
    private final static String logDir = Environment
            .getExternalStorageDirectory() + "/CP_Log/com.talletia.traffic";

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory. A
     * null listFiles result (I/O error) or an empty one goes straight to deleting the directory
     * itself.
     */
    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0)
                file.delete();
            else {
                for (File child : files) {
                    deleteRecursively(child);
                }
                file.delete();
            }
        }
    }

    synchronized public static void logDebug(String sbTag, String sbMsg) {
        if (!TrafficConfig.isDebug())
            return;
        boolean isOpenOK = initLogger();
        if (isOpenOK) {
            if (logger != null) {
                // Long messages go out in consecutive 500-char pieces under the same tag. A
                // 1200-char message logs [0,500), [500,1000) and [1000,1200), and one of exactly
                // 500 is logged whole. sbMsg must not be null, since its length is read first.
                int length = 500;
                if (sbMsg.length() > length) {
                    int newBegin = 0;
                    int newEnd = 0;
                    while (true) {
                        newEnd = newBegin + length;
                        if (newEnd < sbMsg.length()) {
                            logger.debug(sbTag, sbMsg.substring(newBegin,
                                    newEnd));
                            newBegin = newEnd;
                        } else {
                            logger.debug(sbTag, sbMsg.substring(newBegin,
                                    sbMsg.length()));
                            break;
                        }
                    }
                } else {
                    logger.debug(sbTag, sbMsg);
                }
            }
        } else {
            // Reached only when enabled is false; a file logger that failed to open logs nothing
            // at all.
            if (logcatEnabled)
                android.util.Log.d(sbTag, sbMsg);
        }
    }

    synchronized public static void logException(String sbTag, String sbMsg,
            Exception e) {
        if (!TrafficConfig.isDebug())
            return;
        boolean isOpenOK = initLogger();
        if (isOpenOK) {
            // Builds the message, a newline, Class.toString of the exception (such as "class
            // java.io.IOException") and a colon, then one stack frame per line; the exception's
            // own message is not included.
            StringBuffer sb = new StringBuffer(sbMsg + "\n" + e.getClass()
                    + ":");
            for (StackTraceElement stack : e.getStackTrace()) {
                sb.append(stack.toString() + "\n");
            }
            if (logger != null)
                logger.error(sbTag, sb.toString());
        } else {
            if (logcatEnabled)
                android.util.Log.e(sbTag, sbMsg, e);
        }
    }

    // Opens the file logger once, pruning stale entries in the log directory.
    // Returns true whenever file logging is enabled, even if opening failed.
    private static boolean initLogger() {
        boolean result = true;
        if (!enabled) {
            return false;
        }
        // Pruning and opening run only while logger is null, so if Log.open returns null they are
        // retried on every log call.
        if (logger == null) {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // One timestamp names both today's folder (java.sql.Date.toString gives yyyy-MM-dd)
            // and the file log_<millis>.log.
            long now = System.currentTimeMillis();
            Date day = new Date(now);
            String[] list = dir.list();
            if (list != null) {
                // Expired dated folders are removed recursively and loose top-level files deleted;
                // other folders are kept.
                for (int i = 0; i < list.length; i++) {
                    File file = new File(logDir + File.separator + list[i]);
                    if (file.isDirectory() && isExpiredLogDir(list[i])) {
                        deleteRecursively(file);
                    } else if (!file.isDirectory()) {
                        file.delete();
                    }
                }
            }
            dir = new File(logDir + File.separator + day);
            if (!dir.exists()) {
                dir.mkdir();
            }
            logger = Log.open(dir.toString() + File.separator + "log_" + now
                    + ".log", 1);
        }
        if (logger == null) {
            android.util.Log.e("LogUtil", "create log object faild!");
        }
        return result;
    }

    /**
     * True only for names shaped yyyy-MM-dd dated before local midnight seven days back, so the
     * folder from exactly seven days ago equals the cutoff and is kept, while eight days ago is
     * deleted. Other names return false and survive pruning.
     */
    private static boolean isExpiredLogDir(String date) {
        String pattern = "\\d{4}-\\d{2}-\\d{2}";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(date);
        if (!m.matches()) {
            return false;
        }
        long value = java.sql.Date.valueOf(date).getTime();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        now.add(Calendar.DATE, -7);
        return value < now.getTimeInMillis();
    }

    synchronized public static void logError(String sbTag, String sbMsg) {
        if (!TrafficConfig.isDebug())
            return;

        boolean isOpenOK = initLogger();
        if (isOpenOK) {
            if (logger != null)
                logger.error(sbTag, sbMsg);
        } else {
            if (logcatEnabled)
                android.util.Log.e(sbTag, sbMsg);
        }
    }
}
