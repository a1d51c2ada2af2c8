/*
 * Process-wide store of string settings in the private SharedPreferences file "aoeConfig", with
 * only get and put. The first getInstance call fixes the context and preferences; later calls
 * return that instance and ignore their argument.
 */
package com.talletia.aoe.tool;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class CommConfigXML extends Application {
	
	private static CommConfigXML self = null;
	private static Context context=null;
	private SharedPreferences.Editor editor=null; 
	private static SharedPreferences config=null;
	private static final String  xmlFileName = "aoeConfig";   //文件名称
	
	
	/**
	 * 获取单例实例
	 * @param con 上下文
	 * @return
	 */
	public  static  CommConfigXML getInstance(Context con){
		if(self == null){
			self = new CommConfigXML();				
			context =con;
			config=context.getSharedPreferences(xmlFileName, Context.MODE_PRIVATE);  
		}
	
		return self;		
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
		// commit() writes synchronously on the calling thread; its result is ignored.
		editor.commit();
	}

}
