/*
 * Sends GET or POST requests to the configured base URL with session data added, using HttpUtil.
 * The JSON reply is mapped onto a bean class or a list of beans. Mapping relies on buildFieldMap,
 * which pairs JSON field names with the bean's FieldMapping-annotated methods. Each public request
 * method returns the parsed result and, when a callback is given, also passes it to acceptData
 * along with the request type. The list variants skip parsing and the callback on a null or blank
 * reply and return null. The single-object variants parse and call back whatever the reply.
 */
package com.talletia.traffic.network;

import android.util.Base64;
import android.util.Log;

import com.talletia.traffic.annotation.FieldMapping;
import com.talletia.traffic.bonus.HttpUtil;
import com.talletia.traffic.bonus.JsonMapper;
import com.talletia.traffic.bonus.LogUtil;
import com.talletia.traffic.bonus.SessionManager;
import com.talletia.traffic.bonus.TrafficConfig;
import com.talletia.traffic.bonus.PhoneNumberFormatter;
import com.talletia.traffic.component.delegate.RequestCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataRequestHelper {

	
	/**
	 * Every params entry is appended as &name=value, with each part URL-encoded. The base URL must
	 * therefore already contain a ?, which appendSessionId also depends on.
	 */
	public static List getDataList(short requestType,Class<?> classObj,Map<String,String> params,RequestCallback requestCallback){
		HttpUtil http = new HttpUtil();	
	     StringBuffer baseURL = new StringBuffer();
	     baseURL.append(TrafficConfig.getBaseUrl());
	     appendSessionId(baseURL);
		Iterator<String> destAttributeMapIterator = params.keySet().iterator();		
		while(destAttributeMapIterator.hasNext()){
			String destAttributeName = destAttributeMapIterator.next();
			String destAttributeValue = params.get(destAttributeName);
			baseURL.append("&").append(encodeParam(destAttributeName)).append("=").append(encodeParam(destAttributeValue));
		}
		Log.d("ServerProcess","getdatalist requesturl:"+baseURL.toString());
		String jsonResult = http.httpGet(baseURL.toString());
		Log.d("ServerProcess", "getDataList.result:" + jsonResult);		
		LogUtil.logDebug("ServerProcess", "getDataList.result:" + jsonResult);		
		
		Map methodMap = DataRequestHelper.buildFieldMap(classObj);
		
		List result = null;	
		if(jsonResult != null && jsonResult.trim().length() != 0){
			JsonMapper.initialize();
			// Parses into an ArrayList whose elements are classObj beans, filled through
			// methodMap.
			result =  (List)JsonMapper.parse(jsonResult,java.util.ArrayList.class, classObj,methodMap);
			if(requestCallback != null)
				requestCallback.acceptData(requestType, result);
		}
		return result;
	}
	//将接口返回的Field名映射到bean中带FieldMapping注解的方法
	public static Map<String,Method> buildFieldMap(Class<?> classObj){
		// getDeclaredMethods returns only methods declared on classObj itself, private ones
		// included, and none that are inherited. If two methods share a sourceFieldName, the later
		// one in this unspecified order wins.
		Method[] methods = classObj.getDeclaredMethods();
		Map<String,Method> methodMap = new ConcurrentHashMap<String,Method>();
		for(Method method:methods){
			if(method.isAnnotationPresent(FieldMapping.class)){
				FieldMapping methodAnnotation = method.getAnnotation(FieldMapping.class);
				String remoteFieldName = methodAnnotation.sourceFieldName();
				methodMap.put(remoteFieldName, method);
			}
		}
		return methodMap;
	}
	
	/**
	 * A null value comes back as null. UTF-8 is supported on every Java platform, so the fallback
	 * to the raw value does not occur in practice. URLEncoder turns spaces into +, so a b&c
	 * becomes a+b%26c.
	 */
	private static String encodeParam(String value){
		if(value == null)
			return null;
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
	/**
	 * Does nothing unless both a session id and a phone number exist. It then inserts
	 * ;jsessionid=<id> just before the ?, so the id becomes a path parameter. It also appends
	 * &sessionuid= followed by the phone number in Base64 with NO_WRAP, URL-encoded because Base64
	 * can contain +, / and =. For example, path?a=1 becomes path;jsessionid=X?a=1&sessionuid=….
	 */
	private static void appendSessionId(StringBuffer baseUrl){
		String sessionId = SessionManager.getInstance().getSessionId();
		String phoneNumber = PhoneNumberFormatter.getInstance().getValue();
		if(sessionId != null && phoneNumber != null){
			try {

				// Requires a ? in the base URL; without one, indexOf returns -1 and insert throws
				// StringIndexOutOfBoundsException.
				baseUrl.insert(baseUrl.indexOf("?"), ";"+ URLEncoder.encode("jsessionid","UTF-8") + "="
						+ URLEncoder.encode(sessionId,"UTF-8"));
				baseUrl.append("&");
				baseUrl.append(URLEncoder.encode("sessionuid","UTF-8")).append("=").append(URLEncoder.encode(Base64.encodeToString(phoneNumber.getBytes("UTF-8"), Base64.NO_WRAP),"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				Log.e("zhiwei.zhao", "appendSessionId exception:"+e.toString());
			}
		}
	}
	/**
	 * Builds the URL like getDataList but expects a single object. The reply goes to JsonMapper
	 * even when it is null or blank, and the callback gets whatever comes back.
	 */
	public static Object getData(short requestType,Class<?> classObj,Map<String,String> params,RequestCallback requestCallback){
		HttpUtil http = new HttpUtil();	
		 StringBuffer baseURL = new StringBuffer();
	     baseURL.append(TrafficConfig.getBaseUrl());    
	     appendSessionId(baseURL);
	     
		Iterator<String> destAttributeMapIterator = params.keySet().iterator();		
		while(destAttributeMapIterator.hasNext()){
			String destAttributeName = destAttributeMapIterator.next();
			String destAttributeValue = params.get(destAttributeName);
			baseURL.append("&").append(encodeParam(destAttributeName)).append("=").append(encodeParam(destAttributeValue));
		}
		 Log.d("ServerProcess","getdata requesturl:  "+baseURL.toString());
		String jsonResult = http.httpGet(baseURL.toString());
		Log.d("ServerProcess", "getdata.result:" + jsonResult);
		
		LogUtil.logDebug("ServerProcess", "getData.result:" + jsonResult);
		
		Map methodMap = DataRequestHelper.buildFieldMap(classObj);
		JsonMapper.initialize();
		Object result= JsonMapper.parse(jsonResult, classObj,methodMap);
		if (requestCallback != null)
			requestCallback.acceptData(requestType, result);
		return result;
	}
	/**
	 * Parameters go in the POST body through httpPost; only the session data is added to the URL.
	 */
	public static Object postData(short requestType,Class<?> classObj,Map<String,String> params,RequestCallback requestCallback){
		HttpUtil http = new HttpUtil();	
		 StringBuffer baseURL = new StringBuffer();

		 baseURL.append(TrafficConfig.getBaseUrl());	
    
	    appendSessionId(baseURL);
	    Log.d("ServerProcess","postdata requesturl:"+baseURL.toString());
		String jsonResult = http.httpPost(baseURL.toString(), params);		
		LogUtil.logDebug("trafficManagement","postData.result:" + jsonResult);
		Log.i("ServerProcess", "postdata.result:" + jsonResult);	
		Map methodMap = DataRequestHelper.buildFieldMap(classObj);
		JsonMapper.initialize();
		Object result= JsonMapper.parse(jsonResult, classObj, methodMap);
		if (requestCallback != null)
			requestCallback.acceptData(requestType, result);
		return  result;
	}
	
	/**
	 * Combines postData's POST body with getDataList's list parsing and its blank-reply check.
	 */
	public static List postDataList(short requestType,Class<?> classObj,Map<String,String> params,RequestCallback requestCallback){
		HttpUtil http = new HttpUtil();	
		 StringBuffer baseURL = new StringBuffer();

	     baseURL.append(TrafficConfig.getBaseUrl());
	     			 
	    appendSessionId(baseURL);
	    Log.d("ServerProcess","postdataList url:"+baseURL.toString());
		String jsonResult = http.httpPost(baseURL.toString(), params);
		Log.d("ServerProcess", "postdataList.result:" + jsonResult);	
		LogUtil.logDebug("ServerProcess", "postDataList.result:" + jsonResult);
		
		Map methodMap = DataRequestHelper.buildFieldMap(classObj);
		
		List result= null;
		if(jsonResult != null && jsonResult.trim().length() != 0){
			JsonMapper.initialize();
			result=(List)JsonMapper.parse(jsonResult, java.util.ArrayList.class, classObj, methodMap);
			if(requestCallback != null)
				requestCallback.acceptData(requestType, result);
		}
		
		return   result;
	}
	
}
