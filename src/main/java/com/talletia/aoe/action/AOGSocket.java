/*
 * Keeps one TCP connection to a gateway and turns the bytes it receives into text messages held in
 * a static queue. openSocket connects, sendData writes raw bytes, and recvData reads a chunk, puts
 * any bytes left over from earlier reads in front of it, and passes the result to one of two
 * parsers. parseMsgFromAoi cuts plaintext frames: a header that ends in a blank line, plus a body
 * whose size comes from a length header. parseByteFromAoi handles frames after the key exchange
 * and DES-decrypts their payload. Both parsers add complete messages to the queue that
 * getAOPMessgeString drains, and put any incomplete tail back into oldBuf for the next read.
 */
package com.talletia.aoe.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.talletia.aoe.AoeOnlineService;
import com.talletia.aoe.info.AOGConfig;
import com.talletia.aoe.tool.AoeLog;
import com.talletia.aoe.tool.DES;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AOGSocket {
	private final int AOGERROR_FALSE = -1;
	private final int AOGERROR_OK = 0;

	/**
	 * Set to 1 once the stream is set up and back to 0 by colseSocket; while it is 1, openSocket
	 * does not reconnect.
	 */
	public int isOpen = 0;
	private int serverPort = 0;
	private String serverIp = null;
	private Socket socket = null;
	private DataInputStream dataIns = null;
	private DataOutputStream dataOps = null;

	private static final String TAG = "AOGSocket";
	/**
	 * Bytes 0 to 3 mark the blank line that ends a header; the parsers pass index 2 with length 2
	 * to search for a single CRLF.
	 */
	private static final byte btDelims[] = { '\r', '\n', '\r', '\n' };
	/**
	 * Holds bytes of an incomplete frame between reads. It stays in write mode between calls and
	 * is shared by every instance.
	 */
	private static ByteBuffer oldBuf = ByteBuffer.allocate(10240);
	/**
	 * FIFO of decoded messages, shared by every instance; the parsers add to it and
	 * getAOPMessgeString removes from it.
	 */
	private static LinkedList<String> AOPMessgeString = new LinkedList<String>();

	// An upper-case pattern byte also matches its lower-case form.
	private static boolean EqByteIgnore(byte want, byte got) {
		if (got > 65 && got < 90) {
			return want == got || want == (32 + got);
		} else {
			return want == got;
		}
	}

	/**
	 * Writes each byte as unsigned hex without zero padding, each followed by a space, so 0x0A
	 * gives "a ".
	 */
	public static String bytesToHexStr(byte[] byteenc) {
		if (byteenc == null) {
			return "";
		}
		StringBuffer tempstr = new StringBuffer(byteenc.length * 3);
		int i;
		for (i = 0; i < byteenc.length; i++) {
			tempstr.append(Integer.toHexString(byteenc[i] & 0XFF));
			tempstr.append(" ");
		}
		return tempstr.toString();
	}

	/**
	 * Returns the oldest queued message, or null when the queue is empty.
	 */
	public static String getAOPMessgeString() {
		return AOPMessgeString.poll();
	}

	// Searches data[dataIndex..dataLen) for the pattern slice; returns its start or -1.
	private static int indexOfBytes(byte data[], int dataLen,
			byte pattern[], int patternIndex, int patternLen, int dataIndex) {
		int pos = -1;
		if (dataIndex >= dataLen) {
			pos = (patternLen == 0) ? dataLen : -1;
		} else {
			int maxlen;
			if (dataIndex < 0) {
				dataIndex = 0;
			}
			if (patternLen == 0) {
				pos = dataIndex;
			} else {
				byte byte0 = pattern[patternIndex];
				int tolen = dataLen - patternLen;
				// The loop stops at dataLen - patternLen so that a match never runs past dataLen.
				// It first skips ahead to the next byte that equals the pattern's first byte, then
				// compares the rest of the pattern.
				for (pos = dataIndex; pos <= tolen; pos++) {
					if (!EqByteIgnore(data[pos], byte0)) {
						for (pos++; pos <= tolen; pos++) {
							if (EqByteIgnore(data[pos], byte0)) {
								break;
							}
						}
					}
					if (pos <= tolen) {
						maxlen = pos + patternLen;
						int i = pos + 1;
						for (int j = patternIndex + 1; i < maxlen; j++) {
							if (!EqByteIgnore(data[i], pattern[j])) {
								break;
							}
							i++;
						}

						if (i == maxlen) {
							return pos;
						}
					}
				}
				pos = -1;
			}
		}
		return pos;
	}

	/**
	 * Handles encrypted frames. Here a frame ends at the blank line, and its payload lies inside
	 * that header span at an offset computed from the length text. It always returns 0.
	 */
	private int parseByteFromAoi(ByteBuffer recvBuf) {
		byte bConLen[] = AOGConfig.bConLen;

		int consumed = 0;
		byte data[] = recvBuf.array();
		int recvLen = recvBuf.remaining();
		int as = 0;
		try {
			for (; as < recvLen; as += consumed) {
				int index = indexOfBytes(data, recvLen, btDelims, 0,
						btDelims.length, as);
				AoeLog.info(TAG, "parseByteFromAoi tmpIndex:" + index
						+ ",totallen:" + String.valueOf(recvLen));

				if (index == -1)
					break;
				// Frame length from as through the end of the blank line.
				consumed = index - as + btDelims.length;
				// The length header is only looked for before this frame's blank line, so a match
				// in a later frame is ignored.
				int clIndex = indexOfBytes(data, index, bConLen, 0,
						bConLen.length, as);
				String sContentLen = "";
				if (clIndex != -1) {
					// Finds the CRLF that ends the length text.
					int indexEnd = indexOfBytes(data, recvLen, btDelims, 2,
							btDelims.length - 2, clIndex + 2);
					if (indexEnd == -1)
						break;
					byte bContLen[] = new byte[indexEnd - clIndex
							- bConLen.length];
					System.arraycopy(data, (clIndex + bConLen.length),
							bContLen, 0, bContLen.length);
					sContentLen = new String(bContLen);
				}
				if (consumed > recvLen - as) {
					break;
				}
				byte tmp[] = new byte[consumed];
				System.arraycopy(data, as, tmp, 0, tmp.length);
				// If no length header was found, parsing "" throws, and the catch block skips this
				// frame.
				int contLen = Integer.parseInt(sContentLen.trim());
				// The offset grows with the raw length text: for example, " 16" (3 characters)
				// gives 3 + 24 = 27.
				int contOffset = sContentLen.length()+31-7;
				if (contLen < 0 || contOffset > tmp.length
						|| contLen > tmp.length - contOffset) {
					throw new IndexOutOfBoundsException("Content-Length " + contLen);
				}
				byte content[] = new byte[contLen];

				System.arraycopy(tmp,contOffset,content,0,content.length);

				SharedPreferences pf = AOGEngine.context.getSharedPreferences(
						"key", Context.MODE_PRIVATE);
				String key = pf.getString("KEY", "");

				// The key comes from the "KEY" entry of the "key" preferences.
				content = DES.decrypt(content, key.getBytes());
				String aopMessage;
				aopMessage = new String(content, "ISO-8859-1");

				setAOPMessgeString(aopMessage);
			}
			// as now points at the first frame that was not handled; everything from there to the
			// limit is kept for the next read.
			recvBuf.position(as);
			oldBuf.put(recvBuf);

		} catch (Exception e) {
			e.printStackTrace();
			// Moves past the frame that failed, without going beyond the data, so that only later
			// bytes are kept.
			recvBuf.position(Math.min(as + consumed, recvLen));
			oldBuf.put(recvBuf);
		}
		return 0;
	}

	/**
	 * Handles plaintext frames, for example a 40-byte header with a length of 10 gives consumed =
	 * 40 + 10 + 2 = 52. The whole frame, header included, is queued as text. The returned array is
	 * the buffer's backing array.
	 */
	private byte[] parseMsgFromAoi(ByteBuffer recvBuf) {
		int recvLen = recvBuf.remaining();
		byte data[] = recvBuf.array();
		byte bConLen[] = AOGConfig.bConLen;
		int i = 0;
		int consumed = 0;

		try {
			for (i = 0; i < recvLen; i += consumed) {
				int index = indexOfBytes(data, recvLen, btDelims, 0,
						btDelims.length, i);
				AoeLog.info(TAG, "parseMsgFromAoi tmpIndex:" + index
						+ ",totallen:" + String.valueOf(recvLen));

				if (index == -1)
					break;

				consumed = index - i + btDelims.length;
				int clIndex = indexOfBytes(data, index, bConLen, 0,
						bConLen.length, i);

				if (clIndex > 0) {
					int indexEnd = indexOfBytes(data, recvLen, btDelims, 2,
							btDelims.length - 2, clIndex + 2);
					if (indexEnd == -1) {
						break;
					}

					byte bContLen[] = new byte[indexEnd - clIndex
							- bConLen.length];
					System.arraycopy(data, (clIndex + bConLen.length),
							bContLen, 0, bContLen.length);
					String sContentLen = new String(bContLen);
					int contLen = Integer.parseInt(sContentLen.trim());
					consumed += contLen + 2;
				}
				if (consumed > recvLen - i) {
					break;
				}

				byte tmp[] = new byte[consumed];
				System.arraycopy(data, i, tmp, 0, tmp.length);
				String aopMessage = new String(tmp, "ISO-8859-1");
				setAOPMessgeString(aopMessage);
			}

			recvBuf.position(i);
			oldBuf.put(recvBuf);

		} catch (Exception e) {
			// When this fails, nothing is copied into oldBuf, so the bytes from this read are not
			// kept.
			e.printStackTrace();
		}

		return data;
	}

	public static void setAOPMessgeString(String message) {
		AOPMessgeString.addLast(message);
	}

	/**
	 * Always sets GLOBAL_STATE_FLAG to 3. The socket itself is only closed while isOpen is 1. It
	 * returns -1 only if close throws.
	 */
	public int colseSocket(boolean flag) {
		int flag2 = AOGERROR_OK;
		AoeLog.info(TAG, "closeSocket,Flag."+String.valueOf(flag));
		AOGEngine.GLOBAL_STATE_FLAG = 3;
		// The connection flags in AOGEngine are cleared only on a requested close while
		// netStateBySocket is set.
		if (flag && AOGEngine.netStateBySocket) {
			AOGEngine.netStateBySocket = false;
			AOGEngine.aogIppushRunFlag = false;
			AoeLog.info("reconn", "AOGEngine.aogIppushRunFlag:"
					+ AOGEngine.aogIppushRunFlag);
		}

		if (isOpen == 1) {
			isOpen = 0;
			try {
				if (socket != null) {
					AoeLog.info(TAG, "Close socket begin---------------------------------------------------");
					AoeLog.info(TAG, " socket:" + socket);
					socket.close();
					AoeLog.info(TAG, "Close socket end-----------------------------------------------------");
				}
			} catch (Exception e) {
				e.printStackTrace();
				flag2 = AOGERROR_FALSE;
			}
		}
		return flag2;
	}

	public String getServerIp() {
		return serverIp;
	}

	public int getServerPort() {
		return serverPort;
	}

	public int openSocket() {
		int flag = AOGERROR_OK;
		// An empty host or a port of 0 falls back to the gateway from AOGConfig.
		if (serverIp == null || serverIp.length() == 0 || serverPort == 0) {
			serverIp = AOGConfig.gatewayIp;
			serverPort = AOGConfig.gatewayPort;
		}

		if (isOpen == 0) {
			try {

				AoeLog.info(TAG, "openSocket,ApnName:"+AoeOnlineService.getApnName());
				AoeLog.info(TAG, "serverIp:"+serverIp +",port:"+serverPort +",isOpen:"+isOpen);
				socket = new java.net.Socket(serverIp, serverPort);

				// Linger with a timeout of 0 makes close drop unsent data and reset the connection
				// at once.
				socket.setSoLinger(true, 0);
				dataOps = new DataOutputStream(socket.getOutputStream());
				dataIns = new DataInputStream(socket.getInputStream());
				isOpen = 1;
			} catch (Exception e) {
				if (isOpen == 0 && socket != null) {
					try {
						socket.close();
					} catch (Exception ce) {
						ce.printStackTrace();
					}
				}
				// isOpen is still 0 at this point, so this call only updates the AOGEngine flags.
				colseSocket(true);
				flag = AOGERROR_FALSE;
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * Always returns null. Parsed messages are read with getAOPMessgeString instead.
	 */
	public String recvData(int byteLength) {
		if (isOpen == 1 && byteLength > 0 && dataIns != null) {
			try {
				// Turns the leftover bytes into readable form so they can be copied to the front
				// of the new buffer; new data is read in after them.
				oldBuf.flip();
				int oldBufPosition = oldBuf.remaining();
				byteLength += oldBuf.remaining();
				int bufPosition = oldBuf.limit();
				ByteBuffer allocate = ByteBuffer.allocate(byteLength);
				allocate.put(oldBuf);
				oldBuf.clear();
				int n = dataIns.read(allocate.array(), oldBufPosition,
						byteLength - oldBufPosition);
				if (n > 0) {
					String retmsg = null;

					if (AOGConfig.encrypt == 1) {
						// Decodes the whole array, including unfilled zero bytes, only to look for
						// the handshake markers. A chunk containing neither marker is neither
						// parsed nor kept.
						retmsg = new String(allocate.array(), "UTF-8");
						if (!AOGEngine.socktetLinkFlag) {
							if (retmsg.contains("REGRSP")) {
								allocate.limit(oldBufPosition + n);
								allocate.position(0);
								parseMsgFromAoi(allocate);
							}
							// Once the key reply arrives, later reads go through the decrypting
							// parser.
							if (retmsg.contains("SSLKEYRSP 200")) {
								AOGEngine.socktetLinkFlag = true;
							}
						} else {
							allocate.limit(oldBufPosition + n);
							allocate.position(0);
							parseByteFromAoi(allocate);
						}

					} else if (AOGConfig.encrypt == 0) {
						allocate.limit(oldBufPosition + n);
						allocate.position(0);
						parseMsgFromAoi(allocate);
					}

					AoeLog.info(TAG, "RecvData begin-------------------------------");
					AoeLog.debug(TAG, new String(allocate.array(), "UTF-8"));
					AoeLog.info(TAG, "RecvData end---------------------------------");
				} else if (n == -1) {
					AoeLog.info(TAG, "byteLength is -1.Close Socket(false)");
					AOGEngine.aogIppushRunFlag = true;
					socket.setSoLinger(true, 0);
					colseSocket(false);

				} else {
					// A read of 0 bytes restores oldBuf's position to its old limit, so the
					// leftover bytes are kept again.
					oldBuf.position(bufPosition);
				}
			} catch (Exception e) {
				colseSocket(true);
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * byteLength only guards the call; the whole of msg is written.
	 */
	public int sendData(byte[] msg, int byteLength) {

		if (byteLength > 0) {
			try {
				AoeLog.info(TAG, "sendData begin--- ---------------------------");
				AoeLog.debug(TAG, new String(msg, "UTF-8"));
				AoeLog.info(TAG, "sendData end---------------------------------");
				if (dataOps != null) {
					dataOps.write(msg, 0, msg.length);
					dataOps.flush();
					// size() counts every byte written to this stream since it was opened, not
					// just the bytes of this call.
					return dataOps.size();
				}
			} catch (Exception e) {
				colseSocket(true);
				e.printStackTrace();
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
}
