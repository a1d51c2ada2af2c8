/*
 * Carries the arguments of one receive call: a text buffer, a maximum and the owning session. The
 * fields are public and also have accessors.
 */
package com.talletia.aoe.info;

public class RecvArgs{
	
	public   String 		buffer;
	public   int  			max;
	public   AOGSession 	session;

	public String getBuffer() {
		return buffer;
	}

	public int getMax() {
		return max;
	}

	public AOGSession getSession() {
		return session;
	}

	public void setBuffer(String buffer) {
		this.buffer = buffer;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setSession(AOGSession session) {
		this.session = session;
	}
	
}
