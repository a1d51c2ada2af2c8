package com.talletia.modp.crash;

import com.talletia.modp.util.log.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash event handler that writes the crash (thread and stack trace) to a report file
 * crash_yyyyMMdd.log in the report folder of the event. Subclasses add their own steps.
 */
public class FileReportEventHandler {

	public FileReportEventHandler() {
	}

	public void handle(Object sender, CrashManager.CrashEventArgs e) {
		if (e == null || e.getReportDir() == null) {
			return;
		}
		File dir = e.getReportDir();
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return;
		}
		String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
		Log report = Log.open(new File(dir, "crash_" + day + ".log").getPath(), Log.ERROR);
		if (report == null) {
			return;
		}
		StringWriter trace = new StringWriter();
		if (e.getException() != null) {
			e.getException().printStackTrace(new PrintWriter(trace));
		}
		String thread = e.getThread() != null ? e.getThread().getName() : "";
		report.error("crash", "thread " + thread + "\n" + trace);
	}
}
