/*
 * Builds Java objects from org.json data by reflection. Callers pass a map from JSON key to setter
 * method, normally from getFieldMappings, which collects methods carrying a FieldMapping
 * annotation. convertJsonObject creates the target with its no-argument constructor and finds the
 * field behind each setter; injectField then reads the key in a way chosen by that field's type,
 * recursing into arrays, collections and nested objects with the nested type's own mappings.
 * setFieldValue converts the raw value by the type's simple name and invokes the setter. Failures
 * are logged and swallowed, so callers get null or a partly filled object instead of an exception.
 */
package com.talletia.traffic.util;

import android.util.Log;

import com.talletia.traffic.annotation.FieldMapping;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {
	private static JsonMapper instance = null;

	private JsonMapper() {
	}

	/**
	 * Creates the instance on the first call; it holds no state, since every mapping method is
	 * static.
	 */
	public static JsonMapper getInstance() {
		if (null == instance) {
			instance = new JsonMapper();
		}
		return instance;
	}

	/**
	 * Returns null for a null class, a null or empty string, or text that does not parse as a JSON
	 * object; otherwise whatever convertJsonObject builds.
	 */
	public static <T> T parseObject(String json, Class<T> clazz,
			Map<String, Method> map) {
		T result = null;
		if (clazz == null || json == null || json.length() == 0)
			return result;
		
		JSONObject obj = null;
		try {
			obj = new JSONObject(json);
		} catch (JSONException e) {
			Log.e("sam.taylor", "parseObject JSONException-->" + e.toString());
			return null;
		} catch (Exception e) {
			Log.e("sam.taylor", "parseObject Exception-->" + e.toString());
			return null;
		}
		if (isJsonNull(obj)) {
			obj = new JSONObject();
		}
		result = convertJsonObject(obj, clazz, map);
		return result;
	}

	/**
	 * A Map target gets every top-level key copied in and the setter map is ignored; any other
	 * target needs a non-null map. Each key runs in its own try, so a failing key leaves only that
	 * field unset.
	 */
	public static <T> T convertJsonObject(JSONObject obj, Class<T> clazz,
			Map<String, Method> map) {
		T result = null;
		if (clazz == null || isJsonNull(obj))
			return result;
		result = newInstanceOf(clazz);
		if (result == null)
			return result;
		if (isMapType(clazz)) {
			fillMap(result, obj);
		} else {
			Method[] methods = clazz.getDeclaredMethods();
			Field[] fields = clazz.getDeclaredFields();
			for (String fieldName : map.keySet()) {
				try {
					Method method = map.get(fieldName);
					Field field = findFieldForSetter(method, clazz);
					injectField(result, method, field, obj, fieldName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * Derives the field name from the setter: setUserName loses its first "set" to give UserName,
	 * then the first letter is lowered to give userName. Only fields declared on clazz itself are
	 * searched; with no match null is returned, injectField then throws on it, and
	 * convertJsonObject catches that.
	 */
	private static Field findFieldForSetter(Method method,
			Class<?> clazz) {
		String methodName = method.getName();
		String newName = methodName.replaceFirst("set", "");
		newName = newName.substring(0, 1).toLowerCase() + newName.substring(1);
		Field field = null;
		try {
			field = clazz.getDeclaredField(newName);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return field;
	}

	/**
	 * Unlike parseObject, unparsable text does not give null: the array stays null, is swapped for
	 * an empty array, and an empty collection comes back.
	 */
	public static <T> Collection<T> parseArray(String json, Class<?> collectionType, Class<T> clazz,
			Map<String, Method> map) {
		Collection<T> result = null;
		if (collectionType == null || clazz == null || json == null || json.length() == 0)
			return result;
		
		JSONArray array = null;
		try {
			array = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (isJsonNull(array)) {
			array = new JSONArray();
		}
		result = convertJsonArray(array, collectionType, clazz, map);
		return result;
	}

	/**
	 * collectionType must be a class newInstance can build. Every element is converted with the
	 * same setter map, and one that is not a JSON object is skipped, so [obj, 5, obj] yields two
	 * items.
	 */
	public static <T> Collection<T> convertJsonArray(JSONArray array,
			Class<?> collectionType, Class<T> clazz, Map<String, Method> map) {
		Collection<T> result = null;
		if (collectionType == null || clazz == null || isJsonNull(array))
			return result;
		result = (Collection<T>) newInstanceOf(collectionType);

		for (int i = 0; i < array.length(); ++i) {
			try {
				JSONObject obj = array.getJSONObject(i);
				T t = convertJsonObject(obj, clazz, map);
				result.add(t);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * typeName is the field type's simple name. Integer and int match exactly; the other numeric,
	 * boolean and list names ignore case, so "long" and "Long" both reach Long.parseLong and a
	 * JSON 42 becomes 42L. Unknown names pass the value through unchanged and are logged. A null
	 * value, or an empty string for a non-String type, leaves the field untouched, and so does any
	 * conversion error, which is only logged.
	 */
	public static void setFieldValue(Object o, Method method, String typeName, Object value) {
		try {
			if (null != value && !"".equals(value)) {
				if ("String".equals(typeName)) {
					method.invoke(o, value.toString());
				} else if ("Date".equals(typeName)) {
					// Text must match year-month-day then 24-hour hour:minute:second; anything
					// else throws ParseException, caught below.
					DateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
					Date date = format.parse(value.toString());
					method.invoke(o, date);
				} else if ("Integer".equals(typeName) || "int".equals(typeName)) {
					method.invoke(o, Integer.parseInt(value.toString()));
				} else if ("Long".equalsIgnoreCase(typeName)) {
					method.invoke(o, Long.parseLong(value.toString()));
				} else if ("Double".equalsIgnoreCase(typeName)) {
					method.invoke(o, Double.parseDouble(value.toString()));
				} else if ("Float".equalsIgnoreCase(typeName)) {
					method.invoke(o, Float.parseFloat(value.toString()));
				} else if ("Boolean".equalsIgnoreCase(typeName)) {
					// Any text other than true in any case gives false, so a JSON 1 sets false.
					method.invoke(o, Boolean.parseBoolean(value.toString()));
				} else if ("LinkedList".equalsIgnoreCase(typeName)) {
					method.invoke(o, (LinkedList<?>) value);
				} else if ("ArrayList".equalsIgnoreCase((typeName))) {
					method.invoke(o, (ArrayList<?>) value);
				} else {
					method.invoke(o, value);
					Log.e("test", ">>>>setFiedlValue -> not supper type:" + typeName);
				}
			} else if("".equals(value) && "String".equals(typeName)){
				method.invoke(o, value.toString());
			}
		} catch (Exception e) {
			Log.e("test", ">>>>>>>>>>set value error.", e);
		}
	}

	/**
	 * Branch order matters: arrays and collections are tested before simple types, and Date joins
	 * the simple branch because isBeanType would otherwise accept it. A missing key leaves the
	 * field as the constructor set it.
	 */
	private static void injectField(Object result, Method method, Field field,
			JSONObject obj, String fieldName) {

		String name = field.getName();
		Class<?> type = field.getType();
		try {
			if (isArrayType(type)) {
				Log.d("trafficManagement", "is array");
				Class<?> elementType = type.getComponentType();
				JSONArray array = obj.optJSONArray(fieldName);
				if (!isJsonNull(array)) {
					Object[] fieldValue = convertToArray(array, elementType,
							getFieldMappings(elementType));
					setFieldValue(result, method, type.getSimpleName(), fieldValue);
				}
			} else if (isCollectionType(type)) {
				Type generic = field.getGenericType();
				Class<?> elementType = null;
				// element type comes from the first generic argument, if declared
                if (generic instanceof ParameterizedType) {
                    Type[] actualArgs = ((ParameterizedType) generic).getActualTypeArguments();
                    if (actualArgs != null && actualArgs.length > 0) {
                        elementType = (Class<?>) actualArgs[0];
                    }
                }
				JSONArray array = obj.optJSONArray(fieldName);
				if (!isJsonNull(array)) {
					// A raw collection field leaves elementType null, getFieldMappings then throws
					// and the catch below leaves the field unset. The declared field type itself
					// is instantiated, so it needs a no-argument constructor.
					Collection<?> fieldValue = convertJsonArray(array, type,
							elementType, getFieldMappings(elementType));
					setFieldValue(result, method, type.getSimpleName(), fieldValue);
				}
			} else if (isSimpleType(type) || Date.class.isAssignableFrom(type)) {
				// opt gives null only for an absent key, so any present key is passed on whatever
				// its JSON type.
				Object fieldValue = obj.opt(fieldName);
				if (null != fieldValue) {
					setFieldValue(result, method, type.getSimpleName(), fieldValue);
				}
			} else if (isBeanType(type)) {
				// A Map-typed field also lands here, being neither simple, array nor collection,
				// and convertJsonObject fills it key by key.
				JSONObject fieldObj = obj.optJSONObject(fieldName);
				if (!isJsonNull(fieldObj)) {
					Object fieldValue = convertJsonObject(fieldObj, type,
							getFieldMappings(type));
					setFieldValue(result, method, type.getSimpleName(), fieldValue);
				}
			} else {
				Log.d("trafficManagement", "unknow type");
				throw new Exception("unknow type!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Values are stored exactly as org.json returns them: nested objects stay JSONObject and
	 * arrays stay JSONArray.
	 */
	private static void fillMap(Object result, JSONObject obj) {
		try {
			Iterator<String> it = obj.keys();
			Map<String, Object> map = (Map<String, Object>) result;
			while (it.hasNext()) {
				String key = it.next();
				map.put(key, obj.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static boolean isBooleanType(Class<?> clazz) {
		return clazz != null
				&& (Boolean.TYPE.isAssignableFrom(clazz) || Boolean.class
						.isAssignableFrom(clazz));
	}

	/**
	 * For a JSONObject argument the answer comes from JSONObject.NULL.equals; for anything else
	 * only a Java null counts, so a JSONArray is null only when the reference is.
	 */
	private static boolean isJsonNull(Object obj) {
		return obj instanceof JSONObject ? JSONObject.NULL.equals(obj) : obj == null;

	}

	/**
	 * The array gets clazz as its runtime component type and one slot per JSON element; a slot
	 * whose element is not a JSON object stays null, so [obj, 5, obj] gives length 3 with index 1
	 * null.
	 */
	public static <T> T[] convertToArray(JSONArray array, Class<T> clazz,
			Map<String, Method> map) {
		T[] result = null;
		if (clazz == null || isJsonNull(array))
			return result;
		int N = array.length();
		result = (T[]) Array.newInstance(clazz, N);
		for (int i = 0; i < N; ++i) {
			try {
				JSONObject obj = array.getJSONObject(i);
				T t = convertJsonObject(obj, clazz, map);
				result[i] = t;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Covers the six numeric primitives and every Number subclass; char counts as a string type
	 * instead.
	 */
	public static boolean isNumberType(Class<?> clazz) {
		return clazz != null
				&& (Byte.TYPE.isAssignableFrom(clazz)
						|| Short.TYPE.isAssignableFrom(clazz)
						|| Integer.TYPE.isAssignableFrom(clazz)
						|| Long.TYPE.isAssignableFrom(clazz)
						|| Float.TYPE.isAssignableFrom(clazz)
						|| Double.TYPE.isAssignableFrom(clazz) || Number.class
							.isAssignableFrom(clazz));
	}

	public static boolean isStringType(Class<?> clazz) {
		return clazz != null
				&& (String.class.isAssignableFrom(clazz)
						|| Character.TYPE.isAssignableFrom(clazz) || Character.class
							.isAssignableFrom(clazz));
	}

	public static boolean isArrayType(Class<?> clazz) {
		return clazz != null && clazz.isArray();
	}

	public static boolean isCollectionType(Class<?> clazz) {
		return clazz != null && Collection.class.isAssignableFrom(clazz);
	}

	public static boolean isMapType(Class<?> clazz) {
		return clazz != null && Map.class.isAssignableFrom(clazz);
	}

	/**
	 * Keys are the annotation's sourceFieldName, the JSON key; if two methods name the same key,
	 * whichever getDeclaredMethods lists later wins. Inherited methods are not included, and clazz
	 * must be non-null.
	 */
	public static Map<String, Method> getFieldMappings(Class<?> clazz) {
		Map<String, Method> result = null;
		Method[] methods = clazz.getDeclaredMethods();
		result = new ConcurrentHashMap<String, Method>();
		for (Method method : methods) {
			if (method.isAnnotationPresent(FieldMapping.class)) {
				result.put(method.getAnnotation(FieldMapping.class)
						.sourceFieldName(), method);
			}
		}
		return result;
	}

	/**
	 * Needs an accessible no-argument constructor; any failure is logged and null returned.
	 */
	private static <T> T newInstanceOf(Class<T> clazz) {
		T result = null;
		try {
			if (clazz != null)
				result = clazz.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static boolean isSimpleType(Class<?> clazz) {
		return isBooleanType(clazz) || isNumberType(clazz)
				|| isStringType(clazz);
	}

	/**
	 * Anything non-null that is not simple, array or collection qualifies, so Date, Map and plain
	 * classes all do.
	 */
	private static boolean isBeanType(Class<?> clazz) {
		return clazz != null && !isSimpleType(clazz) && !isArrayType(clazz)
				&& !isCollectionType(clazz);
	}
}
