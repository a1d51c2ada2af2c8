/*
 * Groups the data for one send: an encoded buffer, the raw app data, a message sequence string, a
 * time in milliseconds, the owning session and a size. The fields are public, so the accessors are
 * optional.
 */
package com.talletia.aoe.info;

import java.nio.ByteBuffer;

public class SendArgs{
	public ByteBuffer buffer;
	public byte[] appdata;
	public String mseq;

	public long timemillis;

	public AOGSession session;
	/**
	 * Kept separately from the lengths of buffer and appdata. Nothing here keeps it in step with
	 * them.
	 */
	public int size;

	public byte[] getAppdata() {
		return appdata;
	}

	public ByteBuffer getBuffer() {
		return buffer;
	}


	public String getMseq() {
		return mseq;
	}

	public AOGSession getSession() {
		return session;
	}

	public int getSize() {
		return size;
	}

	public long getTimemillis() {
		return timemillis;
	}

	public void setAppdata(byte[] appdata) {
		this.appdata = appdata;
	}

	public void setBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public void setMseq(String mseq) {
		this.mseq = mseq;
	}

	public void setSession(AOGSession session) {
		this.session = session;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTimemillis(long timemillis) {
		this.timemillis = timemillis;
	}

}
