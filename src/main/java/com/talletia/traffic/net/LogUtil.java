/*
 * Writes debug and error messages to a file under external storage. The file is opened lazily on
 * first use, inside a folder named for today's date, and older dated folders are pruned at that
 * moment. Both log methods are synchronized and act only when TrafficConfig's local-log flag is
 * on. Once opened, the static logger is reused. With logEnabled false, they write to the Android
 * console only if consoleLog is set.
 */
package com.talletia.traffic.net;

import android.os.Environment;

import com.talletia.modp.util.log.Log;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.util.TrafficConfig;

import java.io.File;
import java.sql.Date;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统的功能类：客户端日志工具类
 */
public class LogUtil {
	/**
	 * 日志标准输出开关
	 */
	public static boolean logEnabled = true;
	/**
	 * 是否输出到控制台日志
	 */
	public static boolean consoleLog = false;

	/**
	 * 默认公共日志输出级别
	 */
	public static String logTag = "D";

	/**
	 * 日志对象引用
	 */
	public static Log logger = null;
	/**
	 * 客户端日志存储目录
	 */
	private static final String logDir = Environment.getExternalStorageDirectory()
			+ "/CP_Log/prob_staistics/" + CrashApplication.getInstance().getPackageName();

	/**
	 * 递归删除目录或文件
	 */
	public static void deleteRecursive(File delFilePath) {
		// Children are deleted depth first because File.delete cannot remove a non-empty
		// directory. A path that is neither a file nor a directory, such as a missing one, is left
		// alone.
		if (delFilePath.isFile()) {
			delFilePath.delete();
		} else if (delFilePath.isDirectory()) {
			File children[] = delFilePath.listFiles();
			if (children == null || children.length == 0) {
				delFilePath.delete();
			} else {
				for (File file : children) {
					deleteRecursive(file);
				}
				delFilePath.delete();
			}
		}
	}

    /**
     * 客户端日志输出到SD卡中
     */
    public static synchronized void debugLog(String tag, String msg) {
        // 串长度定义最大阀值
        int subLen = 500;
        // 最小取串的位置
        int libLen = 0;
        if (TrafficConfig.isProbeStatisticLocLog()) {
            // initLogger returns true whenever logEnabled is set, even if opening failed. In that
            // case logger stays null and the message is dropped with no console output.
            if (initLogger()) {
                if (logger != null) {
                    // Messages longer than 500 characters are split. For 1200 characters, the loop
                    // writes 0-500 and 500-1000, then the tail writes 1000-1200. A message of
                    // exactly 500 is written once.
                    if (msg.length() > subLen) {
                        while (libLen + subLen < msg.length()) {
                            logger.debug(tag, msg.substring(libLen, libLen + subLen));
                            libLen += subLen;
                        }
                        logger.debug(tag, msg.substring(libLen, msg.length()));
                    } else {
                        logger.debug(tag, msg);
                    }
                }
            } else {
                if (consoleLog) {
                    android.util.Log.d(tag, msg);
                }
            }
        }
    }

	/**
	 * 初始化日志对象
	 */
	private static boolean initLogger() {
		if (logEnabled) {
			// 默认logger为空
			if (logger == null) {
				// 创建日志目录
				File dir = new File(logDir);
				// 判断日志目录是否存在
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// 获取当前时间毫秒
				long curTime = System.currentTimeMillis();
				// 获取当前时间
				Date date = new Date(curTime);
				// 获取log目录中所有子目录列表
				String[] logSubDirs = dir.list();
				if(logSubDirs != null) {
					// 遍历所有目录列表
					for (int i = 0; i < logSubDirs.length; i++) {
						// Dated directories more than a week old are removed. Directories with
						// other names are kept, and plain files at this level are deleted.
						File temp = new File(logDir + File.separator + logSubDirs[i]);
						// 判断是否为目录并且超过一周时间
						if (temp.isDirectory() && isOlderThanWeek(logSubDirs[i])) {
							// 递归删除目录
							deleteRecursive(temp);
						}
						// 判断不是目录
						else if (!temp.isDirectory()) {
							// 删除文件
							temp.delete();
						}
					}
				}
				// 如果目录不存在
				File logPathDirs = new File(logDir + File.separator + date);
				// java.sql.Date prints as yyyy-mm-dd, the same form isOlderThanWeek matches, so
				// later runs can prune this folder once it ages.
				if (!logPathDirs.exists()) {
					// 创建日志目录
					logPathDirs.mkdir();
				}
				// 创建日志文件名称
				logger = Log.open(logPathDirs.toString() + File.separator
						+ "log_" + curTime + ".log", 1);
			}
			// 判断logger是否为null，如果为null
			if (logger == null) {
				// 打印出错异常信息
				android.util.Log.e("LogUtil", "create log object faild!");
			}
			// 返回为true
			return true;
		} else {
			// 返回为false
			return false;
		}
	}

	/**
	 * 判断日期是否超过一周
	 */
	private static boolean isOlderThanWeek(String date) {
		// Names not shaped like yyyy-mm-dd return false, so such directories are never pruned.
		java.util.regex.Pattern p = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
		Matcher m = p.matcher(date);
		boolean dateFlag = false;
		// 判断日期匹配
		if (!m.matches()) {
			return dateFlag;
		}
		java.sql.Date d = java.sql.Date.valueOf(date);
		long ms = d.getTime();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// The cutoff is today's local midnight minus seven days. A folder named eight days back
		// falls before it and is pruned. One named exactly seven days back equals the cutoff and
		// is kept.
		c.add(Calendar.DATE, -7);
		return ms < c.getTimeInMillis();

	}

	public static synchronized void errorLog(String tag, String msg) {
		if (TrafficConfig.isProbeStatisticLocLog()) {
			if (initLogger()) {
				if (logger != null) {
					logger.error(tag, msg);
				}
			} else {
				if (consoleLog) {
					android.util.Log.e(tag, msg);
				}
			}
		}
	}
}
