/*
 * Posts form parameters to the configured interface URL and, on the same thread, turns the
 * returned text into an instance of the given model through JsonMapper. JsonMapper is guided by a
 * map from source field names to the model's annotated methods, which buildFieldMap builds. The
 * parsed object goes to the optional callback with the request type and is also returned.
 */
package com.talletia.traffic.net;

import com.talletia.traffic.annotation.FieldMapping;
import com.talletia.traffic.component.delegate.RequestCallback;
import com.talletia.traffic.util.AppLogger;
import com.talletia.traffic.util.HttpPoster;
import com.talletia.traffic.util.JsonMapper;
import com.talletia.traffic.util.TrafficConfig;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InterfaceProcess {

	
	/**
	 * Posts the parameters to the interface url, maps the result onto the model
	 * and hands it to the callback.
	 */
	public static Object request(final short type, final Class<?> model,
			final Map<String, String> paramMap, final RequestCallback callback) {
		final String url = TrafficConfig.getInterfaceUrl();
		final HttpPoster t = new HttpPoster();
		// Appending "" turns a null URL into the text "null" rather than passing null.
		final String result = t.postData2(url + "", paramMap);
		AppLogger.logDebug("InterfaceProcess", "postDataList.result:" + result);
		Map<String, Method> fieldMap = buildFieldMap(model);
		Object obj = JsonMapper.getInstance().parseObject(result, model,
				fieldMap);
		// A null callback is allowed, and the parsed object is still returned.
		if (callback != null) {
			callback.acceptData(type, obj);
		}
		return obj;
	}
	
	/**
	 * Keys are each FieldMapping's sourceFieldName, taken only from methods declared on the model
	 * itself, not inherited ones. If two methods share a source name, the later one in
	 * getDeclaredMethods order replaces the earlier.
	 */
	public static Map<String, Method> buildFieldMap(final Class<?> model) {
		final Method[] methods = model.getDeclaredMethods();
		final Map<String, Method> methodMap = new ConcurrentHashMap<String, Method>();
		for (final Method m : methods) {
			if (m.isAnnotationPresent(FieldMapping.class)) {
				FieldMapping mapping = m.getAnnotation(FieldMapping.class);
				methodMap.put(mapping.sourceFieldName(), m);
			}
		}
		return methodMap;
	}

	
}
