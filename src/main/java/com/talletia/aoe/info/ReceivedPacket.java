/*
 * Carries one received packet as raw bytes or as a ByteBuffer with a length, plus a name, label
 * and timestamp. Most fields are public and written directly, and finished starts false.
 */
package com.talletia.aoe.info;

import java.nio.ByteBuffer;

public class ReceivedPacket {
	private byte[] data;
	public ByteBuffer buffer;
	public int length;
	public String name;
	public String label;
	public long timestamp;
	public Boolean finished = false;
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
	
	public ByteBuffer getBuffer(){
		return buffer;
	}
	
	public String getLabel(){
		return label;
	}

	public byte[] getData() {
		return data;
	}
}
