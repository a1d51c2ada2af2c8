package com.talletia.modp.util.log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件日志：每条记录一行（时间、级别、标签、内容），级别不低于打开时给定级别的才写入
 */
public class Log {
	public static final int DEBUG = 1;
	public static final int ERROR = 2;

	private final PrintWriter writer;
	private final int level;

	private Log(PrintWriter writer, int level) {
		this.writer = writer;
		this.level = level;
	}

	/** 以追加方式打开日志文件，打不开时返回null */
	public static Log open(String path, int level) {
		try {
			return new Log(new PrintWriter(new FileWriter(path, true), true), level);
		} catch (IOException e) {
			return null;
		}
	}

	public void debug(String tag, String msg) {
		write(DEBUG, "D", tag, msg);
	}

	public void error(String tag, String msg) {
		write(ERROR, "E", tag, msg);
	}

	private synchronized void write(int msgLevel, String mark, String tag, String msg) {
		if (msgLevel < level) {
			return;
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		writer.println(time + " " + mark + "/" + tag + ": " + msg);
	}
}
