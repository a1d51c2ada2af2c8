/*
 * Keeps one shared registry that maps integer IDs to sessions. getInstance creates it on first
 * use, and the constructor seeds ID 1111. New sessions get the lowest free ID at or above the map
 * size plus one, and unSession frees an ID for reuse.
 */
package com.talletia.aoe.info;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AOGSessionManager {
	private static AOGSessionManager sessionManager;
	
	private Map<Integer,AOGSession> sessionMap=new HashMap<Integer,AOGSession>()	;

	public AOGSessionManager(){
		sessionMap.put(1111, new AOGSession());
	}
	//创建单例 
	public static AOGSessionManager getInstance(){
		 if( sessionManager == null){
			 sessionManager=new AOGSessionManager();
		 }
		return sessionManager;
	}
	//根据ID和任务类型以及上下文创建会话，返回会话ID  
	public int getSession(String appid,int type,Context cx){
		int sessionid;
		// Starting from size + 1 and skipping keys already in use gives an unused ID. For example,
		// with only 1111 present the size is 1, so the ID is 2. With {1111, 2} the next ID is 3.
		// After removing 2, the map {1111, 3} has size 2, so 3 is skipped and 4 is returned.
		sessionid=sessionMap.size()+1;
		//跳过仍在使用的会话ID
		while (sessionMap.containsKey(sessionid))
			sessionid++;
		
		AOGSession session =new AOGSession(cx);
		session.setAppid(appid);
		session.setType(type);
		
	    sessionMap.put(sessionid, session);
		return sessionid;
	}
	//获取会话对象 
	public AOGSession getSession(int sessionid){
		// Returns null for an ID that was never created or has been removed.
		return sessionMap.get(sessionid);
	}
	//清除会话对象
	public void unSession(int sessionid){
		sessionMap.remove(sessionid);
	}
	
	
}
