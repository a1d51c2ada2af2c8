/*
 * Owns the client's UDP socket and treats each datagram as an 8-byte header followed by text.
 * receive blocks for one datagram. An 8-byte datagram is matched against the engine's pending
 * activation sequences. A longer one is acknowledged by echoing its header back to the sender.
 * Depending on AoeConfig.flag, its body is split into header-delimited messages and queued in a
 * static list, and the text is returned with the first header byte zeroed. sendData and receive
 * recreate the socket when it is null, and closeSocket releases it and resets engine flags.
 */
package com.talletia.aoe.net;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.util.Log;

import com.talletia.aoe.AoeConfig;
import com.talletia.aoe.AoeEngine;
import com.talletia.aoe.log.AoeLog;
import com.talletia.aoe.sdk.AOEService;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class UdpSocket {
	public static long lastRecvTime = 0L;

	/**
	 * Starts true, so the first matching acknowledgement announces that the network is available;
	 * handleAck then clears it so later acknowledgements stay silent.
	 */
	public static boolean netNotified = true;

	/**
	 * Delimiter that parseAopMsg searches for to find where each message's header ends. Its last
	 * two bytes alone mark the end of the Content-Length line.
	 */
	private static final byte[] headerEnd = { 13, 10, 13, 10 };
	private Context context = null;
	/**
	 * Static, so a recreated socket tries the last bound port first; createSocket and sendData
	 * both update it.
	 */
	private static int localPort = 56562;
	private final int unsetValue = -1;
	private final int defaultValue = 0;
	private AoeConfig config = null;

	private DatagramSocket socket = null;
	private DatagramPacket packet = null;
	private InetSocketAddress remoteAddress = null;
	private static LinkedList<String> pendingMessages = new LinkedList<String>();
	private Messenger messenger = null;

	byte[] headerBuf = new byte[8];
	private long lastActTime = 0L;

	public UdpSocket(Context context) {
		this.context = context;
		this.config = AoeConfig.getInstance(this.context);

		// A failure here is only logged and socket stays null; sendData or receive create a socket
		// later.
		try {
			this.remoteAddress = new InetSocketAddress(this.config.getAogIp(),
					this.config.getAogPort());
			this.socket = createSocket();
		} catch (Exception e) {
			String errorMessage = null;
			if (e != null) {
				errorMessage = e.getMessage();
				AoeLog.logError("AOEUDPSocket", errorMessage);
			}
			e.printStackTrace();
		}
	}

	// Like String.indexOf over bytes, treating ASCII letters case-insensitively.
	private static int indexOfBytes(byte[] sourceString, int sourceLength,
			byte[] targetString, int startIndex, int targetLength, int fromIndex) {
		if (fromIndex >= sourceLength) {
			return (targetLength == 0) ? sourceLength : -1;
		}
		if (fromIndex < 0) {
			fromIndex = 0;
		}
		if (targetLength == 0) {
			return fromIndex;
		}

		// startIndex lets the target be a tail of its array: parseAopMsg passes 2 with length 2 to
		// search for only the last two delimiter bytes.
		byte first = targetString[startIndex];
		int max = sourceLength - targetLength;

		// Finds a candidate first byte, then compares the remaining bytes; j reaches end only if
		// all of them matched. For example, searching for "Content-Length" in "content-length: 5"
		// returns 0.
		for (int i = fromIndex; i <= max; i++) {
			if (!(bytesMatch(sourceString[i], first))) {
				while ((++i <= max) && (!(bytesMatch(sourceString[i], first))))
					continue;
			}

			if (i <= max) {
				int j = i + 1;
				int end = j + targetLength - 1;
				for (int k = startIndex + 1; (j < end)
						&& (bytesMatch(sourceString[j], targetString[k])); ++k) {
					++j;
				}
				if (j == end) {
					return i;
				}
			}
		}

		return -1;
	}

	public static String pollMessage() {
		return (String) pendingMessages.poll();
	}

	public static String toHex(byte[] input) {
		String str = "";

		for (int i = 0; i < input.length; ++i) {
			String tmp = Integer.toHexString(input[i] & 0xFF);
			if (tmp.length() == 1) {
				tmp = "0" + tmp;
			}
			str = str + tmp;
		}

		return str.toUpperCase();
	}

	public static void addMessage(String message) {
		pendingMessages.addLast(message);
	}

	/**
	 * Bytes that are equal or differ by exactly 32, such as 97 and 65, count as a match.
	 */
	private static boolean bytesMatch(byte azero, byte azaTo) {
		int diff = Math.abs(azero - azaTo);
		return (((diff == 32) || (diff == 0)));
	}

	private byte[] parseAopMsg(ByteBuffer bb) {
		byte[] content = bb.array();

		// Walks the whole backing array, so the buffer must be filled exactly to its capacity,
		// which receive ensures.
		int totalLen = content.length;
		StringBuffer msgBuffer = new StringBuffer();
		byte[] bt = AoeConfig.contentLengthHeader;
		try {

			int startOff = 0;
			// Each pass frames one message starting at startOff and then advances by its full
			// length, lastLen. The loop stops at the first message that is incomplete or
			// malformed.
			for (int lastLen = 0; startOff < totalLen; startOff += lastLen) {
				int endOff = indexOfBytes(content, totalLen, headerEnd, 0,
						headerEnd.length, startOff);

				if (endOff == (-1)) {
					AoeLog.logInfo("AOEUDPSocket",
							"parseAOPMsg,can't find btDelims ");
					break;
				}
				lastLen = endOff - startOff + 4;

				// Content-Length is searched for only inside this header, because endOff is passed
				// as the source length.
				int lenStart = indexOfBytes(content, endOff, bt, 0, bt.length, startOff);

				if (lenStart > 0) {
					// Finds the end of the Content-Length line by searching for only the last two
					// delimiter bytes.
					int lenEnd = indexOfBytes(content, totalLen, headerEnd, 2,
							headerEnd.length - 2, lenStart + 2);
					if (lenEnd == (-1)) {
						break;
					}
					String len = new String(content, lenStart + bt.length, lenEnd
							- lenStart - bt.length);
					int intlen = Integer.parseInt(len.trim());
					// Example: a 40-byte header with Content-Length 10 needs 40 + 10 + 2 = 52
					// remaining bytes; with fewer, parsing stops. The long casts keep the sum from
					// overflowing. A non-numeric length throws, and the catch skips the position
					// update.
					if ((intlen < 0)
							|| ((long) lastLen + intlen + 2 > (long) totalLen - startOff)) {
						break;
					}
					lastLen += intlen + 2;
				}

				if (lastLen > totalLen - startOff)
					break;
				byte[] body = new byte[lastLen];

				System.arraycopy(content, startOff, body, 0, lastLen);

				msgBuffer.setLength(0);
				msgBuffer.append(new String(body, "UTF-8"));

				addMessage(msgBuffer.toString());
			}

			// Leaves the buffer positioned at the first unqueued byte. That is the start of the
			// message that stopped the loop, or the end of the data if every message was framed.
			bb.position(startOff);
		} catch (Exception e) {
			String errorMessage = null;
			if (e != null) {
				errorMessage = e.getMessage();

				AoeLog.logError("AOEUDPSocket", errorMessage);
			}
			e.printStackTrace();
		}
		return content;
	}

	// Binds to the first free port from the last used one upward, else to any free port.
	private DatagramSocket createSocket() {
		DatagramSocket datagramSocket = null;
		int i = localPort;
		while (i < 65535) {
			try {
				// Creating the socket unbound and then binding it lets a failed bind be closed
				// before the next port is tried.
				datagramSocket = new DatagramSocket(null);
				datagramSocket.bind(new InetSocketAddress(i));

				localPort = i;
				AoeLog.logInfo("AOEUDPSocket", "Find available Port:"
						+ localPort);
				break;
			} catch (Exception e) {
				AoeLog.logError("AOEUDPSocket", "Get datagramSocket by port "
						+ i + " exception： " + e);
				if (datagramSocket != null)
					datagramSocket.close();
				datagramSocket = null;
			}
			++i;
		}
		// Falls back to a system-chosen port when every port from localPort through 65534 has
		// failed; this can still return null.
		if (datagramSocket == null) {
			try {
				datagramSocket = new DatagramSocket();
				localPort = datagramSocket.getLocalPort();
				AoeLog.logInfo("AOEUDPSocket", "Available Port:" + localPort);
			} catch (SocketException e) {
				AoeLog.logError("AOEUDPSocket",
						"Get datagramSocket SocketException:" + e);
			}
		}
		return datagramSocket;
	}

	private void handleAck(byte[] urecv) {
		byte[] recvSeq = new byte[4];
		// Bytes 4 to 7 are compared, in hex form, against the engine's pending activation
		// sequences.
		System.arraycopy(urecv, 4, recvSeq, 0, 4);
		String seq = toHex(recvSeq);
		if (AoeEngine.actSeqs.contains(seq)) {
			// One match clears every pending sequence, not only the one that matched.
			AoeEngine.actSeqs.clear();
			if (netNotified) {
				AoeLog.logInfo("AOEUDPSocket", "recv ACT,Net available.");
				netNotified = false;
				AoeEngine.networkOk = true;
				Intent localIntent = AOEService.getInstance(
						AoeEngine.context).getServiceIntent();
				localIntent.setFlags(40);
				localIntent.putExtra("network", 1);
				AoeEngine.context.startService(localIntent);
			}
		}
	}

	private String mxpHeaderString(byte[] byteData) {
		String strMessage = null;
		int invalid_length = 7;
		if (byteData.length > invalid_length) {
			System.arraycopy(byteData, 0, this.headerBuf, 0, 8);
			strMessage = toHex(this.headerBuf);
		} else {
			strMessage = new String("mxp header error");
		}
		return strMessage;
	}

	private String describeAop(byte[] byteData) {
		StringBuffer strMessage = new StringBuffer();
		byte[] bHead = new byte[8];
		int min = 8;
		if (byteData.length > min) {
			System.arraycopy(byteData, 0, bHead, 0, 8);
			String txt = null;
			try {
				txt = new String(byteData, 8, byteData.length - 8, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				if (e != null) {
					String msg = e.getMessage();

					AoeLog.logError("AOEUDPSocket", msg);
				}
				e.printStackTrace();
			}
			strMessage.append(toHex(bHead)).append(txt);
		} else {
			strMessage.append(toHex(byteData));
		}
		return strMessage.toString();
	}

	public int closeSocket(boolean Flag) {
		int closeResult = 0;
		AoeLog.logInfo("AOEUDPSocket", "closeSocket,Flag."
				+ String.valueOf(Flag));
		// Resets the engine's protocol version on every close. When Flag is true, it also clears
		// pending and paused if pending was set; receive passes true after an exception.
		AoeEngine.protocolVersion = 203;
		if (Flag) {
			if (AoeEngine.pending) {
				AoeEngine.pending = false;
				AoeEngine.paused = false;
				AoeLog.logInfo("AOEUDPSocket",
						"colseUDPSocket() AOGEngine.aogIppushRunFlag:"
								+ AoeEngine.paused);
			}

		}

		try {
			if (this.socket != null) {
				this.socket.close();
				this.socket = null;
				AoeLog.logInfo("AOEUDPSocket", "Close udpsocket success.");
			}
		} catch (Exception localException) {
			String msg = null;
			if (localException != null) {
				msg = localException.getMessage();

				AoeLog.logError("AOEUDPSocket", msg);
			}
			localException.printStackTrace();

			closeResult = -1;
		}
		return closeResult;
	}

	public int sendData(byte[] data, int byteLength, String host, int port) {
		Log.i("AOEUDPSocket", "send data IN :" + host + " port:" + port);
		int sendResult = -1;
		if (byteLength > 0) {
			this.remoteAddress = new InetSocketAddress(host, port);
			this.packet = new DatagramPacket(data, byteLength,
					this.remoteAddress);

			int mxpAckLen = 8;
			if (byteLength == mxpAckLen) {
				AoeLog.logInfo("AOEUDPSocket", "send_mxp_Ack:"
						+ mxpHeaderString(data) + "|" + host);
			} else {
				AoeLog.logInfo("AOEUDPSocket", "send_Aop_Str:"
						+ describeAop(data));
			}
			try {
				if ((this.packet != null)) {
					if (this.socket == null) {
						// Recreates a closed socket on a system-chosen port and records that port
						// in localPort for receive.
						this.socket = new DatagramSocket();
					}
					localPort = this.socket.getLocalPort();
					this.socket.send(this.packet);
					sendResult = byteLength;
				}
			} catch (Exception localException) {
				String msg = null;
				
				if (localException != null) {
					msg = localException.getMessage();
					AoeLog.logError("AOEUDPSocket", msg);
				}
				localException.printStackTrace();
			}
		}

		return sendResult;
	}

	public String receive(int byteLength) {
		String sMessage = null;
		if (byteLength <= 0)
			return sMessage;
		byte[] byteData = new byte[byteLength];
		if (byteData == null) {
			byteData = null;
			return sMessage;
		}
		try {			
			DatagramPacket localDatagramPacket = new DatagramPacket(byteData,
					byteLength);
			if (this.socket == null) {
				this.socket = new DatagramSocket(localPort);
			}
			this.socket.receive(localDatagramPacket);
			String strAddress = localDatagramPacket.getAddress()
					.getHostAddress();
			int iPort = localDatagramPacket.getPort();
			byte[] remoteByteBuffer = localDatagramPacket.getData();

			int recvBuffSize = localDatagramPacket.getLength();
			byte[] mxpAck = new byte[8];
			// byteLength must be at least 8, or this copy throws and the catch below closes the
			// socket.
			System.arraycopy(remoteByteBuffer, 0, mxpAck, 0, 8);
						
			if (recvBuffSize == 8) {
				AoeLog.logInfo("AOEUDPSocket", "recv_mxp_Ack:" + toHex(mxpAck));
				handleAck(mxpAck);
			} else {
				AoeLog.logInfo("AOEUDPSocket", "recv_mxp_Aop:" + toHex(mxpAck));
				AoeLog.logDebug("AOEUDPSocket", "Receive AOP Data");
				AoeLog.logDebug("AOEUDPSocket", "Send MXP Ack: "
						+ toHex(mxpAck));
				// Each datagram longer than 8 bytes is acknowledged at once by sending its own
				// header back to the sender's address and port.
				sendData(mxpAck, 8, strAddress, iPort);
				
				recvBuffSize -= 8;
				// Decoding the body and encoding it again makes bbuf its UTF-8 form. Its length
				// can differ from the raw byte count when the raw bytes are not valid UTF-8.
				String sBody = new String(remoteByteBuffer, 8, recvBuffSize,
						"UTF-8");
				byte[] bbuf = sBody.getBytes("UTF-8");
				int byteLength_2 = bbuf.length;
				ByteBuffer bb = ByteBuffer.allocate(byteLength_2);
				bb.put(ByteBuffer.wrap(bbuf));
				// The returned copy has its first header byte set to 0; the acknowledgement
				// already sent used the unchanged header.
				mxpAck[0] = 0;
				ByteBuffer bbmxpAop = ByteBuffer.allocate(8 + byteLength_2);
				bbmxpAop.put(mxpAck);
				bbmxpAop.put(bbuf);
				AoeLog.logInfo("AOEUDPSocket",
						"recv_Aop_Str:" + strAddress + "|"
								+ mxpHeaderString(bbmxpAop.array()) + "|"
								+ byteLength_2);

				if (byteLength_2 > defaultValue) {
					// With flag 1, only bodies containing REGRSP are queued, and an SSLKEYRSP 200
					// reply marks the engine ready. With flag 0, every body is queued. Any other
					// flag value queues nothing.
					if (AoeConfig.flag == 1) {

						if (sBody.contains("REGRSP")) {
							parseAopMsg(bb);

						}
						if (sBody.contains("SSLKEYRSP 200"))
							AoeEngine.ready = true;
					} else if (AoeConfig.flag == defaultValue) {

						parseAopMsg(bb);
					}
					sMessage = new String(bbmxpAop.array(), "UTF-8");
				} else if (byteLength_2 == unsetValue) {
					AoeLog.logInfo("AOEUDPSocket",
							"byteLength is -1.Close Socket(false)");
					closeSocket(false);
				}
			}
		} catch (Exception e) {
			String msg = null;
			if(e != null) {
				msg = e.getMessage();
				AoeLog.logError("AOEUDPSocket", msg);
			}
			// Any failure, including a socket error while waiting, closes the socket with Flag
			// true and returns null.
			closeSocket(true);
			e.printStackTrace();
		}
		return sMessage;
	}
}
