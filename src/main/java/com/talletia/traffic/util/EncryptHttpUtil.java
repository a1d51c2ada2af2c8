/*
 * Sends requests to the server by POST or GET, packing the parameters into clientType, serviceid,
 * a DES-encrypted JSON msginfo, a sign and a token. It reads a 200 body and, unless the body
 * already starts like JSON, URL-decodes and decrypts it. When a session id exists, it hands the
 * result to the logout check. When the instance was built with a non-zero data source code, both
 * methods skip the network and return an asset file under simudata instead. statusCode is static
 * and shared by all instances, while connection and redirectCount belong to one instance.
 */
package com.talletia.traffic.util;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.utils.SignUtil;
import com.talletia.traffic.utils.mobile.DESUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 完成数据请求和解析
 */
public class EncryptHttpUtil {
    public static int timeoutMillis = 60 * 1000;
    /**
     * Used as both connect and read timeout in milliseconds (60 * 1000 = one minute); being public
     * static, a change applies to every instance.
     */
    public static int socketTimeout = 60 * 1000; //socket 连接超时
    /**
     * Reset to HTTP_OK at the start of each real request and set to 999 when it throws; get may
     * also overwrite it from a response header.
     */
    private static int statusCode = HttpURLConnection.HTTP_OK;

    /**
     * Reset to 0 per request; only get increments it, once per call on a 302.
     */
    private int redirectCount = 0;	//网络重定向计数
    private HttpURLConnection connection = null;
    public boolean simulateData;	//是否读取模拟数据
    private final String simDataDir = "simudata";

    public EncryptHttpUtil(){
        // Decided once here, so later config changes do not affect an existing instance; the
        // public field can still be set directly.
        this.simulateData = TrafficConfig.getDataSourceCode() != 0;
    }
    /**
     * post请求
     * @param url  url
     * @param params   post parms
     * */
    public String post(String url,Map<String,String> params){
        // Stays null on an exception, on a non-200 status, or when no simulated file matches.
        String response = null;
        if(simulateData){
            response = loadSimulatedData(params);
        }else {
            statusCode = HttpURLConnection.HTTP_OK;
            redirectCount = 0;
            ByteArrayOutputStream baos = null;
            InputStream in = null;
            connection = null;
            // Read once so the same value feeds the signature, the token field and the logout
            // check.
            String sessionId = AppSession.getInstance().getSessionId();
            try{
                URL queryURL = new URL(url);
                connection = (HttpURLConnection) queryURL.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setConnectTimeout(socketTimeout);//设置连接超时
                connection.setReadTimeout(socketTimeout);//设置读取超时
                // Redirects are not followed here, so a 3xx status is not 200 and the method
                // returns null.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("POST");

                // Sent as a form body, not as a query string; with null or empty params the body
                // is just "clientType=android".
                StringBuffer reqUrl=new StringBuffer();

                //加入请求参数
                reqUrl.append("clientType=android");
                if(params!=null&&params.size()>0){
                    String serviceId = params.get("serviceid");
                    if (!TextUtils.isEmpty(serviceId)) {
                        reqUrl.append("&serviceid=" + serviceId);
                        // Removes the key from the caller's map before the JSON is built, so
                        // serviceid never goes into msginfo; if it was the only entry, no msginfo,
                        // sign or token is sent. Example: {serviceid=A12, user=x} gives
                        // clientType=android&serviceid=A12&msginfo=<enc>&sign=...&token=....
                        params.remove("serviceid");
                    }
                    if(params.size()>0){
                        Set<String> keys=params.keySet();
                        reqUrl.append("&msginfo=");
                        JSONObject msg=new JSONObject();
                        for(String key:keys){
                            msg.put(key, TrafficFormatUtil.emptyIfNull(params.get(key)));
                        }
                        AppLogger.logDebug("EncryptHttpUtil", "postdata() parms:" + reqUrl.toString() + msg.toString());
                        Log.d("EncryptHttpUtil", "postdata() parms:" + reqUrl.toString() + msg.toString());
                        //参数先加密后再urlencode
                        reqUrl.append(URLEncoder.encode(DESUtil.getInstance(CrashApplication.getInstance()).encrypt(msg.toString()),"UTF-8"));
                        AppLogger.logDebug("EncryptHttpUtil", "postdata() encrypt parms:" + reqUrl.toString());

                        //加入签名信息
                        String sign=SignUtil.getInstance().getSign(msg.toString(), sessionId);
                        reqUrl.append("&sign=").append(sign);

                        // The token is sent only for a non-blank session id, but the signature is
                        // computed either way.
                        if(sessionId!=null&&sessionId.trim().length()!=0){
                            reqUrl.append("&token=").append(sessionId);
                        }

                    }else{
                        Log.d("EncryptHttpUtil", "EncryptHttpUtil_POST_PARMS:"+reqUrl.toString());
                    }
                }
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] b = reqUrl.toString().getBytes();

                // The body must be written and closed before getResponseCode, which completes the
                // request.
                DataOutputStream out=new DataOutputStream(connection.getOutputStream());
                out.write(b);
                out.flush();
                out.close();

                // Only 200 is read; any other status leaves response null and statusCode at
                // HTTP_OK, and the error stream is not read.
                int status=connection.getResponseCode();
                //получаем ответ
                if (status == HttpURLConnection.HTTP_OK){
                    in = connection.getInputStream();
                    baos = new ByteArrayOutputStream();

                    int read = 0;
                    byte buffer[] = new byte[1024];
                    while ((read = in.read(buffer, 0, 1024)) != -1)
                        baos.write(buffer, 0, read);
                    //获得返回包数据
                    response = baos.toString();
                }
            }catch(Exception e){
                // 999 marks any exception, whether it comes from URL parsing, I/O, JSON or
                // encryption.
                statusCode = 999;
                AppLogger.logException("EncryptHttpUtil", "Correspond_postData exception has occurrent", e);
            }finally{
                // Each close has its own try, so a failure closing one stream does not skip the
                // other or the disconnect.
                try {
                    if (in != null)
                        in.close();
                } catch (Exception e) {
                    Log.e("EncryptHttpUtil", "Correspond_postData exception has occurrent", e);
                }
                try {
                    if (baos != null)
                        baos.close();
                } catch (Exception e) {
                    Log.e("EncryptHttpUtil", "Correspond_postData exception has occurrent", e);
                }
                if (null != connection) {
                    connection.disconnect();
                    connection = null;
                }
            }

            //解密
            if (response != null) {
                // Trimmed first so that leading whitespace does not hide a '{' or '[' prefix.
                response = response.trim();
                if (response.length() > 0) {
                    // A body starting with '{' or '[' is taken as plain JSON; anything else is
                    // treated as URL-encoded ciphertext. If decryption throws, the trimmed raw
                    // text is returned unchanged.
                    if (!response.startsWith("{") && !response.startsWith("[")) {
                        try {
                            Log.d("EncryptHttpUtil", "undecrypted result:" + response);
                            AppLogger.logDebug("EncryptHttpUtil", "undecrypted result:" + response);
                            response = DESUtil.getInstance(CrashApplication.getInstance()).decrypt(URLDecoder.decode(response, "UTF-8"));
                        } catch (Exception e) {
                            Log.e("EncryptHttpUtil", "decrypt result exception:" + e.toString());
                            AppLogger.logError("EncryptHttpUtil", "decrypt result exception:" + e.toString());
                        }
                        AppLogger.logDebug("EncryptHttpUtil", "decrypted result:" + response);
                    }
                }
            }
            // Runs whenever a session id exists, even an empty one, and even when response is
            // null; simulated mode never reaches it.
            if (sessionId != null) {
                //判定是否session过期，需要登出并重新登录。
                ActivityStack.getInstance().checkForLogout(response);
            }
        }
        return response;
    }

    /**
     * get 请求
     * @param url 请求地址，参数会追加在其后
     * @param params 请求参数
     * */
    public String get(StringBuffer url ,Map<String,String> params){
        // Same contract as post: null on an exception, on a non-200 status, or when no simulated
        // file matches.
        String response = null;
        if(simulateData){
            response = loadSimulatedData(params);
        }else {
            statusCode = HttpURLConnection.HTTP_OK;
            redirectCount = 0;
            ByteArrayOutputStream baos = null;
            InputStream in = null;
            connection = null;
            String sessionId = AppSession.getInstance().getSessionId();
            try{
                //加入请求参数
                url.append("&clientType=android");
                if(params!=null&&params.size()>0){
                    String serviceId = params.get("serviceid");
                    if (!TextUtils.isEmpty(serviceId)) {
                        url.append("&serviceid=" + serviceId);
                        params.remove("serviceid");
                    }
                    if(params.size()>0){
                        // The marker is appended before the JSON is built, unlike post, but the
                        // resulting string is the same.
                        url.append("&msginfo=");
                        Set<String> keys=params.keySet();
                        JSONObject msg=new JSONObject();
                        for(String key:keys){
                            msg.put(key, TrafficFormatUtil.emptyIfNull(params.get(key)));
                        }
                        AppLogger.logDebug("EncryptHttpUtil", "getdata() parms:  " + url.toString()
                                + msg.toString());

                        //参数先加密后再urlencode
                        url.append(URLEncoder.encode(DESUtil.getInstance(CrashApplication.getInstance()).encrypt(msg.toString()),"UTF-8"));

                        //加入签名信息
                        String sign=SignUtil.getInstance().getSign(msg.toString(), sessionId);
                        // Like post, the signature covers the plaintext JSON and the session id.
                        url.append("&sign=").append(sign);

                        if(sessionId!=null&&sessionId.trim().length()!=0){
                            url.append("&token=").append(sessionId);
                        }

                    }
                }
                //日志中不输出token
                String logUrl = url.toString();
                // Cuts the logged copy at "&token="; token is the last field appended, so only it
                // is dropped from the log.
                int tokenIndex = logUrl.indexOf("&token=");
                if (tokenIndex >= 0) {
                    logUrl = logUrl.substring(0, tokenIndex);
                }
                Log.d("EncryptHttpUtil", "EncryptHttpUtil_GET_URL:"+logUrl);
                // The real request still uses the full buffer, including the token.
                URL queryURL = new URL(url.toString());
                connection = (HttpURLConnection) queryURL.openConnection();
                connection.setDoInput(true);
                connection.setConnectTimeout(socketTimeout);//设置连接超时
                connection.setReadTimeout(socketTimeout);//设置读取超时

                Log.d("EncryptHttpUtil", "EncryptHttpUtil_GET_ReqURL:"+logUrl);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("newclient", "1");
                long timRequestStart = System.currentTimeMillis();
                // The timing around connect covers connection setup only, not the transfer.
                connection.connect();
                long tim = System.currentTimeMillis() - timRequestStart;
                Log.e("sam.lee", "请求服务器连接耗时:" + String.valueOf(tim) + "ms");

                int status=connection.getResponseCode();
                Log.d("trafficManagement", "Correspond:requesturl() response: " + status);

                Log.d("trafficManagement", "获取到响应码:" + status);


                //试图获取状态码变量
                String httpStatus = connection.getHeaderField("wostorestate");
                if(httpStatus != null && !httpStatus.equals("")){

                    try{
                        //尝试尝试转换状态字符串为状态码
                        statusCode = Integer.parseInt(httpStatus);
                    }catch (Exception e){
                        Log.d("trafficManagement", "Integer.parseInt 出现 Exception，退出Correspond:requesturl()");
                        e.printStackTrace();
                    }
                }
                // The 302 is only counted; its body is not read because only 200 is read.
                if(status == HttpURLConnection.HTTP_MOVED_TEMP){
                    Log.d("trafficManagement", "Correspond_requestUrl HTTP_REDRIECT response:" + status);

                    redirectCount++;
                }

                if(status == HttpURLConnection.HTTP_OK){
                    long tim1 = System.currentTimeMillis();
                    in = connection.getInputStream();
                    baos = new ByteArrayOutputStream();

                    int read = 0;
                    byte buffer[] = new byte[1024];
                    Log.d("trafficManagement", "Correspond:requesturl() baos.write开始");

                    while ((read = in.read(buffer, 0, 1024)) != -1){
                        baos.write(buffer, 0, read);
                    }

                    Log.d("trafficManagement", "Correspond:requesturl() baos.write结束");
                    tim = System.currentTimeMillis() - tim1;
                    // getContentLength reports -1 when the server sends no Content-Length header.
                    Log.e("sam.lee", "返回数据写入耗时:" + String.valueOf(tim) + "ms  "+ String.valueOf(connection.getContentLength())+"bytes");
                    //获得返回包数据
                    response = baos.toString();

                    Log.d("trafficManagement", "EncryptHttpUtil response:" + response);
                } else {
                    Log.d("trafficManagement", "Correspond_requestUrl not HTTP_OK response:" + status);
                }
            }catch(Exception e){
                Log.e("EncryptHttpUtil", "Correspond_requestUrl exception has occurrent", e);
                AppLogger.logException("EncryptHttpUtil", "Correspond_requestUrl exception has occurrent", e);
                // Same sentinel as post, set after logging so it holds even if logging throws
                // nothing.
                statusCode = 999;
            }finally{
                try {
                    if (in != null)
                        in.close();
                } catch (Exception e) {
                    Log.e("EncryptHttpUtil", "Correspond_requestUrl exception has occurrent", e);
                }
                try {
                    if (baos != null)
                        baos.close();
                } catch (Exception e) {
                    Log.e("EncryptHttpUtil", "Correspond_requestUrl exception has occurrent", e);
                }
                if (null != connection) {
                    connection.disconnect();
                    connection = null;
                }
            }

            //解密
            if (response != null) {
                response = response.trim();
                if (response.length() > 0 ) {
                    // Same rule as post: anything not starting like JSON is URL-decoded and then
                    // decrypted, and a failure leaves the raw trimmed text.
                    if(!response.startsWith("{") && !response.startsWith("[")){
                        try {
                            Log.d("EncryptHttpUtil", "undecrypted result:" + response);
                            response = DESUtil.getInstance(CrashApplication.getInstance()).decrypt(URLDecoder.decode(response, "UTF-8"));
                        } catch (Exception e) {
                            Log.e("EncryptHttpUtil", "decrypt result exception:" + e.toString());
                            AppLogger.logError("EncryptHttpUtil", "decrypt result exception:" + e.toString());
                        }
                        AppLogger.logDebug("EncryptHttpUtil","decrypted result:" + response);
                    }
                }
            }

            // Same as post: the logout check depends only on a non-null session id.
            if (sessionId != null) {
                //判定是否session过期，需要登出并重新登录。
                ActivityStack.getInstance().checkForLogout(response);
            }
        }
        return response;
    }

    /**装入模拟数据**/
    private java.lang.String loadSimulatedData(Map<String,String> params) {
        //返回的数据对象，如果不给simulateData设置值，则默认使用默认的反馈方式(测试状态使用)
        String responseData = null;
        AssetManager am = CrashApplication.getInstance().getAssets();

        // Null params or an empty serviceid return null without touching the assets.
        String serviceId = params == null ? null : params.get("serviceid");
        if(TextUtils.isEmpty(serviceId)){
            return responseData;
        }

        String [] fileNames = null;
        try {
            //在assets文件夹内部遍历
            fileNames = am.list(simDataDir);
        } catch (IOException e) {
            Log.e("sam.lee", "iterator assets file exception:" +  e.toString());
        }
        // A listing error or an empty folder also yields null.
        if (fileNames == null || fileNames.length == 0) {
            return responseData;
        }

        String filePath = null;
        for (String fileName : fileNames) {
            // The id is the part before the first dot, so "A12.json" matches serviceid "A12"; only
            // serviceid is trimmed, and the first match in list order wins.
            String simId = fileName.substring(0, fileName.indexOf("."));
            if (simId.equals(serviceId.trim())) {
                filePath = simDataDir + File.separator + fileName;
                Log.i("sam.lee", "find simulation:" + filePath);
                break;
            }
        }

        if(TextUtils.isEmpty(filePath)){
            return responseData;
        }

        InputStream  in = null;
        try {
            in = am.open(filePath);
            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // with the default charset and trimmed.
            byte[] byteinfo = new byte[in.available()];
            in.read(byteinfo);
            responseData = new String(byteinfo).trim();
        } catch (IOException e) {
            Log.e("sam.lee", "open simudata exception:" +  e.toString());
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                Log.e("sam.lee", "close simudata exception:" +  e.toString());
            }
        }
        // Null whenever the file was not found or could not be read.
        return responseData;
    }


}
