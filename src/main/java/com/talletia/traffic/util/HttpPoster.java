/*
 * Sends a form-encoded POST and returns the response body as a string, or null on a non-200 status
 * or any exception. When useHostHeader is true, the request goes to the proxy address from
 * TrafficConfig with the original host in an X-Online-Host header; otherwise it goes straight to
 * the URL. If a session id existed when the call began, the result is then passed to ActivityStack
 * for its logout check. statusCode is static and shared by all instances, while connection belongs
 * to the instance and is reset by each call.
 */
package com.talletia.traffic.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpPoster {

    private static int statusCode = 200;
    private int attempts = 0;
    private HttpURLConnection connection = null;
    private boolean useHostHeader = false;

    public static int longTimeout = 60 * 1000;
    public static int timeout = 60 * 1000;

    public String postData2(String url, Map<String, String> map) {

        InputStream in = null;
        ByteArrayOutputStream out = null;
        String result = null;
        statusCode = 200;
        attempts = 0;
        String msessionId = AppSession.getInstance().getSessionId();

        connection = null;
        try {
            if (true == useHostHeader) {

                StringBuffer sb = new StringBuffer(TrafficConfig.getProxyIp()).append(":")
                        .append(TrafficConfig.getProxyPort())
                        .append(url.substring(url.indexOf("/", url.indexOf("http://") + "http://".length() + 1),
                                url.length()));

                String hostName = url.substring(url.indexOf("http://") + "http://".length(),
                        url.indexOf("/", url.indexOf("http://") + "http://".length()));

                URL url_ = new URL(sb.toString());
                connection = (HttpURLConnection) url_.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // URLs containing serviceid=insactived use longTimeout; both timeouts start at 60
                // 000 ms but are public and can be changed. The > 0 test misses a match at
                // position 0.
                if (url.indexOf("serviceid=insactived") > 0) {
                    connection.setConnectTimeout(longTimeout);
                    connection.setReadTimeout(longTimeout);

                } else {
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                }
                connection.setRequestProperty("X-Online-Host", hostName);
            } else {
                AppLogger.logDebug("HttpUtil", "postdata requesturl:" + url);
                Log.d("HttpUtil", "postdata requesturl:" + url);
                URL url_ = new URL(url);
                connection = (HttpURLConnection) url_.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            // Redirects are not followed, so a 3xx reply counts as non-200 and leaves result null.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");

            // Body is clientType=android followed by &key=value pairs, each part URL-encoded as
            // UTF-8: {a: "x y"} gives clientType=android&a=x+y, and a null value becomes an empty
            // value.
            StringBuffer parms = new StringBuffer();
            parms.append("clientType=android");
            for (String key : map.keySet()) {
                parms.append("&");
                parms.append(URLEncoder.encode(key, "UTF-8"));
                parms.append("=");
                if (null == map.get(key)) {
                    parms.append(URLEncoder.encode("", "UTF-8"));
                } else {
                    parms.append(URLEncoder.encode(map.get(key), "UTF-8"));
                }
            }
            Log.d("HttpUtil", "postData() parms:" + parms);
            AppLogger.logDebug("HttpUtil", "postData() parms:" + parms);
            // After URL encoding the body is plain ASCII, so the platform default charset used by
            // getBytes() does not alter it.
            byte[] parm_bytes = parms.toString().getBytes();
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.write(parm_bytes);
            wr.flush();
            wr.close();
            // Any status other than 200 skips the body and returns null, while statusCode stays
            // 200.
            if (connection.getResponseCode() == 200) {

                in = connection.getInputStream();

                out = new ByteArrayOutputStream();

                byte[] b = new byte[1024];
                int i;
                while ((i = in.read(b, 0, 1024)) != -1) {
                    out.write(b, 0, i);
                }

                result = out.toString();

            }

        } catch (Exception ex) {
            // Malformed URLs, timeouts and I/O errors all end here: statusCode becomes 999 and
            // result stays null.
            statusCode = 999;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                Log.e("HttpUtil", "Correspond_postData exception has occurrent", ex);
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ex) {
                Log.e("HttpUtil", "Correspond_postData exception has occurrent", ex);
            }

            // Disconnecting releases the socket, and clearing the field stops the instance from
            // holding the finished connection.
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }

            Log.d("HttpUtil", "postData.result:" + result);
            AppLogger.logDebug("HttpUtil", "postData.result:" + result);
        }

        // msessionId was read before the request, so this check runs even when result is null.
        if (null != msessionId) { // 如果当前session不为空
            ActivityStack.getInstance().checkForLogout(result);
        }

        return result;
    }

}
