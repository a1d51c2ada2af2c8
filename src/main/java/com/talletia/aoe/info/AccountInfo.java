/*
 * Holds one account's id, token, secret key, names, server address and a flag that starts at 0.
 * The fields are public, so they can be read directly as well as through the accessors, and
 * nickName and flag have no getter here. AOGPNotify.encodeNotify reads the id and token.
 */
package com.talletia.aoe.info;

public class AccountInfo {
	public String accountId;

	public String secretKey;

	public String token;

	public String nickName;
	
	public String userName;

	public String serverAddress;
	
	public int flag = 0;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	
	public String getServerAddress() {
		return this.serverAddress;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	
	public String getAccountId() {
		return accountId;
	}
	
	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
