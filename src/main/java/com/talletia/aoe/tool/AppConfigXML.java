/*
 * Process-wide store of string values kept in the private SharedPreferences file "aoeAppInfo",
 * reached through getInstance(Context). The first getInstance call saves its context and opens the
 * preferences; later calls return the same object and ignore their argument, so the instance
 * methods depend on getInstance having run. converObj2String flattens an app record into
 * "packagePath,isRegisted" text.
 */
package com.talletia.aoe.tool;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.talletia.aoe.info.AOGAppInfo;

import java.util.HashMap;
import java.util.Map;

public class AppConfigXML extends Application {
	
	private static AppConfigXML self = null;
	private static Context context=null;
	private SharedPreferences.Editor editor=null; 
	private static SharedPreferences config=null;
	private static final String  xmlFileName = "aoeAppInfo";   //文件名称
	
	
	/**
	 * 获取单例实例
	 * @param con 上下文
	 * @return
	 */
	public static  AppConfigXML getInstance(Context con){
		if(self == null){
			self = new AppConfigXML();				
			context =con;
			config=context.getSharedPreferences(xmlFileName, Context.MODE_PRIVATE);  
		}
	
		return self;		
	}
	


	public static String converObj2String(AOGAppInfo app){
		StringBuffer strApp = new StringBuffer();
		
		// A record with path "/data/a.apk" and flag true gives "/data/a.apk,true"; a null part is
		// written as "null".
		strApp.append(app.getPackagePath()).append(",").append(String.valueOf(app.getIsRegisted()));
		
		
		return strApp.toString();
	}
	
	/**
	 * 根据键名获取键值
	 * @param name 键名
	 * @return 键值
	 */
	public String getValueByName(String name,String def){
		
		return config.getString(name, def); 
	}
	
	/**
	 * 设置键值对
	 * @param name 键名
	 * @param value 键值
	 */
	public void setValueByName(String name,String value){
		editor =config.edit();
		editor.putString(name, value); 
		// commit() writes synchronously on the calling thread; its success result is ignored.
		editor.commit();
	}
	
	
	/**
	 * 根据键名删除键值对
	 * @param name 键名
	 */
	public void delValueByName(String name){
		editor =config.edit();
		editor.remove(name);    
		editor.commit();
	}
	
	/**
	 * 获取所有键值对
	 * @return Map<String,?>
	 */
	public Map<String, ?>  getAllAppMap(){
		Map<String,?> map = new HashMap<String,Object>();
		// The empty HashMap is replaced at once; callers get the map from getAll() and should
		// treat it as read-only.
		map = config.getAll();
		return map;
	}
}
