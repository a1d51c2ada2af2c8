/*
 * Sends statistics events as HTTP GET requests on a background worker. The singleton reads an
 * on/off switch once. When the switch is on, it builds a base query of app, local IPv4 address,
 * OS, device model and app version. report queues a ProbeUploadTask, which adds a timestamp, event
 * code and event ID and then calls upload. enqueue starts a TaskQueueRunner worker when none
 * exists, and upload and fetch share the connection field and redirectCount.
 */
package com.talletia.traffic.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.util.HttpPoster;
import com.talletia.traffic.util.TrafficConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.LinkedList;

import org.apache.http.conn.util.InetAddressUtils;

public class ProbeStatistics {
	
	String tag = "jane.doe";
	String logTag = "ProbeStatisticsLog";
	
	/**
	 * Built once by buildBaseUrl. It stays null while the switch is off, and report then queues
	 * nothing that reads it.
	 */
	StringBuffer statUrl;
	/**
	 * Read once in init, so later changes to the configured switch do not apply to this instance.
	 */
	private boolean enabled;
	
	private final String successMessage = "success!";
	private final String failureMessage = "failed!";
	
	/**
	 * Shared by upload and fetch. fetch disconnects and replaces it, and both set it to null in
	 * their finally blocks.
	 */
	private HttpURLConnection connection = null;

	private int redirectCount = 0; 	
	/**
	 * At zero, fetch returns null before opening any connection.
	 */
	private int maxRedirects = 0;
	

	/**
	 * Non-null while a worker is draining the queue. TaskQueueRunner sets it back to null once the
	 * queue is empty.
	 */
	Thread thread;
	LinkedList<Runnable> taskQueue;
	
		
	/**
	 * A task added while a worker is running is picked up by that worker's loop, so tasks run one
	 * at a time in arrival order.
	 */
	private void enqueue(Runnable task) {
		synchronized (taskQueue) {
			taskQueue.add(task);
		}
		
		if (thread == null) {
			thread = new Thread(queueRunner);
			thread.start();
		}		
	}
	
	private Runnable queueRunner = new TaskQueueRunner(this);


	
	private static ProbeStatistics instance;

	public static ProbeStatistics getInstance() {		
		if (instance == null)
			instance = new ProbeStatistics();
		
		return instance;
	}

	
	private ProbeStatistics() {
		// init must run first, because buildBaseUrl returns early unless enabled is already set.
		this.init();
		this.buildBaseUrl();
	}
	
	/**
	 * Returns a suffix that starts with '&' so it can follow the base query directly. For event ID
	 * home it gives &optime=<17 digits>&event=01&pageurl=home.
	 */
	final String buildParams(String eventID) {
		StringBuffer rt = new StringBuffer();
		rt.append("&").append("optime").append("=").append(getTimestamp());
		
		LogUtil.debugLog(logTag, "optime:"+getTimestamp());
		
		rt.append("&").append("event").append("=").append("01");
		
		rt.append("&").append("pageurl").append("=").append(eventID);
		
		return rt.toString();		
	}
	
	
	private void init() {
		taskQueue = new LinkedList<Runnable>();
		enabled =TrafficConfig.isProbeStatisticSwitch();
		LogUtil.debugLog(logTag, "ProbeStatisticSwitch:"+enabled);
	}

	
	
	/**
	 * Sends one GET and returns a status string instead of throwing. On 200 the string is the
	 * success message plus the body. On any other response it is the failure message plus the
	 * code, and on an error it is the failure message plus the exception text. The outer try
	 * catches errors from closing the streams and always disconnects.
	 */
	final String upload(String requestUrl) {
		String rt = null;

		redirectCount = 0;
		
		java.io.InputStream responseStream = null;
		ByteArrayOutputStream byteStream = null;
		
		try {
			try {
				connection = null;
				
				connection = (HttpURLConnection) (new URL(requestUrl).openConnection());
				connection.setDoInput(true);
				connection.setConnectTimeout(HttpPoster.timeout); // set the timeout
				connection.setReadTimeout(HttpPoster.timeout);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("newclient", "1");
				connection.connect();
				int responseCode = connection.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {
					responseStream = connection.getInputStream();
					byteStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = -1;
					while ((len = responseStream.read(buffer, 0, 1024)) != -1) {
						byteStream.write(buffer, 0, len);
					}
					String reflectContent = byteStream.toString();

					rt = successMessage + ", upload reflect content:" + reflectContent;
				} else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
					// fetch's result is ignored, so a 302 always makes upload return this failure
					// message.
					rt = failureMessage + "," + "connect response:" + responseCode;
					redirectCount++;
					fetch(connection.getHeaderField("set-cookie").substring(0, connection.getHeaderField("set-cookie").indexOf(";")),
							requestUrl);
				} else {
					rt = failureMessage + "," + "connect response:" + responseCode;
				}

			} catch (Exception e) {
				rt = failureMessage + ", exception found:" + e.toString();
			} finally {
				if (responseStream != null)
					responseStream.close();
				if (byteStream != null)
					byteStream.close();
			}

			return rt;
		} catch (Exception e) {
			return failureMessage + ", exception found:" + e.toString();
		} finally {
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
		}
	}
	
	/**
	 * Requests the URL again with automatic redirects turned off and returns the body on 200,
	 * otherwise null. Each further 302 recurses while redirectCount is below maxRedirects.
	 */
	private String fetch(String cookie, String requestUrl) {

		String rt = null;

		if (maxRedirects == 0) {
			return rt;
		}

		InputStream inStream = null;
		ByteArrayOutputStream outStream = null;

		try {
			if (connection != null) {
				connection.disconnect();
			}

			connection = null;
			connection = (HttpURLConnection) (new URL(requestUrl).openConnection());
			connection.setDoInput(true);
			if (requestUrl.indexOf("serviceid=insactived") > 0) {
				connection.setConnectTimeout(HttpPoster.longTimeout);
				connection.setReadTimeout(HttpPoster.longTimeout);
			} else {
				connection.setConnectTimeout(HttpPoster.timeout); // set the timeout
				connection.setReadTimeout(HttpPoster.timeout);
			}
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("newclient", "1");

			connection.setInstanceFollowRedirects(false);
			connection.connect();
			int responseCode = connection.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
				// Compares before incrementing. With maxRedirects 2, upload leaves the count at 1.
				// fetch then sees 1 < 2, raises the count to 2 and recurses, and the nested call
				// sees 2 < 2 fail and stops.
				if (redirectCount++ < maxRedirects) {
					fetch(connection.getHeaderField("set-cookie").substring(0, connection.getHeaderField("set-cookie").indexOf(";")),
							requestUrl);
				}
				// A 302 yields null whatever the nested call returned.
				return rt;

			}

			if (responseCode == HttpURLConnection.HTTP_OK) {
				inStream = connection.getInputStream();
				int len = -1;
				byte[] data = new byte[1024];

				outStream = new ByteArrayOutputStream();

				while ((len = inStream.read(data, 0, 1024)) != -1) {
					// 将输入流读入到ByteArrayOutPutStream
					outStream.write(data, 0, len);
				}

				rt = outStream.toString();

			}
		} catch (Exception e) {
			return rt;
		} finally {

			try {
				if (inStream != null)
					inStream.close();
				if (outStream != null)
					outStream.close();

			} catch (Exception e2) {
			}

			// After a nested call the field is already null, because that call disconnected both
			// the previous connection and its own.
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}

		}

		return rt;
	}
	
	/**
	 * Appends the parameters straight after the configured address with nothing in between. That
	 * address must therefore already end where a parameter can start, for example in '?'.
	 */
	private void buildBaseUrl() {
		
		if (!enabled)
			return;

		statUrl = new StringBuffer();

		statUrl.append(TrafficConfig.getProbeStatisticUrl());
		LogUtil.debugLog(logTag, "ProbeStatisticBaseUrl:"+TrafficConfig.getProbeStatisticUrl());
		
		statUrl.append("app").append("=").append("itop");
		LogUtil.debugLog(logTag, "app:itop");
		
		statUrl.append("&");
		statUrl.append("ip").append("=").append(getLocalIp());
		LogUtil.debugLog(logTag, "ip:"+getLocalIp());

		statUrl.append("&");
		statUrl.append("os").append("=").append("Android");
		LogUtil.debugLog(logTag, "os:Android");
		
		statUrl.append("&");
		// Only the model is encoded, since a model name can contain spaces.
		statUrl.append("terminaltype").append("=").append(Uri.encode(Build.MODEL));
		LogUtil.debugLog(logTag, "terminaltype:"+Build.MODEL);
		
		statUrl.append("&");
		statUrl.append("clientver").append("=").append(getAppVersion());
		LogUtil.debugLog(logTag, "clientver:"+getAppVersion());

	}

	private String getAppVersion() {
		Context context = CrashApplication.getInstance().getApplicationContext();
		PackageManager pm = context.getPackageManager();
		String version = "";
		try {
			version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(tag, "ProbeStatisticsTool-->getVersionName error:" + e.toString());
			LogUtil.errorLog(logTag,"ProbeStatisticsTool-->getVersionName error:" + e.toString());
		}
		return version;
	}

	/**
	 * Keeps the last non-loopback IPv4 address it sees, so with several interfaces the result
	 * depends on enumeration order. Returns an empty string when there is no such address or on a
	 * SocketException.
	 */
	private String getLocalIp() {

		String ip = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
							ip = inetAddress.getHostAddress().toString();
						}
					}
				}
			}
		} catch (SocketException ex) {
			Log.e(tag, "ProbeStatisticsTool-->getLocalIpAddress error:" + ex.toString());
			LogUtil.errorLog(logTag,"ProbeStatisticsTool-->getLocalIpAddress error:" + ex.toString());
		}
		return ip;
	}

	/**
	 * Formats the current time as 17 digits, year through milliseconds, in the default time zone.
	 * Returns an empty string if formatting throws.
	 */
	private String getTimestamp() {

		String rt = "";//yyyyMMddHHmmssSSS

		try {

			Long timestamp = System.currentTimeMillis();

			String date = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(timestamp);

			rt = date;

		} catch (Exception e) {

			e.printStackTrace();
		}

		return rt;
	}

	public void report(String eventID) {

		if (enabled)
			this.enqueue(new ProbeUploadTask(this, eventID));
	}

}
