package com.talletia.modp.crash;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Catches the uncaught exceptions of the process: each one raises the crash event, whose handlers
 * write a report and may restart services, and then goes on to the handler installed before.
 */
public class CrashManager implements Thread.UncaughtExceptionHandler {
	private static CrashManager instance;

	private final CrashEventHandler crashEventHandler = new CrashEventHandler();
	private final Thread.UncaughtExceptionHandler previousHandler;
	private final Context context;

	private CrashManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/** The first call installs the uncaught-exception handler. */
	public static synchronized CrashManager getInstance(Context context) {
		if (instance == null) {
			instance = new CrashManager(context);
		}
		return instance;
	}

	public CrashEventHandler getCrashEventHandler() {
		return crashEventHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			crashEventHandler.raise(this, new CrashEventArgs(thread, ex, new File(context.getFilesDir(), "crash")));
		} finally {
			if (previousHandler != null) {
				previousHandler.uncaughtException(thread, ex);
			}
		}
	}

	/** The crash event: the handlers added here are called in the order they were added. */
	public static class CrashEventHandler {
		private final List<FileReportEventHandler> handlers = new ArrayList<FileReportEventHandler>();

		public synchronized void addEventHandler(FileReportEventHandler handler) {
			if (handler != null && !handlers.contains(handler)) {
				handlers.add(handler);
			}
		}

		synchronized void raise(Object sender, CrashEventArgs e) {
			for (FileReportEventHandler handler : handlers) {
				try {
					handler.handle(sender, e);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	/** What crashed: the thread, its exception, and the folder crash reports go to. */
	public static class CrashEventArgs {
		private final Thread thread;
		private final Throwable exception;
		private final File reportDir;

		public CrashEventArgs(Thread thread, Throwable exception, File reportDir) {
			this.thread = thread;
			this.exception = exception;
			this.reportDir = reportDir;
		}

		public Thread getThread() {
			return thread;
		}

		public Throwable getException() {
			return exception;
		}

		public File getReportDir() {
			return reportDir;
		}
	}
}
