/*
 * Holds the current access token and session id in a lazily created singleton with plain
 * accessors. ActivityStack sets both to null on logout and exit.
 */
package com.talletia.traffic.util;

/**
 * 会话管理
 *
 */
public class AppSession 
{
	private  String accessToken;
	private String sessionId;
	private static AppSession instance;
	
	
	public static synchronized AppSession getInstance()
	{
		if (instance == null) {
			instance = new AppSession();
		}
		return instance;
	}

	public String getAccessToken() 
	{
		return accessToken;
	}

	public void setAccessToken(String accessToken) 
	{
		this.accessToken = accessToken;
	}

	public String getSessionId() 
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}
	

}
