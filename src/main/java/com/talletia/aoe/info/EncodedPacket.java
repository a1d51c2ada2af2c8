/*
 * Holds an encoded frame; encodePost sets length to the buffer's full capacity, header included.
 */
package com.talletia.aoe.info;

import java.nio.ByteBuffer;

public class EncodedPacket {

	  public int length;
	  public ByteBuffer buffer;
	  
	  public void setLength(int len)
	  {
		  this.length = len;
	  }
	  
	  public void setBuffer(ByteBuffer buf)
	  {
		  this.buffer = buf;
	  }
	  
}
