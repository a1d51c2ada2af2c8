/*
 * Receives gateway datagrams on a fixed local UDP port, answers each datagram longer than 8 bytes
 * with an 8-byte ack, and splits the rest into header-delimited messages queued in a static list.
 * recvData drives the path: it strips the 8-byte prefix, sends the ack through sendData, then
 * routes the payload to parseMsgFromAoi (plain UTF-8 messages) or parseByteFromAoi (DES-decrypted
 * bodies) according to AOGConfig.encrypt and AOGEngine.socktetLinkFlag. Both parsers locate
 * message boundaries with indexOfBytes and queue results with setAOPMessgeString, and consumers
 * drain them with getAOPMessgeString. colseSocket and recvData also update shared AOGEngine flags.
 */
package com.talletia.aoe.action;

import android.util.Log;

import com.talletia.aoe.info.AOGConfig;
import com.talletia.aoe.tool.AoeLog;
import com.talletia.aoe.tool.DES;

import java.io.DataInputStream;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AOGUdpSocket {
	
	private static final String TAG = "AOGUdpSocket";
	private final int AOGERROR_FALSE = -1;
	private final int AOGERROR_OK = 0;
	/**
	 * Four-byte header terminator; the parsers also search for its last two bytes alone (offset 2)
	 * to find where the content-length value ends.
	 */
	private static final byte[] btDelims = { 0x0D, 0x0A, 0x0D, 0x0A };
	/**
	 * Shared by all instances; parseMsgFromAoi appends the unconsumed tail of each payload here,
	 * so its position only moves forward in this class.
	 */
	private static ByteBuffer oldBuf = ByteBuffer.allocate(65536 * 1);
	/**
	 * FIFO of parsed message strings: setAOPMessgeString appends at the tail and
	 * getAOPMessgeString removes from the head.
	 */
	private static LinkedList<String> AOPMessgeString = new LinkedList<String>();
	public int isOpen = 0;

	private int serverPort = 0;
	private String serverIp = null;
	/**
	 * Static, so every instance binds the same port; sendData overwrites it with the actual port
	 * of any socket it creates, and later rebinding in recvData reuses that port.
	 */
	private static int localport = 56562;
	private DatagramSocket udpsocket = null;
	private DataInputStream dataIns = null;
	private DatagramPacket sendPack = null;
	private InetSocketAddress address = null;

	public AOGUdpSocket() {
		// The fields are still null and 0 here, so the gateway address from AOGConfig is always
		// taken.
		if (this.serverIp == null || this.serverIp.length() == 0
				|| this.serverPort == 0) {
			this.serverIp = AOGConfig.gatewayIp;
			this.serverPort = AOGConfig.gatewayPort;
		}
		
		// A failure is only printed and can leave address or udpsocket null; recvData recreates a
		// null socket, while sendData returns -1 while address is null.
		try {
			this.address = new InetSocketAddress(this.serverIp, this.serverPort);
			this.udpsocket = new DatagramSocket(localport);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Two lowercase hex digits per byte with no separator, e.g. {0x80, 0x0A} gives "800a".
	 */
	public static String Bytes2HexString(byte[] b) {   
        String ret = "";   
        for (int i = 0; i < b.length; i++) {   
            String hex = Integer.toHexString(b[i] & 0xFF);   
            if (hex.length() == 1) {   
                hex = '0' + hex;   
            }   
            ret += hex;   
        }   
        return ret;   
    }
	
	/**
	 * Case-insensitive byte compare: 'A' (0x41) and 'a' (0x61) both become 0x61 after OR 0x20 and
	 * fall in a-z, so they match; '@' (0x40) and '`' (0x60) also become 0x60 but fail the letter
	 * test.
	 */
	private static boolean EqByteIgnore(byte b1, byte b2) {
		// 大写字母=小写字母+32
		int tmp = Math.abs(b1 - b2);
		int low = b1 | 0x20;
		if (tmp == 0 || (low == (b2 | 0x20) && low >= 'a' && low <= 'z')) {// 是否相等或者字母相差32
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * No zero padding and a trailing space, e.g. {0x0A, 0xFF} gives "a ff ".
	 */
	public static String bytesToHexStr(byte[] bytes) {

		if (bytes == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(bytes.length * 3);
		for (int i = 0; i < bytes.length; i++) {
			sb.append(Integer.toHexString((int) bytes[i] & 0xFF))
					.append(" ");
		}
		return sb.toString();
	}
	
	/**
	 * Returns null when the queue is empty.
	 */
	public static String getAOPMessgeString() {

		return AOPMessgeString.poll();
	}

	/**
	 * Case-insensitive search for patternChar[offset, offset+patternCharCount) within cbuf[0,
	 * cbufCount) from startPos, a negative start counting as 0; returns the first match index or
	 * -1, and an empty pattern returns the start position. Example: cbuf "xxAB", count 4, pattern
	 * "ab", start 0 gives lastSuffixPos 2; the scan skips to index 2, index 3 matches 'b', j
	 * reaches k = 4, so 2 is returned.
	 */
	private static int indexOfBytes(byte[] cbuf, final int cbufCount,
			byte[] patternChar, final int offset,
			final int patternCharCount, final int startPos) {
		if (startPos >= cbufCount) {
			if (patternCharCount != 0) {
				return -1;
			} else {
				return cbufCount;
			}
		} else {
			// Last index at which a full pattern still fits inside cbufCount.
			int lastSuffixPos = cbufCount - patternCharCount;
			int iPattern, j, k;
			// 以首字符为基准逐位匹配(不区分大小写)
			int searchIndex = (startPos < 0) ? 0 : startPos;
			if (patternCharCount == 0) {
				return searchIndex;
			}
			byte firstPatten = patternChar[offset]; // 首模式匹配字符
			while (searchIndex <= lastSuffixPos) {
				if (!EqByteIgnore(cbuf[searchIndex], firstPatten)) {
					searchIndex++;
					while ((searchIndex <= lastSuffixPos)
							&& !EqByteIgnore(cbuf[searchIndex],
									firstPatten)) {
						searchIndex++;
					}
				}
				// 后缀值 模式progressive match
				if (searchIndex <= lastSuffixPos) {
					iPattern = offset + 1;
					j = searchIndex + 1;
					// k is one past the candidate window, so j == k means every following pattern
					// byte matched.
					k = j + patternCharCount - 1;
					while ((j < k)
							&& EqByteIgnore(cbuf[j], patternChar[iPattern])) {
						j++;
						iPattern++;
					}
					if (j == k) {
						return searchIndex; // 完全匹配,返回匹配模式开始位置
					}
				}
				searchIndex++;
			}
			return -1;
		}
	}
	
	/**
	 * For each header terminator, messageLen covers the bytes up to and including the terminator;
	 * the content-length value is read, that many bytes are taken starting 24 + value-length bytes
	 * into the message, DES-decrypted with the "KEY" entry of the "key" preferences, decoded as
	 * ISO-8859-1 and queued. The result is always 0.
	 */
	private int parseByteFromAoi(ByteBuffer oldBuffer) {

		int bodyLen = 0;
		int messageLen = 0;
		int tempConLenByte = 0;
		int tmpnextIndex = 0;
		int tmpIndex;
		byte[] btConLen = AOGConfig.bConLen;
		byte[] bt = oldBuffer.array();
		// Equals the array length only because recvData passes a fresh wrap at position 0.
		int totalLen = oldBuffer.remaining();
		int nextMessage = 0;
		try {

			while (nextMessage < totalLen) {
				// 查找头结束
				tmpIndex = indexOfBytes(bt, totalLen, btDelims, 0,
						btDelims.length, nextMessage);
				AoeLog.info(TAG, "parseByteFromAoi tmpIndex:" + tmpIndex
						+ ",totallen:" + String.valueOf(totalLen));
				if (tmpIndex == -1) {
					break;
				} else {

					// E.g. a header starting at 0 with the terminator at 40 gives messageLen 44.
					messageLen = (tmpIndex - nextMessage) + 4;

					String strContentLenth = "";

					// 判断content-length的类型:Content-Length或content-length
					// 不区分大小写

					tempConLenByte = indexOfBytes(bt, tmpIndex, btConLen,
							0, btConLen.length, nextMessage);

					if (tempConLenByte != -1) {

						tmpnextIndex = indexOfBytes(bt, totalLen, btDelims, 2,
								btDelims.length - 2, tempConLenByte + 2);
						if (tmpnextIndex == -1){
							break;
						}else{
							strContentLenth = new String(bt, tempConLenByte+btConLen.length, tmpnextIndex
									- tempConLenByte -btConLen.length);
										
						}
					
					}

					if (messageLen <= (totalLen - nextMessage)) {
						// show the messages
						byte[] byMessage = new byte[messageLen];
						System.arraycopy(bt, nextMessage, byMessage, 0,
								messageLen);
						nextMessage = nextMessage + messageLen;
						int contentLenPart = 0;
						contentLenPart = strContentLenth.length();

						// With no field found the string is empty, parseInt throws, and the catch
						// skips the position update.
						bodyLen = Integer.parseInt(strContentLenth.trim());
						// Body must fit after the first 24 + contentLenPart bytes; e.g. messageLen
						// 44 with a 3-digit value allows at most 17 bytes.
						if (bodyLen < 0
								|| bodyLen > byMessage.length - 24 - contentLenPart) {
							break;
						}
						// 解析消息体
						byte[] byDecrypt = new byte[bodyLen];
						System.arraycopy(byMessage,  24+contentLenPart, byDecrypt, 0,
								bodyLen);

						byMessage = DES.decrypt(byDecrypt, AOGEngine.context.getSharedPreferences(
								"key", 0).getString("KEY", "").getBytes());
						String cc = new String(byMessage, "ISO-8859-1");

						setAOPMessgeString(cc);
					}else{
						break;
					}

				}

			}

			// Marks the first byte not consumed as a message.
			oldBuffer.position(nextMessage);
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}

	

	//无编码解析aoi侧送来的
	private byte[] parseMsgFromAoi(ByteBuffer oldBuffer) {

		
		// Unlike parseByteFromAoi, a message here spans header, content-length body and two
		// further bytes, and the whole message, header included, is queued as UTF-8 text; the
		// backing array is returned.
		int messageLen = 0;
		int tempConLenByte = 0;
		int contentLengthByte;
		int tmpnextIndex = 0;
		int tmpIndex = 0;
		byte[] bt = oldBuffer.array();
		// recvData allocates this buffer exactly to the payload size, so the array length equals
		// the data length whatever the buffer position is.
		int totalLen = bt.length;
		int nextMessage = 0;
		StringBuffer sb = new StringBuffer();
		byte[] btConLen = AOGConfig.bConLen;
		
		try{
			while (nextMessage < totalLen) {
				// 查找头结束
				tmpIndex = indexOfBytes(bt, totalLen, btDelims, 0,
						btDelims.length, nextMessage);
				AoeLog.info(TAG, "parseMsgFromAoi tmpIndex:" + tmpIndex
						+ ",totallen:" + String.valueOf(totalLen));
				if (tmpIndex == -1) {
					break;
				} else {

					messageLen = (tmpIndex - nextMessage) + 4;

					String strContentLenth = "";

					// 判断content-length的类型:Content-Length或content-length
					// 不区分大小写

					tempConLenByte = indexOfBytes(bt, tmpIndex, btConLen,
							0, btConLen.length, nextMessage);
					contentLengthByte = tempConLenByte;

	
					// A field found at offset 0 counts as absent, so such a message ends at its
					// header terminator.
					if (contentLengthByte > 0) {
						tmpnextIndex = indexOfBytes(bt, totalLen, btDelims, 2,
								btDelims.length - 2, tempConLenByte + 2);
						if (tmpnextIndex == -1){
							break;
						}else{
									strContentLenth = new String(bt, tempConLenByte+btConLen.length, tmpnextIndex
									- tempConLenByte-btConLen.length);
							int contentLength = Integer.parseInt(strContentLenth.trim());
							if (contentLength < 0 || contentLength > totalLen) {
								break;
							}
							// E.g. a 44-byte header with content length 10 gives a 56-byte
							// message.
							messageLen = messageLen + contentLength + 2;
						}
					}

					if (messageLen <= (totalLen - nextMessage)) {
						// show the messages
						byte[] byMessage = new byte[messageLen];
						System.arraycopy(bt, nextMessage, byMessage, 0,
								messageLen);
						//处理AOI送来的消息
						sb.setLength(0);
						sb.append(new String(byMessage, "UTF-8"));
						
						setAOPMessgeString(sb.toString());
						
						nextMessage = nextMessage + messageLen;
					}else{
						break;
					}

				}

			}
			//if not all send,renew the position and consider data.
			oldBuffer.position(nextMessage);
			// Copies bytes from nextMessage to the limit, the unparsed tail, into the shared
			// oldBuf.
			oldBuf.put(oldBuffer);
			return bt;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return bt;

	}
	
	public static void setAOPMessgeString(String aOPMessgeString) {

		AOPMessgeString.addLast(aOPMessgeString);

	}

	/**
	 * Always sets GLOBAL_STATE_FLAG to 3; only with flag true and a live socket state are both
	 * link flags cleared. Nulling udpsocket makes recvData rebind on its next call. Returns 0, or
	 * -1 if close throws.
	 */
	public int colseSocket(boolean flag) {
		int isSuccess = 0;
		AoeLog.info(TAG, "closeSocket,Flag." + String.valueOf(flag));
		AOGEngine.GLOBAL_STATE_FLAG = 3;
		if (flag && AOGEngine.netStateBySocket) {
			AOGEngine.netStateBySocket = false;
			AOGEngine.aogIppushRunFlag = false;
			AoeLog.info("reconn", "AOGEngine.aogIppushRunFlag:"
					+ AOGEngine.aogIppushRunFlag);
		}
		try {
			if (this.udpsocket != null) {
				AoeLog.info(TAG,
						"Close udp socket begin---------------------------------------------------");
				AoeLog.info(TAG, " udp socket:" + this.udpsocket);
				this.udpsocket.close();
				this.udpsocket = null;
				AoeLog.info(TAG,
						"Close socket end-----------------------------------------------------");
			}
		} catch (Exception e) {
			isSuccess = -1;
			e.printStackTrace();
		}

		return isSuccess;
	}

	public String getServerIp() {
		return serverIp;
	}

	public int getServerPort() {
		return this.serverPort;
	}

	public DatagramSocket getUdpsocket() {
		return udpsocket;
	}

	/**
	 * Blocks until one datagram arrives and always returns null; results reach callers only
	 * through the message queue. Datagrams longer than byteLength are cut to it, and those of 8
	 * bytes or fewer are neither acked nor parsed.
	 */
	public String recvData(int byteLength) {
		if (byteLength > 0) {
			byte[] buf = new byte[byteLength];
			if (buf != null) {
				try {
					DatagramPacket pack = new DatagramPacket(buf, byteLength);
					if (this.udpsocket == null) {
						this.udpsocket = new DatagramSocket(localport);

						Log.e("TEST", "udpsocket is null, renew it");
					}
					this.udpsocket.receive(pack);
					String remoteIP = pack.getAddress().getHostAddress();

					byte[] source = pack.getData();
					
					int byteLen = pack.getLength();
					if (byteLen > 8) {
						// receive data over, need send ack every time
						byte[] ackData = new byte[8];
						System.arraycopy(source, 0, ackData, 0, 8);

						Log.i(TAG, "Need send udp ack to AOI");
						// set the first byte to 0x80, means ack
						ackData[0] = (byte) 0x80;

						ackData[1] = 0;
						ackData[2] = 0;
						ackData[3] = 0;
						
						Log.i(TAG, "Send Ack: " + Bytes2HexString(ackData));
						// send ack to aoi
						sendData(ackData, 8);
						
						byteLen -= 8;

						// Decoding then re-encoding as UTF-8 can change invalid bytes and the
						// length, which is why the encrypted branch copies raw bytes from source
						// instead.
						String bb = new String(source, 8, byteLen, "UTF-8");

						byte[] bt = bb.getBytes("UTF-8");
						int strLen = bt.length;

						ByteBuffer oldBuf02 = ByteBuffer.allocate(strLen);
						oldBuf02.put(ByteBuffer.wrap(bt));
						
						// clear the ack flag for the logged copy
						ackData[0] = 0;
						
						// Used only for the log: the prefix with byte 0 cleared, followed by the
						// payload.
						ByteBuffer sendBuf = ByteBuffer.allocate(strLen + ackData.length);
						sendBuf.put(ackData);
						sendBuf.put(bt);

						if (strLen > 0) {

							// In encrypted mode a REGRSP payload is parsed as plain text, a
							// "SSLKEYRSP 200" reply sets socktetLinkFlag, and only after that flag
							// is set do other payloads go to the decrypting parser; before it they
							// are only logged.
							if (AOGConfig.encrypt == 1) {
								String oldStr = new String(oldBuf02.array(), "UTF-8");
								
								if (bb.contains("REGRSP")) {

									parseMsgFromAoi(oldBuf02);

								} else if (bb.contains("SSLKEYRSP 200")) {

									AOGEngine.socktetLinkFlag = true;

								} else if (AOGEngine.socktetLinkFlag) {
									byte[] raw = new byte[byteLen];
									System.arraycopy(source, 8, raw, 0, byteLen);
									parseByteFromAoi(ByteBuffer.wrap(raw));
								}

							} else if (AOGConfig.encrypt == 0) {
								parseMsgFromAoi(oldBuf02);
							}

							AoeLog.info(TAG, "RecvData begin:-------" + remoteIP
									+ "--------------------------");
							AoeLog.info(TAG, showByteData2(sendBuf.array()));
							AoeLog.info(TAG, "RecvData end------------------------------------------------------");
						} else if (strLen == -1) {
							AoeLog.info(TAG, "byteLength is -1.Close Socket(false)");
							AOGEngine.aogIppushRunFlag = true;
							colseSocket(false);
						}
					}
				} catch (Exception e) {
					// Any failure, including a receive on a closed socket, closes with flag true
					// and clears the link flags.
					colseSocket(true);
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Rebuilds the destination from AOGConfig on every call, so changed gateway settings take
	 * effect, but it still requires a non-null address from the constructor. Returns byteCount on
	 * send, otherwise -1.
	 */
	public int sendData(byte[] sData, int byteCount) {
		if (byteCount > 0) {
			if (this.address != null) {
				try {
					this.address = new InetSocketAddress(AOGConfig.gatewayIp,
							AOGConfig.gatewayPort);
					this.sendPack = new DatagramPacket(sData, byteCount,
							this.address);
				} catch (SocketException e1) {
					e1.printStackTrace();
				}
				try {
					AoeLog.info(TAG, "sendData begin:-------"
							+ this.address.getAddress().getHostAddress()
							+ "---------------");
					AoeLog.info(TAG, showByteData2(sData));
					AoeLog.info(TAG, "sendData end---------------------------------------------------------");
					if (this.sendPack != null) {
						if (this.udpsocket == null) {
							// Binds an ephemeral port; recording it in localport lets later
							// recvData rebinding listen where replies arrive.
							this.udpsocket = new DatagramSocket();
						}
						Log.e("TEST", "udp send local port: " + udpsocket.getLocalPort());
						
						localport = this.udpsocket.getLocalPort();
						this.udpsocket.send(this.sendPack);
						
						return byteCount;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return -1;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}
	
	/**
	 * Returns the bytes as UTF-8 text, or null if the charset is unsupported.
	 */
	public String showByteData(byte[] sData){
		String str = null;
		try {
			str = new String(sData, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		int byteCount = sData.length;
		return str;
	}
	
	/**
	 * Shows the first 8 bytes as hex followed by the rest as UTF-8 text, e.g. 10 bytes give 16 hex
	 * digits plus 2 text bytes; 8 bytes or fewer are all shown as hex.
	 */
	public String showByteData2(byte[] sData){
		StringBuffer stringBuffer = new StringBuffer(); 
		
		byte[] ackByte = new byte[8];
		int byteCount = sData.length;
		String body = null;
		if (byteCount > 8) {
			
			System.arraycopy(sData, 0, ackByte, 0, 8);
			try {
				body = new String(sData, 8, byteCount-8, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			stringBuffer.append(Bytes2HexString(ackByte)).append(body);
			
			Log.i("showByteData", "string len: " + body.length()
						+ " ,byte[] len:" + byteCount);
		}else{
			stringBuffer.append(Bytes2HexString(sData));
		}
		
		return stringBuffer.toString();
	}
}
