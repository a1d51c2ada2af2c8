/*
 * Builds XML request bodies that describe the device and per-app mobile traffic, then posts them
 * encrypted over HTTP. buildMessageRequest and buildTrafficXml each assemble a document from
 * NetworkUtils device identifiers and the PhoneNumberUtil account value. The caller passes that
 * string to postXml, which encrypts it with PayloadCipher and sends it through a fresh HttpClient,
 * using the configured proxy when TrafficConfig reports cmwap. postXml returns the response body
 * only on HTTP 200. Each client is created and shut down within one postXml call, so no connection
 * state carries over between calls.
 */
package com.talletia.traffic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.traffic.beans.AppTrafficInfo;

import java.net.HttpURLConnection;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import com.talletia.sdk.security.crypto.payload.PayloadCipher;

public class TrafficReporter  {
	
	/**
	 * Creates a new client with 20-second connect and read timeouts, an 8 KB socket buffer,
	 * redirect following and a fixed desktop browser user agent; postXml builds one of these per
	 * request.
	 */
	private DefaultHttpClient createHttpClient(String charset) {
		// 实例HTTP参数
		HttpParams httpParams = new BasicHttpParams();
		// 设置参数
		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 1024 * 8);
		HttpClientParams.setRedirecting(httpParams, true);
		// 设置用户代理
		String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
		HttpProtocolParams.setUserAgent(httpParams, userAgent);
		// 实例化HTTP客户端
		DefaultHttpClient defalutHttpClient = new DefaultHttpClient(httpParams);
		return defalutHttpClient;
	}

	/**
	 * Aborts the request and then shuts down the client's connection manager, each step in its own
	 * try so a failure in the first still runs the second and nothing escapes the caller's finally
	 * block; either argument may be null.
	 */
	private void releaseResources(HttpRequestBase request, HttpClient client){
		try{
		    if (request != null){
		       request.abort();
		    }
		}catch(Exception e){}
		try{
		    if (client != null){
		        client.getConnectionManager().shutdown();
		    }
		}catch (Exception e){}
	}
	
	
	
	/**
	 * Produces a GetMessageReq document with IMEI, IMSI, user agent, a fixed PREASSEMBLE value and
	 * the PhoneNumberUtil account; every value is appended as-is, without XML escaping.
	 */
	public String buildMessageRequest(Context context){
		StringBuffer sb = new StringBuffer();
		
		String userAgent = NetworkUtils.getUserAgent(context);
		// Falls back to the same desktop user agent string that createHttpClient uses when
		// NetworkUtils returns null.
		if(userAgent == null)
			userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
		
		SharedPreferences preferences = context.getSharedPreferences("for_login", Context.MODE_PRIVATE);
		String phonenumber = preferences.getString("NAME", "");
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<Request><GetMessageReq>");
		sb.append("<IMEI>").append(NetworkUtils.getImei(context)).append("</IMEI>");
		sb.append("<IMSI>").append(NetworkUtils.getSubscriberId2(context)).append("</IMSI>");
		sb.append("<USERAGENT>").append(userAgent).append("</USERAGENT>");
		sb.append("<PREASSEMBLE>").append("testPreassemble").append("</PREASSEMBLE>");
		sb.append("<USERACCOUNT>").append(new PhoneNumberUtil().getValue()).append("</USERACCOUNT>");
		
		sb.append("</GetMessageReq></Request>");
		
		return sb.toString();
	}
	
	public String buildTrafficXml(Context context, List<AppTrafficInfo> list, String policy){
		StringBuffer sb = new StringBuffer();

		
		// STARTTIME is the current local time as a 14-digit yyyyMMddHHmmss string; ENDTIME is
		// always sent empty.
		Format format = new SimpleDateFormat("yyyyMMddHHmmss");
		String startTime = format.format(Long.valueOf(System.currentTimeMillis()));
		
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<Request>");
		sb.append("<GetMessageReq>");
		sb.append("<IMEI>").append(NetworkUtils.getImei(context)).append("</IMEI>");
		sb.append("<IMSI>").append(NetworkUtils.getSubscriberId2(context)).append("</IMSI>");
		sb.append("<POLICY>").append(policy).append("</POLICY>");
		// Unlike buildMessageRequest, no fallback applies here, so StringBuffer writes a null user
		// agent as the text null.
		sb.append("<USERAGENT>").append(NetworkUtils.getUserAgent(context)).append("</USERAGENT>");
		sb.append("<PREASSEMBLE>").append("itop-gdqjd").append("</PREASSEMBLE>");
		sb.append("<USERACCOUNT>").append(new PhoneNumberUtil().getValue()).append("</USERACCOUNT>");
		sb.append("<STARTTIME>").append(startTime).append("</STARTTIME>");
		sb.append("<ENDTIME>").append("</ENDTIME>");
		
	    // Caps the report at 20 app entries because count is checked after each entry is appended:
	    // a list of 25 yields the first 20 in iteration order, an empty list yields none, and a
	    // null list throws NullPointerException.
	    int count = 0;
		for(AppTrafficInfo item:list){
			sb.append("<app>");
			sb.append("<APPID>").append(item.getUid()).append("</APPID>");
			// Only the app name is HTML-escaped; String.valueOf turns a null name into the text
			// null before escaping.
			sb.append("<APPNAME>").append(TextUtils.htmlEncode(String.valueOf(item.getAppName()))).append("</APPNAME>");
			// Upload and receive values come from the item's mobile Tx and Rx getters, and each is
			// tagged with the fixed type code 5.
			sb.append("<UPLOAD>").append(item.getMobileTxValue()).append("</UPLOAD>");
			sb.append("<UPLOADTYPE>").append("5").append("</UPLOADTYPE>");
			sb.append("<RECEIVE>").append(item.getMobileRxValue()).append("</RECEIVE>");
			sb.append("<RECEIVETYPE>").append("5").append("</RECEIVETYPE>");
			sb.append("<APPChannel>").append("").append("</APPChannel>");
			sb.append("<packageName>").append(item.getAppPackageId()).append("</packageName>");
			sb.append("<versionName>").append("").append("</versionName>");
			sb.append("</app>");
			
			count +=1;
			if(count >= 20){
				break;
			}
			
		}
		
		sb.append("</GetMessageReq>");
		sb.append("</Request>");
		
		return sb.toString();
	}
	
	
	/**
     * 发送XML数据
     * @param url  请求地址
     * @param xml  请求xml数据
     * @param charset   编码格式
     * @return  String
     */
    public  String postXml(String url, String xml, String charset, String phonenum){
        Log.d("upload", "lltj:: URL: " + url);
    	// Returns null without any network call when url is null or empty.
    	if(url == null || "".equals(url))
    		return null;

        HttpPost postMethod = null;
        String result = null;
    
        HttpClient httpClient = null;
        
        try {
        httpClient = createHttpClient(charset);
        postMethod = new HttpPost(url);
        
		// On a cmwap connection the request is routed through TrafficConfig's proxy host and port;
		// a non-numeric port throws NumberFormatException, which the catch below turns into a null
		// result.
		if(TrafficConfig.isCmwap()) {
			HttpHost proxy = new HttpHost(TrafficConfig.getProxyIp(), Integer.valueOf(TrafficConfig.getProxyPort()));
			HttpParams Params = postMethod.getParams();
			Params.setParameter("http.route.default-proxy", proxy); 
		}
		// set Content-Type
		postMethod.addHeader("Content-Type","application/xml");
		 
		StringEntity xmlEntity = null;
		//加密请求数据
		if(charset != null && !"".equals(charset)){
			String encryxml = PayloadCipher.encrypt(xml, phonenum);
			xmlEntity = new StringEntity(encryxml, charset);
		}else{
			String encryxml = PayloadCipher.encrypt(xml, phonenum);
			xmlEntity = new StringEntity(encryxml, "UTF-8");
		}
		
			postMethod.setEntity(xmlEntity);
		
			HttpResponse response = httpClient.execute(postMethod);
			int resultCode = response.getStatusLine().getStatusCode();
			
			//如果返回码为200,连接服务器成功
			if(resultCode == HttpURLConnection.HTTP_OK){
			    result = EntityUtils.toString(response.getEntity(),"UTF-8");
			}
			
			
        }
        catch (Exception e) {
			Log.d("upload", "流量统计异常, 日志信息" + e.getMessage());
			Log.e("upload", "流量统计异常, 日志信息===", e);
			e.printStackTrace();
		}
		finally{
			// Runs on every path, so each call's client is shut down before the method returns.
			releaseResources(postMethod, httpClient);
		}
		return result;
    }
}
