/*
 * Holds the state of one session: task status, app id, session type, error code and timeout. Both
 * constructors clear the error and raise the timeout to at least AOGConfig.recvTimeout.
 */
package com.talletia.aoe.info;

import android.content.Context;

public class AOGSession {
	public AOGSession(){
		// The field initializer has already set timeout to AOGConfig.sendTimeout, so this check
		// leaves the larger of the two values. For example, a send timeout of 10 and a receive
		// timeout of 30 give 30.
		if (timeout < AOGConfig.recvTimeout ) //default timeout
			timeout = AOGConfig.recvTimeout;	
    	error = 0;
	}
    /**
     * The Context is not used, so this constructor behaves the same as the no-argument one.
     */
    public AOGSession(Context cx){
		if (timeout < AOGConfig.recvTimeout ) //default timeout
			timeout = AOGConfig.recvTimeout;	
    	error = 0;
	}
   /**
	* session 任务状况: 发送状态
	*/		
    protected static final int AOGSession_STATUS_SENDING = 1001; //发送状态
	/**
	* session 任务状况: 接收状态
	*/		
    protected static final int AOGSession_STATUS_RECVING = 1002; //接收状态
	/**
	* session 任务状况: 空闲
	*/		
    protected static final int AOGSession_STATUS_IDLE    = 1003; //空闲
	
    /**
     * Sessions start idle. The other status codes are the sending and receiving constants above.
     */
    private int status = AOGSession_STATUS_IDLE;//默认AOGSession_STATUS_IDLE
    private String appid;// 应用ID
    private int type = 0; //会话类型，默认0
    private int error;//错误代码
    /**
     * Set before either constructor body runs. The constructor may then raise it.
     */
    private int timeout = AOGConfig.sendTimeout;	//默认timeout
    
	public String getAppid() {
		return appid;
	}	
	public int getError() {
		return error;
	}	
	public int getStatus() {
		return status;
	}	
	public int getTimeout() {
		return timeout;
	}	
	public int getType() {
		return type;
	}	
	public void setAppid(String appid) {
		this.appid = appid;
	}	
	public void setError(int error) {
		this.error = error;
	}	
	public void setStatus(int status) {
		this.status = status;
	}	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}	
	public void setType(int type) {
		this.type = type;
	}
}
