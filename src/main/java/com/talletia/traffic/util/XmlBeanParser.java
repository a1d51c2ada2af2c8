/*
 * Maps the first XML element whose name equals the class's simple name onto a new instance of that
 * class. Each nested start tag inside it is a property name, and its text is the value. The object
 * is returned at that element's end tag, or at the end of the document. The result is null when no
 * such element appears or any exception occurs. The input stream is closed in every case.
 */
package com.talletia.traffic.util;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParser;

/**
 * 
 * XML解析成对象类
 */
public class XmlBeanParser {

	/**
	 * 解析xml文件到实体类对象中 
	 * 示例：
	 * <ProductPop>
	 * <ProdName>Name1</ProdName>
	 * <Price>100</Price>
	 * <Level>3</Level>
	 * <ProductPop>
	 * <ProductPop>
	 * <ProdName>Name2</ProdName>
	 * <Price>90</Price>
	 * <Level>3</Level>
	 * </ProductPop>
	 */
	public static Object parseXml(Class clz, InputStream inputStream) {
		Object object = null; 
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");
				/*
				 * Parse the xml file and get domain objects
				 */
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						String tag = parser.getName();
						// A repeated element name replaces the object with a fresh instance, and
						// parsing returns at the first matching end tag, so only one element is
						// mapped.
						if (tag.equals(clz.getSimpleName())) {
							object = clz.newInstance();
						}
						// Tags before the matching element are skipped because object is still
						// null. nextText reads the tag's text and moves to its end tag, so a
						// nested element inside a property throws and the whole result becomes
						// null.
						if (object != null && !tag.equals(clz.getSimpleName())) {
							String[] nameAndValue = { tag, parser.nextText() };
							setFieldValue(object, nameAndValue);
						}
						break;
					case XmlPullParser.END_TAG:
						tag = parser.getName();
						if (tag.equals(clz.getSimpleName())) {
							return object;
						}
						break;
					case XmlPullParser.TEXT:
						break;
					default:
						break;
					}
						eventType = parser.next();
					}
		} catch (Exception e) {
				e.printStackTrace();
				// Any failure gives null, for example a parse error or a class without an
				// accessible no-argument constructor.
				object = null;
		} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return object;
	}

	/**
	 * 每迭代一次，将值填充到对象中去
	 * 
	 * @param object
	 * @param nameAndValue
	 */
	private static void setFieldValue(Object object, String[] nameAndValue) {
		// getFields lists only public fields, so a tag is applied only if a public field has
		// exactly its name and a public String setter exists, e.g. tag "price" calls
		// setPrice("100"). A setter failure is printed and skipped.
		Field[] field = object.getClass().getFields();
		for (Field f : field) {
			if (f.getName().equals(nameAndValue[0])&&nameAndValue[1]!=null) {
				try {
					object.getClass().getMethod("set"+f.getName().substring(0,1).toUpperCase()+f.getName().substring(1),
							String.class).invoke(object, nameAndValue[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
