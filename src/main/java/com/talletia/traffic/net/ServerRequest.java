/*
 * Static helpers that send params to TrafficConfig's base URL through EncryptHttpUtil, by GET or
 * POST. They map the JSON reply onto a class with JsonMapper and pass the result to an optional
 * RequestCallback. Each helper builds the URL, appends session details, sends the request and logs
 * the raw reply under its serviceid. It then parses the reply using the methods found by
 * getFieldMappings. The list variants skip parsing and the callback on a null or blank reply,
 * while the object variants always parse and always call back.
 */
package com.talletia.traffic.net;

import android.util.Base64;
import android.util.Log;

import com.talletia.traffic.annotation.FieldMapping;
import com.talletia.traffic.component.delegate.RequestCallback;
import com.talletia.traffic.util.AppLogger;
import com.talletia.traffic.util.AppSession;
import com.talletia.traffic.util.EncryptHttpUtil;
import com.talletia.traffic.util.JsonMapper;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 完成与Server端的交互工作。
 * <p>
 * 向Server端请求序列化后JSON数据，解析成相应JSON对象。
 */
public class ServerRequest {

	/**
	 * 从服务器请求JSON格式数据并在解析后存储为List集合对象
	 * 
	 * @param missionId
	 *            请求的流程编号
	 * @param dataClass
	 *            接受数据的类
	 * @param params
	 *            请求参数
	 */
	public static List getDataList(short missionId, Class<?> dataClass, Map<String, String> params, RequestCallback callback) {

		EncryptHttpUtil httpUtil = new EncryptHttpUtil();
		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(TrafficConfig.getBaseUrl());
		// 先记录地址，会话信息不写入日志
		Log.d("ServerProcess", "getdatalist requesturl:" + requestUrl.toString());
		AppLogger.logDebug("ServerProcess", "getdatalist requesturl:" + requestUrl.toString());
		appendSessionId(requestUrl);

		// serviceid only tags the result log. A missing key shows up there as null.
		String serviceID= params.get("serviceid");
		String result = httpUtil.get(requestUrl, params);

		Log.d("ServerProcess", "getDataList.result:" + result);
		AppLogger.logDebug("ServerProcess", "getDataList.result["+serviceID+"]:" + result);
		List dataList = null;
		// 获取带有FieldMapping注解Json与实体类字段的映射关系
		Map fieldMapping = getFieldMappings(dataClass);

		// On a null or blank reply the method returns null and never calls the callback. A caller
		// waiting on acceptData therefore gets nothing for this mission.
		if (result != null && result.trim().length() != 0) {
			// parseArray receives ArrayList as the container type and dataClass as the element
			// type.
			dataList = (List) JsonMapper.getInstance().parseArray(result, ArrayList.class, dataClass, fieldMapping);

			if (callback != null) {
				callback.acceptData(missionId, dataList);
			}
		}

		return dataList;
	}

	/**
	 * 获取Method中标有Json中对应名称注解的映射关系
	 * 
	 * @param dataClass
	 *            数据类
	 * @return Map Json与实体类字段的映射关系
	 */
	public static Map<String, Method> getFieldMappings(Class<?> dataClass) {
		// Only methods declared on dataClass itself are scanned, so annotated inherited methods
		// are not mapped. Each method is keyed by its sourceFieldName, and when two share a name
		// the one met last wins.
		Method[] methods = dataClass.getDeclaredMethods();
		Map<String, Method> methodMapping = new ConcurrentHashMap<String, Method>();
		for (Method meth : methods) {
			if (meth.isAnnotationPresent(FieldMapping.class)) {
				methodMapping.put(meth.getAnnotation(FieldMapping.class).sourceFieldName(), meth);
			}
		}
		return methodMapping;
	}

	/**
	 * 向请求中添加sessionid
	 * 
	 * @param requestUrl
	 *            request url
	 */
	private static void appendSessionId(StringBuffer requestUrl) {
		// Changes the URL only when both the session ID and the phone number are present. It
		// inserts ;jsessionid=<id> before the first '?'. It then appends &sessionuid= with the
		// number Base64-encoded without line breaks and then URL-encoded. For example, path?x=1
		// becomes path;jsessionid=ABC?x=1&sessionuid=.... The URL must contain '?', because an
		// insert at index -1 throws.
		String jsessionid = AppSession.getInstance().getSessionId();
		String msisdnbase64 = PhoneNumberUtil.getInstance().getPhoneNumber();
		if (jsessionid != null && msisdnbase64 != null) {
			try {
				requestUrl.insert(requestUrl.indexOf("?"),
						";" + URLEncoder.encode("jsessionid", "UTF-8") + "=" + URLEncoder.encode(jsessionid, "UTF-8"));
				requestUrl.append("&").append(URLEncoder.encode("sessionuid", "UTF-8")).append("=")
						.append(URLEncoder.encode(Base64.encodeToString(msisdnbase64.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				android.util.Log.e("jane.doe", "appendSessionId exception:" + e.toString());
			}
		}
	}

	/**
	 * 从服务器请求JSON格式数据并在解析后存储为对象
	 * 
	 * @param missionID
	 *            流程编号
	 * @param cls
	 *            数据对象类
	 * @param params
	 *            请求参数
	 */
	public static Object getData(short missionID, Class<?> cls, Map<String, String> params, RequestCallback callback) {

		EncryptHttpUtil httpUtil = new EncryptHttpUtil();

		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(TrafficConfig.getBaseUrl());
		
		appendSessionId(requestUrl);
		
		// params must not be null, since serviceid is read from it before the request is sent.
		String serviceID= params.get("serviceid");
		String result = httpUtil.get(requestUrl, params);
		Log.d("ServerProcess", "getdata.result:" + result);
		
		AppLogger.logDebug("ServerProcess", "getData.result["+serviceID+"]:" + result);
		Map fieldMapping = getFieldMappings(cls);

		// The reply is parsed even when it is null or empty, and the callback runs with whatever
		// parseObject returns.
		Object data = JsonMapper.getInstance().parseObject(result, cls, fieldMapping);

		if (callback != null) {
			callback.acceptData(missionID, data);
		}

		return data;
	}

	/**
	 * 向服务器提交Post请求，解析返回序列化JSON结果为一个对象
	 * 
	 * @param missionID
	 *            业务流程编号
	 * @param cls
	 *            对象类类型
	 * @param params
	 *            请求参数
	 */
	public static Object postData(short missionID, Class<?> cls, Map<String, String> params, RequestCallback callback) {

		EncryptHttpUtil httpUtil = new EncryptHttpUtil();

		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(TrafficConfig.getBaseUrl());
		// 先记录地址，会话信息不写入日志
		Log.d("ServerProcess", "postdata requesturl:" + requestUrl.toString());
		AppLogger.logDebug("ServerProcess", "postdata requesturl:" + requestUrl.toString());
		appendSessionId(requestUrl);
		String serviceID = params.get("serviceid");
		// post takes the URL as a String, while the GET helpers pass the StringBuffer itself to
		// get.
		String result = httpUtil.post(requestUrl.toString(), params);

		Log.i("ServerProcess", "postdata.result:" + result);
		
		AppLogger.logDebug("ServerProcess", "postData.result["+serviceID+"]:" + result);

		Map fieldMapping = getFieldMappings(cls);
		
		// As in getData, parsing and the callback happen whatever the reply is.
		Object data = JsonMapper.getInstance().parseObject(result, cls, fieldMapping);

		if (callback != null) {
			
			callback.acceptData(missionID, data);
		}

		return data;
	}

	/**
	 * 向服务器提交Post请求，解析返回序列化JSON结果为一个list列表
	 * 
	 * @param missionID
	 *            业务流程编号
	 * @param cls
	 *            对象类类型
	 * @param params
	 *            请求参数
	 */
	public static List postDataList(short missionID, Class<?> cls, Map<String, String> params, RequestCallback callback) {

		EncryptHttpUtil httpUtil = new EncryptHttpUtil();

		StringBuffer requestUrl = new StringBuffer();
		requestUrl.append(TrafficConfig.getBaseUrl());
		// 先记录地址，会话信息不写入日志
		Log.d("ServerProcess", "postdataList url:" + requestUrl.toString());
		AppLogger.logDebug("ServerProcess", "postdataList url:" + requestUrl.toString());
		appendSessionId(requestUrl);
		String serviceID= params.get("serviceid");
		String result = httpUtil.post(requestUrl.toString(), params);

		Log.d("ServerProcess", "postdataList.result:" + result);
		
		AppLogger.logDebug("ServerProcess", "postdataList.result["+serviceID+"]:" + result);

		List dataList = null;
		// 获取带有FieldMapping注解Json与实体类字段的映射关系
		Map fieldMapping = getFieldMappings(cls);

		// Follows the same empty-reply rule as getDataList, with no parse and no callback.
		if (result != null && result.trim().length() != 0) {
			dataList = (List) JsonMapper.getInstance().parseArray(result, ArrayList.class, cls, fieldMapping);

			if (callback != null)
				callback.acceptData(missionID, dataList);

		}

		return dataList;
	}

}
