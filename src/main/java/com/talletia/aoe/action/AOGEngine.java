/*
 * Runs the client side of a push gateway protocol inside an Android service. It builds register,
 * unregister, activate, post, push-state and notify frames, queues them, and sends them over
 * either a UDP link or a TCP/TLS link, chosen by isUDPSocket. Outgoing frames go into sendQueue2
 * or sendQueue and are drained by startSend; a frame that carries a session then waits in a
 * timeout queue until a reply with the same message sequence removes it. Replies arrive through
 * onRecvNetData, which dispatches them on protocol type in onRecvRun2 (UDP) or onRecvRun (TCP) and
 * turns them into Messenger messages for client apps. Queues, sequence maps, the link state flag
 * and the timers are static, so every instance shares them. create needs context to be set first,
 * for example through getInstance, because it reads preferences and device data.
 */
package com.talletia.aoe.action;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.talletia.aoe.AoeOnlineService;
import com.talletia.aoe.ConstantParameter;
import com.talletia.aoe.NetworkSwitcher;
import com.talletia.aoe.impl.AOGIpPush;
import com.talletia.aoe.impl.ReceiveTimeOutCheck;
import com.talletia.aoe.impl.SendTimeOutCheck;
import com.talletia.aoe.info.AOGActivate;
import com.talletia.aoe.info.AOGAppInfo;
import com.talletia.aoe.info.AOGConfig;
import com.talletia.aoe.info.AOGDevice;
import com.talletia.aoe.info.AOGPNotify;
import com.talletia.aoe.info.AOGPost;
import com.talletia.aoe.info.AOGProtocol;
import com.talletia.aoe.info.AOGProtocolData;
import com.talletia.aoe.info.AOGPushState;
import com.talletia.aoe.info.AOGRegister;
import com.talletia.aoe.info.AOGSMS;
import com.talletia.aoe.info.AOGSession;
import com.talletia.aoe.info.SendArgs;
import com.talletia.aoe.tool.AOEUtils;
import com.talletia.aoe.tool.AoeLog;
import com.talletia.aoe.tool.DES;
import com.talletia.aoe.tool.MD5;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class AOGEngine {

	/**
	 * Result codes; create returns AOGError_OK.
	 */
	public static final int AOGError_FALSE = 0;
	public static final int AOGError_OK = 1;
	public static final String AOP_MsgEncoding = "UTF-8";
	public static Map<String,String> AppToken;
	private static String IMSI;
	public static final int MsgTimeout = 10000; // 10s
	/**
	 * RegFlag, UnregFlag and SendOfflineFlag are the values stored in mesq2sessionid, so a reply
	 * or a timeout for a sequence can be matched to the kind of request that produced it.
	 */
	public static final String RegFlag = "AOE_REG";
	/**
	 * Destination written into the frame that sendPush2ActiveRequest builds.
	 */
	public static final String STAT_HANDLE = "10899999";
	public static final String SendOfflineFlag = "AOE_OFFLINE";
	private static final String TAG = "AOGEngine";
	/**
	 * TransMode, needack and needcache are copied into the transmode, needack and needcache fields
	 * of the posts built below.
	 */
	public static final int TransMode = 1;
	/**
	 * Both receive loops compare a notify's src with this same literal value. On a match the
	 * notify body is handed to UploadLog instead of to the app.
	 */
	public static final String UPLOAD_LOG = "109000000001";
	public static final String UnregFlag = "AOE_UNREG";
	/**
	 * TLS socket opened by init and used by getCipherCode. sendData and recvData close it when an
	 * error occurs, and recvData also closes it after its single read.
	 */
	public static SSLSocket client_sslSocket;
	/**
	 * Static context set by getInstance. Every preferences, broadcast and system-service call in
	 * this class goes through it.
	 */
	public static Context context;
	/** MD5 加密的设备id */
	private static String md5DeviceId;
	private static String md5IMSI;
	/**
	 * Maps a message sequence string to the appid that sent it, so replies and timeouts reach that
	 * app's Messenger. Reply handlers remove the entry once the sequence is answered.
	 */
	public static Map<String, String> mesq2Appid;
	/**
	 * Maps a message sequence to RegFlag, UnregFlag or SendOfflineFlag. Only register, unregister
	 * and offline-status requests add entries here.
	 */
	public static Map<String,String> mesq2sessionid;
	public static final String needack = "NO";
	public static final String needcache = "YES";
	/**
	 * Holds the sequences of the last ten notifies seen by onRecvRun2, so that repeats are not
	 * delivered twice.
	 */
	public static ArrayList notiList;
	/**
	 * Created by startReLinkSocket and cleared by stopReLinkSocket together with
	 * reLinkSocketTimer.
	 */
	public static TimerTask reLinkSocketTask;
	/** 从IP PUSH 接收到的消息管理 */
	public static Queue<AOGProtocol> recvQueue;
	/**
	 * The queues ending in 2 serve the UDP path and the others serve the TCP path; the constructor
	 * allocates only the set that matches isUDPSocket.
	 */
	public static Queue<AOGProtocol> recvQueue2;
	/**
	 * Appid of the latest appRegister or appUnRegister call. Register replies whose target cannot
	 * be found through the sequence maps are sent to this app.
	 */
	private static String regAppId;
	/**
	 * Cancelled and cleared when a register reply carries 406. It is also cancelled when a DNS
	 * registration answer arrives with 200.
	 */
	private static Timer regDNSTimer;
	/** 从third part app 发送的消息管理 */
	public static Queue<SendArgs> sendQueue;
	public static Queue<SendArgs> sendQueue2;
	/** 发送超时消息管理 */
	public static Queue<SendArgs> timeOutQueue;
	public static Queue<SendArgs> timeOutQueue2;
	/** 是否正在发包 */
	private static boolean isSending = false;
	/**
	 * Incremented for each notify that onRecvRun2 forwards to an app, and passed along as
	 * "number".
	 */
	public static int notiID = 0;
	public static boolean isUDPSocket = true;
	public static boolean socktetLinkFlag = false;
	public static final ByteOrder MsgByteSet = ByteOrder.BIG_ENDIAN;
	public static boolean netStateBySocket = false;
	/**
	 * Both send loops stop while this is false and leave their frames queued.
	 */
	public static boolean aogIppushRunFlag = false;
	public static Timer reLinkSocketTimer = null;
	/**
	 * Link state. It starts at 2 and is set to 2 again on Bye; it becomes 0 when the first full
	 * registration is answered. The TCP send loop starts a relink on 2 or 3 and stops without
	 * sending on 1.
	 */
	public static int GLOBAL_STATE_FLAG = 2;
	/**
	 * Sequence of the first full registration frame; a 200 reply to this sequence marks the link
	 * as up.
	 */
	public static String firstAllRegMsg = null;
	public static String firstAllRegAppid = null;
	/**
	 * Set by watchNetworkTypeChange while the network is down, so that a relink happens once the
	 * network returns.
	 */
	public static boolean needLinkWhenNetRecovery = false;
	/**
	 * Set by registerDNS when it finds no network.
	 */
	public static boolean needRetryRegDNS = false;
	/**
	 * Cleared by registerDNS once its attempt counter reaches the limit.
	 */
	public static boolean dnsRetryRegFlag = true;
	/**
	 * actTimer drives the periodic activate requests of sendActCheck. keepAliveTime drives those
	 * of keepAlive, and firstRegTime holds the one-shot check of sendFirstRegMsgCheck.
	 */
	static Timer actTimer = null;
	static Timer hearttimer = null;
	static Timer firstRegTime = null;
	static Timer keepAliveTime = null;
	static Timer watchNetworkTypeTime = null;
	public static Timer timeoutTimer = new Timer();
	/**
	 * Bytes left over between reads. recvData flips this buffer, copies it in front of the new
	 * data and then clears it, so it must be in write mode between calls.
	 */
	private static ByteBuffer oddBuf = ByteBuffer.allocate(8192);
	private static DataInputStream byteRecv = null;
	private static DataOutputStream byteSend = null;
	public static boolean retTryQueneFullFlag = false;
	/**
	 * Reset by registerDNS before each registration attempt.
	 */
	public static int regSendCount = 0;
	/** third part app和AOE Service 的通信对象 */
	public static Messenger messenger = null;
	private static Object look = new Object();
	/**
	 * Becomes true on the first startDnsRecvThread call and stays true.
	 */
	private static boolean dnsRecvFlag = false;
	public Thread aogIpPushThread;
	public AOGSocket aogSocket;
	public AOGUdpSocket aogUdpSocket;
	/** 描述一个设备的各种状态信息 */
	public AOGDevice device;
	/**
	 * Second engine, created lazily by getInstance and returned from it.
	 */
	private AOGEngine engine;
	public AOGNet net;
	NetworkSwitcher ns;
	private Thread regDNSThread;
	private RegDNSRecv regDNSrecv;
	/** 短信发送类 */
	public AOGSMS smsManager;
	public SendTimeOutCheck timeOutCheck;
	public Thread timeOutCheckThread;
	public ReceiveTimeOutCheck timeOutSent;
	public Thread timeOutSentThread;
	/** 终端的message id */
	private int mseq = 0;
	/**
	 * Last activate reply taken from the receive queue.
	 */
	AOGActivate actcheck = null;
	int counter = 1;
	public AOGPNotify wakeupReSendMsg = null;
	int countCipherCode = 0;
	/** 发送心跳消息的时间间隔 */
	int conndeley = ConstantParameter.ACT_INTERVAL;
	int recount = 0;
	int heartcount = 0;
	/**
	 * Sequence reused by the next activate tick. The tick clears it after sending, so each
	 * following tick draws a new sequence.
	 */
	String actmseqACT = "";
	private AOGProtocolData recvData = new AOGProtocolData();
	/**
	 * Maps a register sequence to the appid, or comma list of appids, it covers. Replies look it
	 * up with the trimmed, lowercased sequence and remove the entry afterwards.
	 */
	Map<String,String> recvCMD = new HashMap<String,String>();
	public AOGIpPush aogIpPush;

	public AOGEngine()
	{
		// The static maps and queues are replaced here, so constructing another engine discards
		// whatever an earlier one had queued. Only the queue set for the current isUDPSocket value
		// is allocated.
		mesq2Appid = new HashMap<String, String>();
		mesq2sessionid = new HashMap<String, String>();
		notiList = new ArrayList(10);
		if(isUDPSocket)
		{
			sendQueue2 = new LinkedBlockingQueue<SendArgs>();
			timeOutQueue2 = new LinkedBlockingQueue<SendArgs>();
			recvQueue2 = new LinkedList<AOGProtocol>();
		}else{
			sendQueue = new LinkedBlockingQueue<SendArgs>();
			timeOutQueue = new LinkedBlockingQueue<SendArgs>();
			recvQueue = new LinkedList<AOGProtocol>();
		}
		AppToken = new HashMap<String, String>();
		aogIpPush = null;
		isSending = false;
		mseq = 0;
	}

	/**
	 * 把整数转换成8位十六进制字符串，高两位固定为"00"，其余保留低6位
	 */
	public static String Int2FourBytesHexString(int value) {
		// Worked examples: 255 gives "ff", padded to "0000ff", result "000000ff". 0x12345678 keeps
		// "345678", result "00345678". -1 gives "ffffffff", trimmed to "ffffff", result
		// "00ffffff". The output is lowercase hex.
		String hex = Integer.toHexString(value);
		if (hex.length() < 6) {
			while (hex.length() < 6) {
				hex = "0" + hex;
			}
		} else {
			hex = hex.substring(hex.length() - 6, hex.length());
		}
		return "00" + hex;
	}

	public static String TrimStr(String src)
	{
		// Null-tolerant trim used on sequences and appids before map lookups; null becomes the
		// empty string.
		return src == null ? "" : src.trim();
	}

	private int actReqSocket(String seq) {
		// TCP activate frame: only the sequence is encoded. It is queued without a session, so it
		// is dropped after sending instead of waiting in timeOutQueue. Returns 1.
		AOGProtocolData data = AOGActivate.encode(seq);
		SendArgs args = new SendArgs();
		args.setSession(null);
		args.buffer = data.data;
		args.size = data.len;
		args.timemillis = System.currentTimeMillis();

		sendQueue.add(args);
		startSend();
		return 1;
	}

	private int actReqUdpSocket(String seq) {
		// UDP activate frame listing every registered app. Its appids, account ids and tokens are
		// joined by index into three comma lists.
		AOGActivate act = new AOGActivate();
		List list = AoeOnlineService.appManager.getAllRegAppInfo();
		String accountids = "";
		String appids = "";
		String TokenStr = "";
		if (list != null && list.size() > 0)
		{
			// Example: apps A (account a, token t) and B (account b, token u) give "A,B", "a,b"
			// and "t,u", with no trailing comma after the last entry.
			for (int i = 0; i < list.size(); i++)
			{
				AOGAppInfo info = (AOGAppInfo) list.get(i);
				if (i == list.size() - 1)
				{
					appids += info.getAppId();
					accountids += info.getAccountId();
					TokenStr += info.getToken();
				}
				else
				{
					appids += info.getAppId() + ",";
					accountids += info.getAccountId() + ",";
					TokenStr += info.getToken() + ",";
				}
			}
		}
		Log.e("AOGEngine", "==actReqUdpSocket==  appid: "+appids + " accountidstr: " + accountids );
		// Every app is marked not posted before the check below, even when no frame gets sent.
		AoeOnlineService.appManager.updateToNotPosted();
		// The frame is queued only when both lists are non-empty. The method returns 1 either way,
		// and the frame has no session, so it is not tracked for a reply.
		if (!appids.trim().equals("") && !accountids.trim().equals("")) {
			act.setiAccountId(accountids);
			act.setiSupported(appids);
			act.setiToken(TokenStr);
			act.setMseq(seq);
			AOGProtocolData data = AOGActivate.encode2(act);
			SendArgs args = new SendArgs();
			args.setSession(null);
			args.buffer = data.data;
			args.size = data.len;
			args.timemillis = System.currentTimeMillis();

			sendQueue2.add(args);
			startSend();
		}
		return 1;
	}

	public static String bytesToHexStr(byte[] bytes) {
		String result;
		if (bytes == null) {
			result = "";
		} else {
			// Log helper that writes each byte as unpadded lowercase hex followed by a space:
			// {0x01, 0xff} gives "1 ff ". A null array gives "".
			StringBuffer buffer = new StringBuffer(bytes.length * 3);
			for (int i = 0; i < bytes.length; i++) {
				buffer.append(Integer.toHexString(bytes[i] & 0xff));
				buffer.append(" ");
			}
			result = buffer.toString();
		}
		return result;
	}

	private boolean checkDeviceId()
	{
		// Recomputes the MD5 of device id plus serial number and stores it as MD5DeviceId in the
		// aoeConfig preferences. Returns true when the result differs from AOGConfig.md5DeviceId,
		// and create then starts a relink. The device field is replaced as a side effect.
		AoeLog.info(TAG, "checkDeviceId,AOGConfig.imei:"+AOGConfig.imei +",serialNum:"+ AOGConfig.serialNum);
		AoeLog.info(TAG, "checkDeviceId,AOGConfig.md5DeviceId:"+AOGConfig.md5DeviceId);

		SharedPreferences deviceIdPr = context.getSharedPreferences("aoeConfig",
				Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor deviceIdEe = deviceIdPr.edit();
		device = new AOGDevice(context);
		md5DeviceId = MD5.getMD5ofStr(device.getDeviceId()+device.getSerialNum());
		deviceIdEe.putString("MD5DeviceId", md5DeviceId);
		deviceIdEe.commit();

		return !md5DeviceId.equals(AOGConfig.md5DeviceId) ;
	}

	private boolean checkIMSI()
	{
		// Same pattern for the subscriber id: the raw and hashed values are stored as IMSI and
		// MD5IMSI. Returns true when the value differs from AOGConfig.imsi.
		AoeLog.info(TAG, "checkIMSI,AOGConfig.ismi:"+AOGConfig.imsi);

		SharedPreferences deviceIdPr = context.getSharedPreferences("aoeConfig",
				Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor deviceIdEe = deviceIdPr.edit();
		device = new AOGDevice(context);
		IMSI = device.getDeviceIMSI();
		// A missing value is replaced with a fixed string, so the hashing and the stored
		// preference always have input.
		if(IMSI == null){
			IMSI = "310260000000000";
		}
		md5IMSI = MD5.getMD5ofStr(IMSI);
		deviceIdEe.putString("IMSI", IMSI);
		deviceIdEe.putString("MD5IMSI", md5IMSI);
		deviceIdEe.commit();

		return (!IMSI.equals(AOGConfig.imsi)) ;
	}

	private void dealOffline(String appid)
	{
		Log.e("AOGEngine", "OFFLINE appid:" + appid);
		AoeLog.debug(TAG, "sdk,Recv off line notify with appid:" + appid);

		AOGAppInfo appinfo = AoeOnlineService.appManager.getAppinfoByAppid(appid);
		if(appinfo == null)
		{
			AoeLog.error(TAG, "noti ThirdApp off line ,appinfo is null");
		}
		else{
			String notiName = appinfo.getPackagePath();
			AoeLog.debug(TAG, "notiThirdApp,notiName:"+notiName);
			String action = notiName + ".action." + "OFFLINE";
			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra("content", appinfo.getAccountId()+"已经在其他地方登录，本次登录已退出，将不再接收离线消息");
			intent.setPackage(notiName);
			context.sendBroadcast(intent);
			AoeLog.info(TAG, "NOTI ThirdApp off line,sendBroadcast...");

			if(AoeOnlineService.appManager.unregister(appid) == 1){
				AoeOnlineService.appManager.deleteApp(appid);
			}
		}
	}

	private void dealUnreg(String appid)
	{
		Log.e("AOGEngine", "unreg appid:" + appid);
		AoeLog.debug(TAG, "sdk,Recv unreg notify with appid:" + appid);

		AOGAppInfo appinfo = AoeOnlineService.appManager.getAppinfoByAppid(appid);
		if(appinfo == null)
		{
			AoeLog.error(TAG, "noti ThirdApp unreg ,appinfo is null");
		}
		else{
			String notiName = appinfo.getPackagePath();
			AoeLog.debug(TAG, "notiThirdApp,notiName:"+notiName);
			String action = notiName + ".action." + "UNREG";
			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra("content", appinfo.getAccountId()+"已经被注销");
			intent.setPackage(notiName);
			context.sendBroadcast(intent);
			AoeLog.info(TAG, "NOTI ThirdApp unreg,sendBroadcast...");

			if(AoeOnlineService.appManager.unregister(appid) == 1){
				AoeOnlineService.appManager.deleteApp(appid);
			}
		}
	}

	private int registerDNS() {
		// Returns 0 and sets needRetryRegDNS when there is no network. Otherwise it reads the
		// device hash from preferences, keeping the current value as the default. It returns 1
		// while registration is pending, and -1 when the hash is null, registration is already
		// done, or an exception occurs.
		int result = 0;
		AoeLog.info(TAG, "registerDNS.");
		if (!ns.isNetworkAvailable()) {
			needRetryRegDNS = true;
		} else {
			md5DeviceId = context.getSharedPreferences("aoeConfig", Context.MODE_WORLD_READABLE)
					.getString("MD5DeviceId", md5DeviceId);
			try {
				if (md5DeviceId != null && AOGConfig.hasRegDNS == 0) {
					AoeLog.info(TAG, "registerDNS [" + AOGConfig.smsSendCount + "] times.");
					// Attempts are counted in AOGConfig.smsSendCount: counts 0, 1 and 2 each send
					// a request. At 3 no request is sent and dnsRetryRegFlag is cleared; the
					// method still returns 1.
					if (AOGConfig.smsSendCount < 3) {
						AOGConfig.smsSendCount++;
						regSendCount = 0;
						sendRegDNSMsg();
					} else if (AOGConfig.hasRegDNS == 0) {
						AoeLog.info(TAG, "registerDNS has try to limit and hasRegDNS is 0. ");
						dnsRetryRegFlag = false;
					}
					result = 1;
				} else {
					result = -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = -1;
			}
		}
		return result;
	}

	public static int sendData(byte[] data,int length) throws IOException{
		// Writes the whole data array to the TLS stream, using length only to decide whether to
		// write at all. It returns DataOutputStream.size(), the total bytes written through that
		// stream so far. It returns 0 when there is no stream or the write throws, and in the
		// second case the TLS socket is closed.
		int len=0;
		if (length > 0) {
			try {
				if (byteSend!=null){
					byteSend.write(data,0, data.length);
					byteSend.flush();
					len=byteSend.size();
				}
			}catch(SocketException e){
				client_sslSocket.close();
				e.printStackTrace();
			}catch(IOException e){
				client_sslSocket.close();
				e.printStackTrace();
			}
		}
		return len;
	}

	// 向DNS服务器注册
	private void sendRegDNSMsg() {
	}

	private void sendRunSocket(AOGEngine engine1) {
		// TCP send loop, run on the thread that called startSend. Each pass peeks at the head and
		// removes it only after it is handled, so a frame stays queued when the loop stops early.
		while (sendQueue.size() > 0) {
			try {
				SendArgs sendArgs = new SendArgs();
				sendArgs = sendQueue.peek();

				AoeLog.info(TAG, "break,GLOBAL_STATE_FLAG: " + GLOBAL_STATE_FLAG);
				// States 2 and 3 reset the relink counter, schedule a relink and leave the frames
				// queued.
				if (GLOBAL_STATE_FLAG == 2 || GLOBAL_STATE_FLAG == 3)
				{
					counter = 1;
					startReLinkSocket();
					break;
				}

				// State 1, or a receive thread that is not running, stops the loop without sending
				// anything.
				if (GLOBAL_STATE_FLAG == 1 || !aogIppushRunFlag)
				{
					break;
				}

				if (sendArgs != null)
				{
					// With encryption on, the frame is DES-encrypted with the KEY string that
					// recvData stored, then prefixed with a length header. The frame is sent plain
					// when encrypt is 0, and not sent at all for any other value.
					if(AOGConfig.encrypt==1){
						SharedPreferences KEYPr = context.getSharedPreferences("key",
								Context.MODE_PRIVATE);
						String KEY =KEYPr.getString("KEY", "");
						byte[] keyByte=KEY.getBytes();
						AoeLog.info("AOGEngine", keyByte.toString());
						byte[] msg = DES.encrypt(sendArgs.getBuffer().array(), keyByte);
						// Example: a 24-byte cipher text gets the 26-byte header
						// "EncrypContent-Length: 24\r\n", making a 50-byte packet.
						byte[] datasize = ("EncrypContent-Length: " + msg.length + "\r\n").getBytes();
						byte[] data = new byte[msg.length + datasize.length];
						System.arraycopy(datasize, 0, data, 0, datasize.length);
						for (int i = 0; i < msg.length; i++) {
							data[datasize.length + i] = msg[i];
						}
						net.getDnsSocket().sendData(data, data.length);
						startRecv();
					}else if(AOGConfig.encrypt==0){
						net.getDnsSocket().sendData(sendArgs.getBuffer().array(),
								sendArgs.getBuffer().array().length);
						startRecv();
					}

					// A frame with a session belongs to an app request. It moves to timeOutQueue
					// to wait for the reply with its sequence; frames without a session are
					// discarded.
					if (sendArgs.getSession() != null) { // 带回调发送给APP的信息
						timeOutQueue.add(sendQueue.poll());
					} else {
						AoeLog.debug(TAG, "poll:"+sendArgs.getSession() + "--msg:"+sendArgs.getBuffer());
						sendQueue.poll();
					}
				} else {
					sendQueue.poll();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failed send still moves the frame out of the send queue into timeOutQueue, so
				// the loop cannot spin on the same head.
				timeOutQueue.add(sendQueue.poll());
				continue;
			}
		}
		isSending = false;
	}

	private void sendRunUdp(AOGEngine engine1) {
		// UDP send loop. It differs from the TCP loop in skipping the GLOBAL_STATE_FLAG checks and
		// in sending plain frames on a new thread.
		while (sendQueue2.size() > 0) {
			try {
				final SendArgs sendArgs = sendQueue2.peek();

				if (!aogIppushRunFlag)
				{
					break;
				}

				if (sendArgs != null)
				{
					if(AOGConfig.encrypt==1){
						SharedPreferences KEYPr = context.getSharedPreferences("key",
								Context.MODE_PRIVATE);
						String KEY =KEYPr.getString("KEY", "");
						byte[] keyByte=KEY.getBytes();
						AoeLog.info(TAG, keyByte.toString());
						byte[] msg = DES.encrypt(sendArgs.getBuffer().array(), keyByte);
						byte[] datasize = ("EncrypContent-Length: " + msg.length + "\r\n").getBytes();
						byte[] data = new byte[msg.length + datasize.length];
						System.arraycopy(datasize, 0, data, 0, datasize.length);
						for (int i = 0; i < msg.length; i++) {
							data[datasize.length + i] = msg[i];
						}
						net.getUdpSocket().sendData(data, data.length);
						startRecv();
					}else if(AOGConfig.encrypt==0){
						// UDP 明文发送放到单独线程
						new Thread(new Runnable() {
							public void run() {
								net.getUdpSocket().sendData(sendArgs.getBuffer().array(),
										sendArgs.getBuffer().array().length);
							}
						}).start();
						startRecv();
					}
					// The frame leaves sendQueue2 right away, possibly before the plain-text send
					// thread has written it.
					if (sendArgs.getSession() != null) { // 带回调发送给APP的信息
						timeOutQueue2.add(sendQueue2.poll());
					} else {
						AoeLog.debug(TAG, "poll:"+sendArgs.getSession() + "--msg:"+sendArgs.getBuffer());
						sendQueue2.poll();
					}
				} else {
					sendQueue2.poll();
				}
			} catch (Exception e) {
				e.printStackTrace();
				timeOutQueue2.add(sendQueue2.poll());
				continue;
			}
		}
		isSending = false;
	}

	public static void sendTimeoutMsgToApp(SendArgs sendArgs1) {
		// Tells the app that owns a sequence about a failed exchange, using RspCode 410 and the
		// original payload. what is 101 for register or offline requests, 102 for unregister, and
		// 108 otherwise, as stored in mesq2sessionid. The static messenger is repointed to that
		// app.
		Bundle aogBundle = new Bundle();
		aogBundle.putInt("RspCode", 410);
		aogBundle.putByteArray("buffer", sendArgs1.appdata);
		Message msg = Message.obtain();
		msg.setData(aogBundle);

		String msgType = mesq2sessionid.get(TrimStr(sendArgs1.getMseq()));
		Log.i(TAG, "SESSIONID = "+msgType);
		if(msgType != null && (msgType.equals(RegFlag) || msgType.equals(SendOfflineFlag))) {
			msg.what = 101;
		}else if(msgType != null && msgType.equals(UnregFlag)){
			msg.what = 102;
		}else
			msg.what = 108;

		String sendMsgAppId = mesq2Appid.get(TrimStr(sendArgs1.getMseq()));
		if (sendMsgAppId != null)
		{
			Messenger mMessenger = AoeOnlineService.observersAog.get(TrimStr(sendMsgAppId));
			if (mMessenger != null)
			{
				messenger = mMessenger;
				try
				{
					messenger.send(msg);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
		}

		// Both map entries are removed here using the sequence exactly as it is stored in the
		// SendArgs.
		mesq2Appid.remove(sendArgs1.getMseq());
		mesq2sessionid.remove(sendArgs1.getMseq());
	}

	public void CallBackDnsRegResult(Message bundle)
	{
		// Sends the same Message to every observer in observersAog; used for the what 113 result
		// of a DNS registration.
		AoeLog.debug(TAG, "enter CallBackDnsRegResult.");
		AoeLog.debug(TAG, "AoeService.observersAog:"+AoeOnlineService.observersAog);
		AoeLog.debug(TAG, "AoeService.observersAog.size:"+AoeOnlineService.observersAog.size());

		if(AoeOnlineService.observersAog != null && AoeOnlineService.observersAog.size() > 0)
		{
			Iterator<String> iterator = AoeOnlineService.observersAog.keySet().iterator();
			while (iterator.hasNext()) {

				AoeLog.debug(TAG, "sdk,for for for CallBackDnsRegResult");
				String key = iterator.next();
				AoeLog.debug(TAG, "AoeService.observersAog.keySet,key String:" + key);
				Messenger messenger = AoeOnlineService.observersAog.get(key);
				try {
					messenger.send(bundle);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public boolean ErrorCodePreDeal(int ErrorCode)
	{
		// Codes 501 and 503 reset the relink counter, schedule a relink and return false, which
		// makes the receive loops drop the reply without dispatching it. Any other code returns
		// true.
		boolean ret = false;
		switch(ErrorCode)
		{
		case 501:
			counter = 1;
			startReLinkSocket();
			break;
		case 503:
			counter = 1;
			startReLinkSocket();
			break;
		default:
			ret = true;
			break;
		}
		return ret;
	}

	public void SendRun(AOGEngine engine1) {
		// Runs the send loop for the active transport on the current thread.
		if (isUDPSocket)
		{
			sendRunUdp(engine1);
		}else{
			sendRunSocket(engine1);
		}
	}

	public int actRequest(String oldmseq) {
		return isUDPSocket ? actReqUdpSocket(oldmseq) : actReqSocket(oldmseq);
	}

	public byte[] appDataConvert(byte[] appdata) {
		// Returns the same array it receives; callers keep it as the app payload that is echoed
		// back in reply bundles.
		return appdata;
	}

	/**
	 * 给APP发送注册信息
	 */
	public int appRegister(String appid, String accountid,
			String appVersion) {

		// Remembered so that the register reply can be routed to this app.
		regAppId = appid;
		AOGRegister register = new AOGRegister();
		register.setiAccountId(accountid);
		register.setDeviceId(md5DeviceId);
		// 设置APN
		register.setIApn(AOGConfig.apn);
		// 设置消息ID
		register.setMseq(getMSEQSeq());
		// Accepted is the appid prefixed with "+", and supported is the bare appid.
		register.setIAccepted("+" + appid);
		register.setISupported(appid);
		// 设置IUA
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("AOIP=0105");
		// Example: appid "A" and version "1.0" give "AOIP=0105|A-1.0;OS=Android
		// <release>;DEV=<maker><model>;SCREEN=<x>*<y>". An empty appid or version drops the
		// "|A-1.0" part.
		if (!appid.equals("") && !appVersion.equals("")) {
			strbuf.append("|").append(appid).append("-").append(appVersion);
		}
		// Android版本号,设备,分辨率
		strbuf.append(";OS=" + "Android" + " " + AOGDevice.getDeviceVersion()
				+ ";DEV=" + AOGDevice.getDeviceMan() + AOGDevice.getDeviceMod()
				+ ";SCREEN=" + AOGDevice.getScreenX() + "*"
				+ AOGDevice.getScreenY());
		register.setIUA(strbuf.toString());

		AOGProtocolData data;
		// encode2 is the UDP frame format and encode the TCP one; the choice must match the queue
		// the frame goes to.
		if (isUDPSocket)
		{
			data = AOGRegister.encode2(register);
		} else {
			data = AOGRegister.encode(register);
		}

		SendArgs args = new SendArgs();
		// A non-null session makes the send loop keep the frame in the timeout queue until a reply
		// with the same sequence arrives.
		args.setSession(new AOGSession());
		args.buffer = data.data;
		args.size = data.len;
		args.mseq = register.getMseq();
		args.timemillis = System.currentTimeMillis();
		if (isUDPSocket)
			sendQueue2.add(args);
		else
			sendQueue.add(args);
		// These entries let the reply, or a timeout, be routed back to this app as a register
		// result.
		mesq2Appid.put(args.mseq, appid);
		mesq2sessionid.put(TrimStr(args.mseq), RegFlag);
		startSend();
		startRecv();

		if (appid.length() > 0) {
			// recvCMD lets a 200 reply mark this appid as registered.
			recvCMD.put(register.getMseq(), appid);
		}
		return 1;
	}

	public int appSendOffline(AOGAppInfo appinfo) {

		AOGProtocolData data;

		Log.i("AOGEngine", "app："+appinfo.getAppId()+"acc:"+appinfo.getAccountId() +" token:" + appinfo.getToken());
		AOGPost post = new AOGPost();
		post.setType("SETSTATUS");
		post.setContentLength(0);
		post.setSrc(appinfo.getAccountId());
		post.setTransmode(TransMode);
		post.setContentEncoding(AOP_MsgEncoding);
		post.setMseq(getMSEQSeq());
		post.setNeedack(needack);
		post.setNeedCache(needcache);
		post.setSrcApp(appinfo.getAppId());
		post.setToken(appinfo.getToken());
		post.setStatus("1");
		data = AOGPost.encode2(post);
		SendArgs args = new SendArgs();
		args.setSession(new AOGSession());
		args.buffer = data.data;
		args.size = data.len;
		args.mseq = post.getMseq();
		args.timemillis = System.currentTimeMillis();

		if (isUDPSocket)
			sendQueue2.add(args);
		else
			sendQueue.add(args);
		mesq2Appid.put(TrimStr(post.getMseq()), appinfo.getAppId());
		mesq2sessionid.put(TrimStr(args.mseq), SendOfflineFlag);
		startSend();
		return 0;
	}

	public void appTokenDeal(AOGRegister pReg)
	{
		AoeLog.info("AOGEngine", "token,pReg.getTOKEN():" + pReg.getTOKEN());
		if(pReg.getTOKEN() != null)
		{
			if(pReg.getTOKEN().length() > 0)
			{
				String TOKENTmp = pReg.getTOKEN().replace('(', ' ');
				TOKENTmp = TOKENTmp.replace(')', ' ');
				TOKENTmp = TrimStr(TOKENTmp);
				if(TOKENTmp.contains(";")){
					String array2[] = TOKENTmp.trim().split(";");
					for(int i=0;i<array2.length;i++){
						if(array2[i].split(",").length >1)
						{
							AoeOnlineService.appManager.updateAppToken(TrimStr(array2[i].split(",")[0]), TrimStr(array2[i].split(",")[1]));
							AoeOnlineService.appManager.updateToRegisted(TrimStr(array2[i].split(",")[0]));
						}
					}
				}else{
					AoeOnlineService.appManager.updateAppToken(TrimStr(TrimStr(TOKENTmp).split(",")[0]), TrimStr(TrimStr(TOKENTmp.split(",")[1])));
					AoeOnlineService.appManager.updateToRegisted(TrimStr(TOKENTmp).split(",")[0]);
				}
			}
		}
	}

	public int appUnRegister(String appid) {
		// Builds one unregister frame covering every registered entry stored for this appid, so
		// each list repeats the appid once per entry.
		AoeLog.info(TAG, "unreg appid:" + appid);
		regAppId = appid;
		AOGRegister register = new AOGRegister();
		register.setDeviceId(md5DeviceId);
		register.setIApn(AOGConfig.apn);// 设置APN
		register.setMseq(getMSEQSeq());// 设置消息ID

		List<AOGAppInfo> list2 = AoeOnlineService.appManager.getRegAppInfodByAppid(appid);

		StringBuffer strbuf = new StringBuffer();//Accept
		StringBuffer strbuf2 = new StringBuffer();//support
		StringBuffer strbuf3 = new StringBuffer();//accountid
		StringBuffer strbuf4 = new StringBuffer();//token
		int tmpULength = list2.size();
		// Example: two entries with accounts a1 and a2, where a2 has no token, give supported
		// "A,A", accepted "-A,-A", accounts "a1,a2" and tokens "t1,0". A null token is sent as
		// "0".
		for (int i = 0; i < tmpULength; i++) {
			if(i == tmpULength-1)
			{
				strbuf2.append(appid);
				strbuf.append("-").append(appid);
				strbuf3.append(list2.get(i).getAccountId());
				if(list2.get(i).getToken() != null)
				{
					strbuf4.append(list2.get(i).getToken());
				}
				else
				{
					strbuf4.append("0");
				}
			}else{
				strbuf2.append(appid).append(",");
				strbuf.append("-").append(appid).append(",");
				strbuf3.append(list2.get(i).getAccountId()).append(",");
				if(list2.get(i).getToken() != null)
				{
					strbuf4.append(list2.get(i).getToken()).append(",");
				}
				else
				{
					strbuf4.append("0").append(",");
				}
			}
		}
		Log.i("AOGEngine", "accountids: " + strbuf3.toString()+" ,--length: "+tmpULength);
		Log.i("AOGEngine", "support: " + strbuf2.toString());
		Log.i("AOGEngine", "accept: " + strbuf.toString());
		Log.i("AOGEngine", "token: " + strbuf4.toString());
		register.setIAccepted(strbuf.toString());
		register.setISupported(strbuf2.toString());
		register.setiAccountId(strbuf3.toString());
		register.setTOKEN(strbuf4.toString());

		StringBuffer strbuf11 = new StringBuffer();
		strbuf11.append("AOIP=0105");
		strbuf11.append(";OS=Android " + AOGDevice.getDeviceVersion()+";DEV=" + AOGDevice.getDeviceMan() + AOGDevice.getDeviceMod()+ ";SCREEN=" +
				AOGDevice.getScreenX() + "*" + AOGDevice.getScreenY());
		// Unlike appRegister, the agent string here carries no app version part.
		register.setIUA(strbuf11.toString());
		AOGProtocolData data;
		if(isUDPSocket)
		{
			data = AOGRegister.encode2(register);
		}else{
			data = AOGRegister.encode(register);
		}

		SendArgs args = new SendArgs();

		args.setSession(new AOGSession());
		args.buffer = data.data;
		args.size = data.len;
		args.mseq = register.getMseq();
		args.timemillis = System.currentTimeMillis();

		if (isUDPSocket)
			sendQueue2.add(args);
		else
			sendQueue.add(args);

		mesq2Appid.put(args.mseq, appid);
		mesq2sessionid.put(TrimStr(args.mseq), UnregFlag);
		startSend();
		startRecv();

		if (appid.length() > 0) {
			recvCMD.put(register.getMseq(), appid);
		}
		return 1;
	}

	public Boolean checkInstalledPackages(String packageName) {
		// Linear scan of the installed packages for an exact package name match.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			if (packageInfo.packageName.equals(packageName))
				return true;
		}
		return false;
	}

	public void connectSocket(){
		// Sends "SSLKEY=" plus the subscriber id, followed by a blank line, over the active
		// transport. It then reads at most AOGConfig.maxLength bytes; the reply is not used here.
		String msg="SSLKEY="+IMSI+"\r\n\r\n";
		try {
			if (isUDPSocket) {
				net.getUdpSocket().sendData(msg.getBytes("UTF-8"), msg.getBytes("UTF-8").length);
				net.getUdpSocket().recvData(AOGConfig.maxLength);
			}else{
				net.getDnsSocket().sendData(msg.getBytes("UTF-8"), msg.getBytes("UTF-8").length);
				net.getDnsSocket().recvData(AOGConfig.maxLength);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public int create() {

		// Prepares the network objects for the gateway in AOGConfig. The TCP path also gets a
		// socket to the DNS server. Returns AOGError_OK even when the relink is not scheduled.
		AoeLog.info(TAG, "AOGEngine create() ...");

		ns = new NetworkSwitcher(context);
		// 初始化与服务器进行连接
		net = new AOGNet();

		if (isUDPSocket)
		{
			net.getUdpSocket().setServerIp(AOGConfig.gatewayIp);
			net.getUdpSocket().setServerPort(AOGConfig.gatewayPort);
		}else{
			net.getDnsSocket().setServerIp(AOGConfig.gatewayIp);
			net.getDnsSocket().setServerPort(AOGConfig.gatewayPort);

			aogSocket = new AOGSocket();
			aogSocket.setServerIp(AOGConfig.dnsIp);
			aogSocket.setServerPort(AOGConfig.dnsPort);
		}

		boolean flag = checkDeviceId();

		AoeLog.info(TAG, "AOGEngine checkdeviceID flag:"+flag + ",AOGConfig.hasRegDNS:" + AOGConfig.hasRegDNS );

		// A device hash that differs from the saved one schedules a relink.
		if(flag)
		{
			startReLinkSocket();
		}

		return AOGError_OK;
	}

	public String getCipherCode()
	{
		String keyStr = null;
		try
		{
			init();
			if(client_sslSocket != null)
			{
				byteSend = new DataOutputStream(
						client_sslSocket.getOutputStream());

				byteRecv = new DataInputStream(
						client_sslSocket.getInputStream());

				String keyString="REG AOP/1.0\r\nID: SSL="+IMSI+"\r\n\r\n";
				AoeLog.info(TAG,"getCipherCode,keyString:"+keyString);
				sendData(keyString.getBytes() , keyString.getBytes().length);
				keyStr = recvData(8192);

				AoeLog.info(TAG,"getCipherCode,result received:"+(keyStr != null));

				if(keyStr != null)
				{
					counter = 1;
					startReLinkSocket();
				}
			}
		}catch (UnknownHostException e) {
			AoeLog.error(TAG,"getCipherCode,UnknownHostException:"+e.getMessage());
		} catch (IOException e) {
			AoeLog.error(TAG,"getCipherCode,IOException:"+e.getMessage());
		}catch(Exception e){
			AoeLog.error(TAG,"getCipherCode,Exception:"+e.getMessage());
		}

		return keyStr;
	}

	/** 获得当前的{@link AOGEngine }对象 */
	public AOGEngine getInstance(Context mContext) {
		// The Context is stored statically on every call. The engine returned is a second instance
		// held by this one, created on the first call and reused afterwards.
		context = mContext;
		if (this.engine == null) {
			this.engine = new AOGEngine();
		}
		return engine;
	}

	/**
	 * get msg seq
	 */
	public String getMSEQSeq() {
		// Wraps above 0x3fffffff back to 1, so the counter never reaches 0 or overflows. Because
		// Int2FourBytesHexString keeps only the low 24 bits, strings repeat every 16777216
		// messages: 0x01000001 becomes "00000001".
		mseq++;
		if (mseq > 0x3fff_ffff) {
			mseq = 1;
		}
		return Int2FourBytesHexString(mseq);
	}

	public void getNewCipherCode() {
		// Retries getCipherCode every 10 seconds, starting after 10 seconds, and cancels its own
		// timer on the first non-null key. Each call starts an independent timer.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				// 取到密钥后停止重试
				if (getCipherCode() != null) {
					timer.cancel();
				}
			}
		};
		timer.schedule(task, 10000L, 10000L);
	}

	public NetworkSwitcher getNs() {
		return ns;
	}

	public SendArgs getRegArgs() {
		// Builds one register frame for every known app; getAllAppInfo returns registered and
		// unregistered apps alike. It returns null when there are none, in which case a sequence
		// number has still been used.
		SendArgs args = new SendArgs();

		AOGRegister register = new AOGRegister();
		register.setDeviceId(md5DeviceId);
		register.setIApn(AOGConfig.apn);// 设置APN
		register.setMseq(getMSEQSeq());// 设置消息ID

		StringBuffer appidstr = new StringBuffer();
		StringBuffer acceptstr = new StringBuffer();
		StringBuffer accountidstr = new StringBuffer();
		List list = AoeOnlineService.appManager.getAllAppInfo();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				AOGAppInfo info = (AOGAppInfo) list.get(i);
				// Example: apps A (account a) and B (account b) give supported "A,B", accepted
				// "+A,+B" and accounts "a,b".
				if (i == list.size() - 1) {
					appidstr.append(info.getAppId());
					acceptstr.append("+" + info.getAppId());
					accountidstr.append(info.getAccountId());
				} else {
					appidstr.append(info.getAppId() + ",");
					acceptstr
							.append("+" + info.getAppId() + ",");
					accountidstr.append(info.getAccountId() + ",");
				}
			}

			register.setiAccountId(accountidstr.toString());
			register.setIAccepted(acceptstr.toString());
			register.setISupported(appidstr.toString());
			AoeLog.info(TAG, "all appidstr:" + appidstr.toString());

			StringBuffer strbuf = new StringBuffer();
			strbuf.append("AOIP=0105");
			// Android版本号,设备,分辨率
			strbuf.append(";OS=" + "Android" + " " + AOGDevice.getDeviceVersion()
					+ ";DEV=" + AOGDevice.getDeviceMan() + " "
					+ AOGDevice.getDeviceMod() + ";SCREEN="
					+ AOGDevice.getScreenX() + "*" + AOGDevice.getScreenY());
			register.setIUA(strbuf.toString());

			AOGProtocolData data;
			if(isUDPSocket)
			{
				data = AOGRegister.encode2(register);
			}else{
				data = AOGRegister.encode(register);
			}
			args.setSession(new AOGSession());
			args.buffer = data.data;
			args.size = data.len;
			args.mseq = register.getMseq();

			// The reply to this sequence is the one that marks the link up in the receive loops.
			firstAllRegMsg = args.mseq;
			args.timemillis = System.currentTimeMillis();
			if (appidstr.length() > 0) {
				recvCMD.put(register.getMseq(), appidstr.toString());
			}
		}  else {
			args = null;
		}

		return args;
	}

	public SendArgs getUnRegArgs() {
		// Like getRegArgs, but only for apps not yet registered. Appids and account ids come from
		// two arrays that are matched by index.
		SendArgs args = new SendArgs();

		AOGRegister register = new AOGRegister();
		register.setDeviceId(md5DeviceId);
		register.setIApn(AOGConfig.apn);// 设置APN
		register.setMseq(getMSEQSeq());// 设置消息ID

		StringBuffer appidstr = new StringBuffer();
		StringBuffer acceptstr = new StringBuffer();
		StringBuffer accountidstr = new StringBuffer();

		String list[] = AoeOnlineService.appManager.getUnRegAppId();
		String list2[] = AoeOnlineService.appManager.getUnRegAccountId();
		if (list != null && list2 != null && list.length > 0) {
			for (int i = 0; i < list.length; i++) {
				if (i == list.length - 1) {
					accountidstr.append(list2[i]);
					appidstr.append(list[i]);
					acceptstr.append("+" + list[i]);
				} else {
					accountidstr.append(list2[i] + ",");
					appidstr.append(list[i] + ",");
					acceptstr
							.append("+" + list[i] + ",");
				}
			}

			register.setiAccountId(accountidstr.toString());
			register.setISupported(appidstr.toString());
			register.setIAccepted(acceptstr.toString());
			AoeLog.info(TAG, "all [Unreg] accstr:" + accountidstr.toString());
			AoeLog.info(TAG, "all [Unreg] supportstr:" + appidstr.toString());
			AoeLog.info(TAG, "all [Unreg] accepted:" + acceptstr.toString());

			StringBuffer strbuf = new StringBuffer();
			strbuf.append("AOIP=0105");
			strbuf.append(";OS=Android " + AOGDevice.getDeviceVersion()+";DEV=" + AOGDevice.getDeviceMan() + AOGDevice.getDeviceMod()+ ";SCREEN=" +
					AOGDevice.getScreenX() + "*" + AOGDevice.getScreenY());
			register.setIUA(strbuf.toString());

			AOGProtocolData data;
			if(isUDPSocket)
			{
				data = AOGRegister.encode2(register);
			}else{
				data = AOGRegister.encode(register);
			}
			args.setSession(new AOGSession());
			args.buffer = data.data;
			args.size = data.len;
			args.mseq = register.getMseq();
			// firstAllRegMsg is set here only when no full registration has set it yet.
			if(firstAllRegMsg == null)
			{
				firstAllRegMsg = args.mseq;
			}
			args.timemillis = System.currentTimeMillis();
			if (acceptstr.length() > 0) {
				// Stored with the '+' prefixes, for example "+A,+B"; the reply handlers strip them
				// before use.
				recvCMD.put(register.getMseq(), acceptstr.toString());
			}
		}  else {
			args = null;
		}

		return args;
	}

	public void init(){
		try {
			// Builds a TLS context that uses the same bundled store as both key store and trust
			// store. A load failure is only logged, so the factories then start from unloaded
			// stores and may throw into the outer catch.
			SSLContext context = SSLContext.getInstance("TLS");
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");

			KeyStore kks =  KeyStore.getInstance(KeyStore.getDefaultType());

			AoeLog.info(TAG,"CipherCode,kks="+kks);
			KeyStore tks =  KeyStore.getInstance(KeyStore.getDefaultType());
			AoeLog.info(TAG,"CipherCode,tks="+tks);
			try {
				kks.load(this.getClass().getClassLoader().getResourceAsStream("assets/truststore.bks"), "KEYSTORE_PASSWORD".toCharArray());
				tks.load(this.getClass().getClassLoader().getResourceAsStream("assets/truststore.bks"), "KEYSTORE_PASSWORD".toCharArray());
			}catch (Exception e) {
				AoeLog.info(TAG,"CipherCode,exception:"+e.getMessage());
			}

			kmf.init(kks, "KEYSTORE_PASSWORD".toCharArray());
			tmf.init(tks);

			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			try {
				// Connects to the gateway host on dnsPort plus 440. If this fails,
				// client_sslSocket keeps whatever value it had before.
				client_sslSocket = (SSLSocket) context.getSocketFactory().createSocket(AOGConfig.gatewayIp, AOGConfig.dnsPort+440);

			}catch (Exception e) {
				AoeLog.error(TAG,"CipherCode ssl,Exception:"+e.getMessage());
			}
			AoeLog.debug(TAG,"CipherCode,gatewayIp:"+AOGConfig.gatewayIp);
			AoeLog.debug(TAG,"CipherCode,dnsPort:"+String.valueOf(AOGConfig.dnsPort+440));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isRunning(String packagename)
	{
		// True when a running process has exactly this name; the list is scanned to the end even
		// after a match.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		boolean isAppRunning = false;
		for (int i = 0; i < appProcesses.size(); i++) {
			if (appProcesses.get(i).processName.equals(packagename)){
				isAppRunning = true;
			}
		}
		return isAppRunning;
	}

	@SuppressWarnings("deprecation")
	public boolean isWorked(Context context, String className) {
		// Checks at most 300 running services for a class name match.
		boolean isWorked=false;
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(300);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().toString().equals(className)) {
				isWorked = true;
				break;
			}
		}
		return isWorked;
	}

	public void keepAlive() {
		// Replaces any previous keep-alive timer so only one runs. The activate request is sent
		// after 1 second and then every ACT_INTERVAL, read at the time of this call, using
		// AOGConfig.imsi as the sequence argument.
		if (keepAliveTime == null) {
			keepAliveTime = new Timer();
		} else {
			keepAliveTime.cancel();
			keepAliveTime = new Timer();
		}
		final long conndeley = ConstantParameter.ACT_INTERVAL;
		TimerTask hearttask = new TimerTask() {
			public void run() {
				actRequest(AOGConfig.imsi);
				AoeLog.info(TAG, "ACT Task:"+ConstantParameter.ACT_INTERVAL);
			}
		};

		keepAliveTime.schedule(hearttask, 1000L, conndeley);
	}

	public int notiRequest(AOGPNotify data1) {
		// Encodes the received notify with encodeNotify and queues it without a session. It also
		// marks the target app as posted. Returns 1.
		AOGProtocolData data = AOGPNotify.encodeNotify(data1);
		String appid = data1.getDstAppid();
		AoeOnlineService.appManager.updateToPosted(appid);
		SendArgs args = new SendArgs();
		args.setSession(null);
		args.buffer = data.data;
		args.size = data.len;
		args.timemillis = System.currentTimeMillis();
		if(isUDPSocket)
		{
			sendQueue2.add(args);
		}else{
			sendQueue.add(args);
		}
		startSend();
		return 1;
	}

	public void onRecvNetData(AOGProtocol pro) {
		// Queues the reply and processes it at once on the calling thread. Afterwards each
		// allocated receive queue is cleared outright if it holds more than 10000 items.
		AoeLog.debug(TAG, "AOGIpPush,protocol:"+pro.getIApt()+"--getIBody:"+pro.getIBody());
		if (isUDPSocket)
		{
			recvQueue2.add(pro);
			onRecvRun2();
		}else{
			recvQueue.add(pro);
			onRecvRun();
		}

		// 超过10000条消息清掉
		if(recvQueue2 != null)
		{
			if(recvQueue2.size() > 10000)
				recvQueue2.clear();
		}
		if(recvQueue != null)
		{
			if(recvQueue.size() > 10000)
				recvQueue.clear();
		}
	}

	/**
	 * 处理从IP PUSH返回的AOGProtocol应答，通知对应的App.
	 */
	public void onRecvRun() {
		// Drains recvQueue. A case may fill addMsg and repoint the static messenger. After the
		// switch the head is removed, and addMsg is sent only when its what is non-zero and
		// messenger is set, so cases that leave what at 0 send nothing.
		Message addMsg = Message.obtain();
		while (recvQueue.size() > 0) {
			String msg = recvQueue.peek().getIBody();
			AoeLog.debug(TAG, "AOGIpPush,recvQueue:" + msg);
			if (recvQueue.peek() == null) {
				recvQueue.poll();
				continue;
			}
			// 501 and 503 replies trigger a relink and are dropped here.
			if(!ErrorCodePreDeal(recvQueue.peek().getIRspCode()))
			{
				recvQueue.poll();
				continue;
			}
			AOGProtocol.APT appType = recvQueue.peek().getIApt();
			Bundle bun;
			switch (appType) {
			case EAPT_Notify: {
				// A notify restarts the activate timer and queues the notify frame through
				// notiRequest before delivery.
				sendActCheck();
				AOGPNotify tmp = (AOGPNotify) recvQueue.peek();
				notiRequest(tmp);
				String appid = tmp.getDstAppid();
				if(appid != null)
					appid = appid.trim();
				heartcount = 0;
				AoeLog.debug(TAG, "sdk,Recv notify with appid:" + appid);

				messenger = AoeOnlineService.observersAog.get(appid);

				// This break leaves the switch and not the loop. The item is still removed, but
				// the app gets no message for a log-upload request.
				if("109000000001".equals(TrimStr(tmp.getSrc()))){
					//上传log日志
					final String urlString = tmp.getIBody();//远程服务器地址
					AoeLog.info(TAG, "upload log to urlString:"+urlString);
					// The upload name is the subscriber id followed by a timestamp that uses dots
					// as separators and the 12-hour hh field.
					SimpleDateFormat dateformat=new SimpleDateFormat("_yyyy.MM.dd.hh.mm.ss");
					Date date=new Date();
					String time = dateformat.format(date);
					final String imsi = IMSI+"_"+time;
					new Thread(new Runnable(){
						public void run(){
							new UploadLog().uploadLog(context, urlString,imsi);
						}
					}).start();
					break;
				}
				// On this path the app message is prepared whether or not the wake-up broadcast
				// was sent.
				wakeUpThirdApp(appid,tmp);
				if(messenger != null)
				{
					String name = tmp.getIBody();
					Bundle aogBundle = new Bundle();
					aogBundle.putString("cmdId",
							AOG_CMD_TYPE.AOG_CMD_SENDDATA
									.toString());
					aogBundle.putString("buffer", name);
					aogBundle.putString("Mseq", tmp.getMseq());
					aogBundle.putString("phone", tmp.getSrc());
					addMsg.what = 106;
					addMsg.setData(aogBundle);
				}
			}
				break;
			case EAPT_RegisterRsp: {
				AOGRegister pReg = (AOGRegister) recvQueue.peek();
				// 406 cancels any DNS retry timer and asks for registration again.
				if(pReg.getIRspCode() == 406)
				{
					AoeLog.info("AOGEngine", "dns reg rsp 406 regDNSTimer.cancel sendRegDNSMsg..." );
					if(regDNSTimer != null)
					{
						regDNSTimer.cancel();
						regDNSTimer = null;
					}
					sendRegDNSMsg();
				}

				// A reply carrying both a gateway and a proxy is the DNS registration answer. The
				// break below skips the app-registration handling.
				if (pReg.aog.length() > 0 && pReg.getIProxy().length() > 0)// 是否向DNS注册成功
				{
					AoeLog.info("AOGEngine", "register dns with rspcode:" + pReg.getIRspCode());
					// On 200, the new gateway and proxy are saved and the sockets repointed before
					// the key fetch or relink, so the next connection uses them.
					if (pReg.getIRspCode() == 200) {
						if (regDNSTimer != null) regDNSTimer.cancel();
						AOGConfig.gatewayIp = pReg.getAog();
						AOGConfig.gatewayPort = pReg.getAogPort();
						AOGConfig.proxyIp = pReg.getIProxy();
						AOGConfig.proxyPort = pReg.getProxyPort();
						AOGConfig.hasRegDNS = 1;
						AOGConfig.saveConfig();
						net.getDnsSocket().setServerIp(AOGConfig.gatewayIp);
						net.getDnsSocket().setServerPort(
								AOGConfig.gatewayPort);
						net.getProxy().setServerIp(AOGConfig.proxyIp);
						net.getProxy().setServerPort(AOGConfig.proxyPort);

						if(AOGConfig.encrypt==1){
							if(getCipherCode()==null)
							{
								getNewCipherCode();
							}
						}else if(AOGConfig.encrypt==0){
							counter = 1;
							startReLinkSocket();
						}

						bun = new Bundle();
						bun.putInt("RspCode", 0);
						addMsg.setData(bun);
						addMsg.what = 113;
						AoeLog.info(TAG, "register DNS success and call oninit to app");
						CallBackDnsRegResult(addMsg);
					}
					break;
				}

				AoeLog.info("AOGEngine", "pReg.getIRspCode():" + pReg.getIRspCode());
				// By default the reply goes to the latest registering app with what 101 and the
				// reply code.
				messenger = AoeOnlineService.observersAog.get(regAppId);

				if (messenger != null) {
					bun = new Bundle();
					bun.putInt("RspCode", pReg.getIRspCode());
					bun.putInt("needUpdateFlag", 0);
					addMsg.setData(bun);
					addMsg.what = 101;
				}
				// 查找pReg.getMseq()对应reg消息
				if (pReg.getMseq() != null)
					if (timeOutQueue.size() > 0) {
						Iterator<SendArgs> iterator = timeOutQueue
								.iterator();
						while (iterator.hasNext()) {
							SendArgs sendArgs = iterator.next();
							AoeLog.info("AOGEngine", "sendrsp,pReg.getMseq():"
									+ pReg.getMseq() + ":sendArgs.getMseq():"
									+ sendArgs.getMseq());

							// Sequences are compared trimmed and case-insensitively, and the first
							// match leaves the queue.
							if (TrimStr(pReg.getMseq()).equalsIgnoreCase(TrimStr(sendArgs.getMseq()))) {
								// 删除reg信息
								timeOutQueue.remove(sendArgs);
								break;
							}
						}
					}

				if (pReg.getIRspCode() == 200) {

					sendActCheck();

					AoeLog.info("AOGEngine", "appreg,RegRsp with reg appid list:"
							+ recvCMD);
					// A value such as "A" or "+A,+B" loses its '+' signs, giving "A" or "A,B".
					String appidRegStr = recvCMD.get(TrimStr(pReg.getMseq()).toLowerCase());
					if(appidRegStr != null) {
						String str = appidRegStr.replaceAll("\\+", "");

						if(str.contains(",")){
							String array[] = str.split(",");
							for(int i=0;i<array.length;i++){
								try {
									AoeOnlineService.appManager.updateToRegisted(array[i]);

									Messenger messenger1 = AoeOnlineService.observersAog.get(array[i]);
									if(messenger1 != null)
									{
										String strtoken = "";
										if(AoeOnlineService.appManager.getAppinfoByAppid(array[i]) != null)
										{
											strtoken  = AoeOnlineService.appManager.getAppinfoByAppid(array[i]).getToken();
										}

										Bundle bun1;
										bun1 = new Bundle();
										bun1.putInt("RspCode",pReg.getIRspCode());
										bun1.putString("Token",strtoken);
										addMsg.setData(bun1);
										addMsg.what = 101;
										// In a batch, each app except regAppId is told at once.
										// The bundle left in addMsg afterwards goes out through
										// the shared send after the switch.
										if (!array[i].equals(regAppId)) {
											messenger1.send(addMsg);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}else{

							try {
								AoeLog.info("AOGEngine", "sdk,>>>>>>>>>>>>>>>AoeService.observersAog.get(appidRegStr):"+AoeOnlineService.observersAog.get(str));
								AoeLog.info("AOGEngine", "sdk,>>>>>>>>>>>>>>>appidRegStr:"+str);
								AoeOnlineService.appManager.updateToRegisted(str);
								Messenger messenger1 = AoeOnlineService.observersAog
										.get(str);
								messenger = messenger1;
								if (messenger1 != null) {
									Bundle bun1;
									String strtoken = "";
									if(AoeOnlineService.appManager.getAppinfoByAppid(str) != null)
									{
										strtoken = AoeOnlineService.appManager.getAppinfoByAppid(str).getToken();
									}
									bun1 = new Bundle();
									bun1.putInt("RspCode", pReg.getIRspCode());
									bun1.putString("Token", strtoken);
									addMsg.setData(bun1);
									addMsg.what = 101;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					appTokenDeal(pReg);

					// The reply to the first full registration marks the link up: state 0, relink
					// timer stopped, pending unregistered apps registered through wakeupAogIpPush,
					// and the first-registration check cancelled.
					if(TrimStr(pReg.getMseq()).equalsIgnoreCase(firstAllRegMsg)){
						GLOBAL_STATE_FLAG = 0;

						stopReLinkSocket();
						AoeLog.info("AOGEngine", "reconn,set GLOBAL_STATE_FLAG = LINK_FLAG_LINK_OK and wakeupAogIpPush()");
						wakeupAogIpPush();

						stopFirstRegCheck();
					}
				}
				recvCMD.remove(TrimStr(pReg.getMseq()).toLowerCase());
			}
				break;
			case EAPT_ActivateRsp:
				// The activate reply is only stored on this path.
				actcheck = (AOGActivate) recvQueue.peek();
				break;
			case EAPT_PostRsp: {
				sendActCheck();

				AOGPost post = (AOGPost) recvQueue.peek();
				heartcount = 0;

				// The lowercased sequence is the key format the sequence maps use.
				String mseq = TrimStr(post.getMseq()).toLowerCase();

				String appid = mesq2Appid.get(mseq);

				int code = post.getIRspCode();
				bun = new Bundle();
				bun.putString("cmdId", AOG_CMD_TYPE.AOG_CMD_SENDDATA
						.toString());
				bun.putInt("RspCode", code);
				if (appid != null)
				{
					Messenger appMessenger = AoeOnlineService.observersAog.get(appid);
					if(appMessenger != null)
					{
						messenger = appMessenger;
					}
					mesq2Appid.remove(mseq);
				}

				// 查找post.getMseq()对应发送的消息
				if (post.getMseq() != null)
					if (timeOutQueue.size() > 0) {
						Iterator<SendArgs> iterator = timeOutQueue
								.iterator();
						while (iterator.hasNext()) {
							SendArgs sendArgstmp = iterator.next();
							AoeLog.debug("AOGEngine", "sendrsp,sendArgs.getMseq():" + sendArgstmp.getMseq()+":post.getMseq():"+post.getMseq());
							if (TrimStr(sendArgstmp.getMseq()).equalsIgnoreCase(TrimStr(post.getMseq()))) {
								// The original app payload goes back with the reply so the app can
								// match it to its request.
								bun.putByteArray("buffer",
										sendArgstmp.appdata);
								// 删除发出去的消息
								timeOutQueue.remove(sendArgstmp);
								break;
							}
						}
					}
				addMsg.what = 108;
				addMsg.setData(bun);
			}
				break;
			case EAPT_Bye: // 长连接异常，停止定时连接发送线程
			{
				try {
					stopActCheck();
					// State 2 makes the next pass of the TCP send loop schedule a relink.
					net.getDnsSocket().colseSocket(false);
					GLOBAL_STATE_FLAG = 2;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
				break;

			case EAPT_ChangePushStateRsp: {
				sendActCheck();

				AOGPushState push = (AOGPushState) recvQueue.peek();

				String mseq = TrimStr(push.getMseq()).toLowerCase();

				String appid = mesq2Appid.get(mseq);

				int code = push.getIRspCode();
				bun = new Bundle();
				bun.putInt("RspCode", code);
				// Push-state replies reach the app with what 111 and the reply code.
				addMsg.what = 111;
				addMsg.setData(bun);
				if (appid != null)
				{
					Messenger appMessenger = AoeOnlineService.observersAog.get(appid);
					if(appMessenger != null)
					{
						messenger = appMessenger;
					}
					mesq2Appid.remove(mseq);
				}

				// 查找push.getMseq()对应发送的消息
				if (push.getMseq() != null)
					if (timeOutQueue.size() > 0) {
						Iterator<SendArgs> iterator = timeOutQueue
								.iterator();
						while (iterator.hasNext()) {
							SendArgs sendArgstmp = iterator.next();
							AoeLog.debug("AOGEngine", "sendrsp,sendArgs.getMseq():" + sendArgstmp.getMseq()+":push.getMseq():"+push.getMseq());
							if (TrimStr(sendArgstmp.getMseq()).equalsIgnoreCase(TrimStr(push.getMseq()))) {
								bun.putByteArray("buffer",
										sendArgstmp.appdata);
								// 删除发出去的消息
								timeOutQueue.remove(sendArgstmp);
								break;
							}
						}
					}
			}
				break;
			default:
				break;
			}

			// Each item that reaches the switch is removed here, including those whose case left
			// the switch early.
			recvQueue.poll();
			try {
				if (addMsg.what != 0)
					if (messenger != null)
						messenger.send(addMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}// 向App发送信息
			// A new Message is obtained so the next item starts with what 0 and no data.
			addMsg = Message.obtain();
		}
	}

	/**
	 * 处理从IP PUSH返回的AOGProtocol应答（UDP方式），通知对应的App.
	 */
	public void onRecvRun2() {
		// UDP counterpart of onRecvRun, with the same shared send after the switch. It adds
		// account checks, repeat filtering, offline handling and interval updates.
		Message addMsg = Message.obtain();
		while (recvQueue2.size() > 0)
		{
			AoeLog.debug(TAG, "AOGIpPush,recvQueue:" + recvQueue2.peek().getIBody());
			if (recvQueue2.peek() == null)
			{
				recvQueue2.poll();
				continue;
			}
			if(!ErrorCodePreDeal(recvQueue2.peek().getIRspCode()))
			{
				recvQueue2.poll();
				continue;
			}
			AOGProtocol.APT appType = recvQueue2.peek().getIApt();
			Bundle bun;
			switch (appType)
			{
			case EAPT_Notify:
			{
				Log.e("AOGEngine", "EAPT_Notify");
				AOGPNotify tmp = (AOGPNotify) recvQueue2.peek();
				String appid = tmp.getDstAppid();
				if(appid != null)
					appid = appid.trim();
				AoeLog.debug(TAG, "sdk,Recv notify with appid:" + appid);
				AoeLog.debug(TAG, "sdk,Recv notify with length:" + tmp.getIBodyLength());

				AOGAppInfo appinfodst = AoeOnlineService.appManager.getAppinfoByAppid(appid);
				String strdst = tmp.getDst();

				//判断下当前登录的account是否与notice消息的dst是否一致
				if(strdst != null && appinfodst != null && appinfodst.getAccountId() != null)
				{
					// A notify addressed to a different account than the stored one is skipped
					// before notiRequest and before the repeat check.
					if(!strdst.equalsIgnoreCase(appinfodst.getAccountId()))
					{
						break;
					}
				}

				notiRequest(tmp);

				// Example: with ten sequences stored, a new one drops the oldest at index 0 and is
				// appended; a sequence already in the list gets no delivery, although notiRequest
				// has already been queued.
				if(!notiList.contains(tmp.getMseq()))
				{
					if(notiList.size() < 10)
					{
						notiList.add(tmp.getMseq());
					}
					else
					{
						notiList.remove(0);
						notiList.add(tmp.getMseq());
					}

					messenger = AoeOnlineService.observersAog.get(appid);

					if("109000000001".equals(TrimStr(tmp.getSrc()))){
						//上传log日志
						final String urlString = tmp.getIBody();//远程服务器地址
						AoeLog.info(TAG, "upload log to urlString:"+urlString);
						SimpleDateFormat dateformat=new SimpleDateFormat("_yyyy.MM.dd.hh.mm.ss");
						Date date=new Date();
						String time = dateformat.format(date);
						final String imsi = IMSI+"_"+time;
						new Thread(new Runnable(){
							public void run(){
								new UploadLog().uploadLog(context, urlString,imsi);
							}
						}).start();
						break;
					}
					// The app message is built only when no wake-up broadcast was sent, either
					// because the app is running or because the broadcast failed. A stopped app
					// gets the notify inside the broadcast instead.
					if(!wakeUpThirdApp(appid,tmp) && messenger != null)
					{
						String name = tmp.getIBody();
						Bundle aogBundle = new Bundle();
						aogBundle.putString("cmdId",
								AOG_CMD_TYPE.AOG_CMD_SENDDATA
										.toString());
						aogBundle.putString("buffer", name);
						aogBundle.putString("Mseq", tmp.getMseq());
						aogBundle.putInt("number", ++notiID);
						aogBundle.putString("phone", tmp.getSrc());

						addMsg.what = 106;
						addMsg.setData(aogBundle);
					}
				}
			}
				break;

			case EAPT_RegisterRsp: {
				AOGRegister pReg = (AOGRegister) recvQueue2.peek();
				String strtoken = pReg.getTOKEN();
				AoeLog.info("AOGEngine", "RegResponse---TOKEN: " + strtoken);

				// On this path, 406 only cancels the DNS retry timer.
				if(pReg.getIRspCode() == 406)
				{
					AoeLog.info("AOGEngine", "dns reg rsp 406 regDNSTimer.cancel sendRegDNSMsg..." );
					if(regDNSTimer != null)
					{
						regDNSTimer.cancel();
						regDNSTimer = null;
					}
				}
				// As in onRecvRun, a gateway plus proxy marks a DNS answer. Here the sockets are
				// not repointed; only AOGConfig is updated.
				if (pReg.aog.length() > 0 && pReg.getIProxy().length() > 0)// 是否向DNS注册成功
				{
					AoeLog.info("AOGEngine", "register dns with rspcode:" + pReg.getIRspCode());
					if (pReg.getIRspCode() == 200) {
						if (regDNSTimer != null) regDNSTimer.cancel();
						AOGConfig.gatewayIp = pReg.getAog();
						AOGConfig.gatewayPort = pReg.getAogPort();
						AOGConfig.proxyIp = pReg.getIProxy();
						AOGConfig.proxyPort = pReg.getProxyPort();
						AOGConfig.hasRegDNS = 1;
						AOGConfig.saveConfig();

						if(AOGConfig.encrypt==1){
							if(getCipherCode()==null)
							{
								getNewCipherCode();
							}
						}else if(AOGConfig.encrypt==0){
							counter = 1;
							startReLinkSocket();
						}

						bun = new Bundle();
						bun.putInt("RspCode", 0);
						addMsg.setData(bun);
						addMsg.what = 113;
						AoeLog.info(TAG, "register DNS success and call oninit to app");
						CallBackDnsRegResult(addMsg);
					}
				} else {
					AoeLog.info("AOGEngine", "pReg.getIRspCode():" + pReg.getIRspCode());
					messenger = AoeOnlineService.observersAog.get(regAppId);

					if (messenger != null)
					{
						// Replies other than 200 and 527 go to regAppId according to the flag
						// stored for the sequence: RegFlag gives what 101 with Token "0", and
						// UnregFlag gives 102.
						if(pReg.getIRspCode() != 200 && pReg.getIRspCode()!= 527)
						{
							String flag = mesq2sessionid.get(TrimStr(pReg.getMseq().toLowerCase()));
							Log.i("AOGEngine", "reg flag = "+flag);
							if(flag != null && flag.equals(RegFlag))
							{
								Log.i("AOGEngine", "reg callback ");
								bun = new Bundle();
								bun.putInt("RspCode", pReg.getIRspCode());
								bun.putString("Token", "0");
								addMsg.setData(bun);
								addMsg.what = 101;
							}
							else if(flag != null && flag.equals(UnregFlag))
							{
								Log.i("AOGEngine", "unreg callback ");
								bun = new Bundle();
								bun.putInt("RspCode", pReg.getIRspCode());
								addMsg.setData(bun);
								addMsg.what = 102;
								if (pReg.getIRspCode() == 300 || pReg.getIRspCode() == 529 )
								{
									//请求返回300或者529时，当前app下线
									AoeLog.info("AOGEngine", "unreg receive code:"+pReg.getIRspCode()+" offline app");

									// The app record is deleted only when unregister returns 1.
									if (AoeOnlineService.appManager.unregister(regAppId) == 1){
										AoeOnlineService.appManager.deleteApp(regAppId);
									}
								}
							}
						}
					}
				}
				// 查找pReg.getMseq()对应reg消息
				if (pReg.getMseq() != null && timeOutQueue2.size() > 0){
					Iterator<SendArgs> iterator = timeOutQueue2
							.iterator();
					while (iterator.hasNext()) {
						SendArgs sendArgs = iterator.next();
						AoeLog.info("AOGEngine", "sendrsp,pReg.getMseq():"
								+ pReg.getMseq() + ":sendArgs.getMseq():"
								+ sendArgs.getMseq());

						if (TrimStr(pReg.getMseq()).equalsIgnoreCase(TrimStr(sendArgs.getMseq()))) {
							// 删除reg信息
							timeOutQueue2.remove(sendArgs);
							break;
						}
					}
				}
				// 注册失败或token中带有注销标记时按注销处理
				if (pReg.getIRspCode() != 200 && pReg.getIRspCode() != 527 || (strtoken != null && strtoken.contains("-")))
				{
					AoeLog.info("AOGEngine", "cancle-RegRsp with reg appid list:"
							+ recvCMD);
					String appidRegStr = recvCMD.get(TrimStr(pReg.getMseq()).toLowerCase());

					AoeLog.info("AOGEngine", "cancle-RegRsp list:"
							+ appidRegStr);
					// Without a token there is no appid to cancel, and the break leaves the
					// switch.
					if (strtoken == null) {
						break;
					}
					// By Java precedence the branch test reads (code not 200 and not 527) or
					// (token contains "-"). The cancelled appid runs from after the first '-' to
					// the first ',' or the end: "x-abc,def" gives indexes 1 and 5, so
					// substring(2,5) is "abc".
					int cancelEnd = strtoken.indexOf(",");
					String cancelappid = strtoken.substring(strtoken.indexOf("-")+1, cancelEnd < 0 ? strtoken.length() : cancelEnd);

					try {
						AoeLog.info("AOGEngine", "sdk,>>>>>>CANCEL>>>>>>>>>AoeService.observersAog.get(cancelappid):"+AoeOnlineService.observersAog.get(cancelappid));
						AoeLog.info("AOGEngine", "sdk,>>>>>>CANCEL>>>>>>>>appidRegStr:"+appidRegStr);
						AoeLog.info("AOGEngine", "sdk,>>>>>>CANCEL>>>>>>>>>strtoken:"+strtoken);
						AoeOnlineService.appManager.deleteApp(cancelappid);
						Messenger messenger1 = AoeOnlineService.observersAog
								.get(cancelappid);
						messenger = messenger1;
						if (messenger != null)
						{
							Bundle bun1;
							bun1 = new Bundle();
							bun1.putInt("RspCode", pReg.getIRspCode());
							addMsg.setData(bun1);
							addMsg.what = 102;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Tokens are stored first so that the per-app lookups below find them.
					appTokenDeal(pReg);
					AoeLog.info("AOGEngine", "appreg,RegRsp with reg appid list:" + recvCMD);
					String appidRegStr = recvCMD.get(TrimStr(pReg.getMseq()).toLowerCase());
					AoeLog.info("AOGEngine", "appidRegStr list:" + appidRegStr);
					if(appidRegStr != null) {
						String str = appidRegStr.replaceAll("\\+", "");
						AoeLog.info("AOGEngine", "appidRegStr list--2:" + str);

						if(str.contains(",")){
							String array[] = str.split(",");
							for(int i=0;i<array.length;i++){
								try {
									Messenger messenger1 = AoeOnlineService.observersAog.get(array[i]);
									if(messenger1 != null)
									{
										String strtoken2 = "";
										if(AoeOnlineService.appManager.getAppinfoByAppid(array[i]) != null)
										{
											strtoken2  = AoeOnlineService.appManager.getAppinfoByAppid(array[i]).getToken();
										}
										Bundle bun1 = new Bundle();
										// A batch member with a stored token is reported as 200
										// with that token; otherwise it gets the reply code and
										// Token "0".
										if (strtoken2 != null) {
											bun1.putInt("RspCode", 200);
											bun1.putString("Token", strtoken2);
										} else {
											bun1.putInt("RspCode", pReg.getIRspCode());
											bun1.putString("Token", "0");
										}
										addMsg.setData(bun1);
										addMsg.what = 101;
										if (!array[i].equals(regAppId)) {
											messenger1.send(addMsg);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}else{

							try {
								AoeLog.info("AOGEngine", "sdk,>>>>>>>>>>>>>>>AoeService.observersAog.get(appidRegStr):"+AoeOnlineService.observersAog.get(str));
								AoeLog.info("AOGEngine", "sdk,>>>>>>>>>>>>>>>appidRegStr:"+str);
								AoeLog.info("AOGEngine", "sdk,>>>>>>>>>>>>>>>strtoken:"+strtoken);
								AoeOnlineService.appManager.updateToRegisted(str);
								Messenger messenger1 = AoeOnlineService.observersAog
										.get(str);
								messenger = messenger1;
								if (messenger1 != null) {
									String strtoken1 = "";
									if(AoeOnlineService.appManager.getAppinfoByAppid(str) != null)
									{
										strtoken1 = AoeOnlineService.appManager.getAppinfoByAppid(str).getToken();
									}
									Bundle bun1 = new Bundle();
									bun1.putInt("RspCode", pReg.getIRspCode());
									bun1.putString("Token", strtoken1);
									addMsg.setData(bun1);
									addMsg.what = 101;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// Same link-up step as in onRecvRun: the reply to the first full registration
					// sets state 0 and registers any pending apps.
					if(TrimStr(pReg.getMseq()).equalsIgnoreCase(firstAllRegMsg)){
						GLOBAL_STATE_FLAG = 0;

						stopReLinkSocket();
						AoeLog.info("AOGEngine", "reconn,set GLOBAL_STATE_FLAG = LINK_FLAG_LINK_OK and wakeupAogIpPush()");
						wakeupAogIpPush();
						stopFirstRegCheck();
					}
				}
				recvCMD.remove(TrimStr(pReg.getMseq()).toLowerCase());
				// Keys are trimmed and lowercased to match the form used when the entry was put.
				mesq2sessionid.remove(TrimStr(pReg.getMseq()).toLowerCase());
			}
				break;
			case EAPT_ActivateRsp:
				actcheck = (AOGActivate) recvQueue2.peek();
				// Code 530 lists appids in two fields. Each comma-separated appid in getTokener
				// goes through dealOffline, and each one in getDataner goes through dealUnreg.
				if(actcheck.getIRspCode() == 530)
				{
					Log.e("AOGEngine", "EAPT_ACT_OFFLINE_OR_NOEXIST");
					AoeLog.info("AOGEngine", "EAPT_ACT_OFFLINE_OR_NOEXIST");
					if(actcheck.getTokener() != null)
					{
						String appidoffline = actcheck.getTokener();

						if(appidoffline != null)
							appidoffline = appidoffline.trim();
						AoeLog.debug(TAG, "sdk,Recv off line notify with appid:" + appidoffline);

						if(appidoffline.contains(","))
						{
							String array[] = appidoffline.split(",");
							for(int i=0;i<array.length;i++)
							{
								dealOffline(array[i]);
							}
						}
						else
						{
							dealOffline(appidoffline);
						}
					}

					if(actcheck.getDataner() != null)
					{
						String appidunreg = actcheck.getDataner();

						if(appidunreg != null)
							appidunreg = appidunreg.trim();
						AoeLog.debug(TAG, "sdk,Recv unreg notify with appid:" + appidunreg);

						if(appidunreg.contains(","))
						{
							String array[] = appidunreg.split(",");
							for(int i=0;i<array.length;i++)
							{
								dealUnreg(array[i]);
							}
						}
						else
						{
							dealUnreg(appidunreg);
						}
					}
				}

				break;
			case EAPT_PostRsp: {
				Log.e("AOGEngine", "EAPT_PostRsp");
				AOGPost post = (AOGPost) recvQueue2.peek();

				// A numeric interval is the answer to queryActInterval, given in seconds: "60"
				// sets ACT_INTERVAL to 60000 ms. keepAlive then restarts with the new period, and
				// the break skips the rest of the post handling.
				if (AOEUtils.validateNum(post.getInterval())){
					ConstantParameter.ACT_INTERVAL = (Integer.parseInt(post.getInterval()))*1000;
					AoeLog.info(TAG, "act interval:"+ConstantParameter.ACT_INTERVAL);
					keepAlive();
					break;
				}

				String mseq = TrimStr(post.getMseq()).toLowerCase();

				String appid = mesq2Appid.get(mseq);

				// 查找post.getMseq()对应发送的消息
				if (post.getMseq() != null)
					if (timeOutQueue2.size() > 0) {
						Iterator<SendArgs> iterator = timeOutQueue2
								.iterator();
						while (iterator.hasNext()) {
							SendArgs sendArgstmp = iterator.next();
							AoeLog.debug("AOGEngine", "sendrsp,sendArgs.getMseq():" + sendArgstmp.getMseq()+":post.getMseq():"+post.getMseq());
							if (TrimStr(sendArgstmp.getMseq()).equalsIgnoreCase(TrimStr(post.getMseq()))) {
								// 删除发出去的消息
								timeOutQueue2.remove(sendArgstmp);
								break;
							}
						}
					}

				String session = mesq2sessionid.get(mseq);

				Log.i("AOGEngine","sessionid :" + session);

				//判断当前是否离线，离线的情况下尝试重新注册
				if(session != null && session.equals(SendOfflineFlag))
				{
					// Reply to an offline-status post. The app is registered again when its
					// account and version are known; otherwise it gets what 101 with RspCode 410
					// and Token "0". Both map entries are removed either way.
					AOGAppInfo appinfo = AoeOnlineService.appManager.getAppinfoByAppid(appid);
					if (appid != null
							&& appinfo != null
							&& appinfo.getAccountId() != null
							&& appinfo.getVersion() != null) {
						appRegister(appid, appinfo.getAccountId(),
								appinfo.getVersion());

					}else{
						//没有注册过当前app，回复消息410
						messenger = AoeOnlineService.observersAog.get(appid);
						if(messenger != null)
						{
							Bundle bun1 = new Bundle();
							bun1.putInt("RspCode", 410);
							bun1.putString("Token", "0");
							addMsg.setData(bun1);
							addMsg.what = 101;
						}
					}
					mesq2sessionid.remove(mseq);
					mesq2Appid.remove(mseq);
					break;
				}

				// Ordinary post replies go to the sending app with what 108 and the reply code;
				// unlike the TCP path, no payload is attached.
				int code = post.getIRspCode();
				bun = new Bundle();
				bun.putString("cmdId", AOG_CMD_TYPE.AOG_CMD_SENDDATA
						.toString());
				bun.putInt("RspCode", code);
				if (appid != null)
				{
					Messenger appMessenger = AoeOnlineService.observersAog.get(appid);
					if(appMessenger != null)
					{
						messenger = appMessenger;
					}
					mesq2Appid.remove(mseq);
				}
				addMsg.what = 108;
				addMsg.setData(bun);
			}
				break;
			case EAPT_Bye: // 长连接异常，停止定时连接发送线程
			{
				Log.e("AOGEngine", "EAPT_Bye");
				try {
					stopActCheck();
					// Unlike the TCP path, the socket stays open; only the activate timers stop.
					GLOBAL_STATE_FLAG = 2;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
				break;
			case EAPT_ChangePushStateRsp: {
				Log.e("AOGEngine", "EAPT_ChangePushStateRsp");
				AOGPushState Pushtmp = (AOGPushState) recvQueue2.peek();

				String mSeq = TrimStr(Pushtmp.getMseq()).toLowerCase();
				String appID = mesq2Appid.get(mSeq);

				int Code = Pushtmp.getIRspCode();
				bun = new Bundle();
				bun.putInt("RspCode", Code);
				// Push-state replies go out with what 111, and the original payload is attached
				// when the sent frame is still waiting.
				addMsg.what = 111;
				addMsg.setData(bun);
				if (appID != null)
				{
					Messenger appMessenger = AoeOnlineService.observersAog.get(appID);
					if(appMessenger != null)
					{
						messenger = appMessenger;
					}
					mesq2Appid.remove(mSeq);
				}

				if (Pushtmp.getMseq() != null)
					if (timeOutQueue2.size() > 0) {
						Iterator<SendArgs> iterator = timeOutQueue2
								.iterator();
						while (iterator.hasNext()) {
							SendArgs sendArgstmp = iterator.next();
							AoeLog.debug("AOGEngine", "sendrsp,sendArgs.getMseq():" + sendArgstmp.getMseq()+":push.getMseq():"+Pushtmp.getMseq());
							if (TrimStr(sendArgstmp.getMseq()).equalsIgnoreCase(TrimStr(Pushtmp.getMseq()))) {

								bun.putByteArray("buffer",
										sendArgstmp.appdata);

								timeOutQueue2.remove(sendArgstmp);
								break;
							}
						}
					}
			}
				break;
			default:
				break;
			}

			// As in onRecvRun, the head is removed once here for every item that reaches the
			// switch.
			recvQueue2.poll();
			try {
				if (addMsg.what != 0)
					if (messenger != null)
						messenger.send(addMsg);
			} catch (Exception e) {
				e.printStackTrace();
			}// 向App发送信息
			addMsg = Message.obtain();
		}
	}

	public int queryActInterval()
	{
		AOGProtocolData codevalue;
		AOGPost post = new AOGPost();

		post.setType("QCFG");
		post.setContentLength(0);
		post.setTransmode(TransMode);
		post.setContentEncoding(AOP_MsgEncoding);
		post.setMseq(getMSEQSeq());
		post.setNeedack(needack);
		post.setNeedCache(needcache);
		codevalue = AOGPost.encode2(post);

		SendArgs args = new SendArgs();
		args.setSession(null);
		args.buffer = codevalue.data;
		args.size = codevalue.len;
		args.mseq = post.getMseq();
		args.timemillis = System.currentTimeMillis();
		if (isUDPSocket) {
			sendQueue2.add(args);
		} else {
			sendQueue.add(args);
		}
		startSend();

		return 0;
	}

	public void receiveRun(AOGEngine ae) {
		// Starts the receive thread on first use. A dead thread is replaced, after dropping the
		// head of recvQueue2; a live one is woken through notifyAll on its monitor.
		if (aogIpPush == null) {
			aogIpPush = new AOGIpPush(ae);
			aogIpPushThread = new Thread(aogIpPush);
			aogIpPushThread.start();
		} else if(!aogIpPushThread.isAlive()) {
			Log.i("AOGEngine", "aogIpPushThread is dead");
			recvQueue2.poll();
			aogIpPush = new AOGIpPush(ae);
			aogIpPushThread = new Thread(aogIpPush);
			aogIpPushThread.start();
		} else {
			synchronized (aogIpPush) {
				aogIpPush.notifyAll();
			}
		}
	}

	public String recvData(int datasize) throws IOException{
		// Reads at most datasize bytes after any bytes left in oddBuf, decodes the whole buffer
		// with the platform charset and keeps the text before the first CRLF. That text is stored
		// as KEY in the "key" preferences and returned. The TLS socket is closed afterwards, so
		// each key exchange needs a new socket from init.
		String aa=null;
		try {
			if (byteRecv!=null){
				oddBuf.flip();
				int datalen=oddBuf.remaining();
				ByteBuffer newByteBuffer = ByteBuffer.allocate(oddBuf.remaining() + datasize);
				newByteBuffer.put(oddBuf);
				oddBuf.clear();
				byteRecv.read(newByteBuffer.array(),datalen,datasize);
				String data=new String(newByteBuffer.array());
				String datatrip[] = data.split("\r\n");
				if (datatrip.length > 0)
				{
					AoeLog.debug(TAG, "recvData,data.length:" + datatrip[0].length());

					aa=datatrip[0];
					SharedPreferences KeyPr = context.getSharedPreferences("key",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor KEYEe = KeyPr.edit();
					KEYEe.putString("KEY", aa);
					KEYEe.commit();
				}
				client_sslSocket.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			client_sslSocket.close();
		}
		return aa;
	}

	public void sendActCheck() {
		// stopActCheck runs first, so at most one activate timer exists. The first request goes
		// out after one interval and then repeats every interval, taken from ACT_INTERVAL now.
		stopActCheck();
		if (actTimer == null) {
			actTimer = new Timer();
			conndeley = ConstantParameter.ACT_INTERVAL;
			TimerTask hearttask = new TimerTask() {
				public void run() {
					// 独立判断心跳消息是否超时
					if (actmseqACT == null || actmseqACT.trim().equals(""))
						actmseqACT = getMSEQSeq();
					actRequest(actmseqACT);
					actmseqACT = null;
				}
			};
			actTimer.schedule(hearttask, conndeley, conndeley);
		}
	}

	public int sendChangePushStateRequest(String appid, String conmposId, String dst) {

		AOGPushState pushstate = new AOGPushState();
		pushstate.setSrc(md5DeviceId);
		pushstate.setAccountId(conmposId);//被修改的FID
		pushstate.setDst(dst);

		pushstate.setMseq(getMSEQSeq());

		AOGProtocolData codevalue = AOGPushState.encode(pushstate);

		SendArgs args = new SendArgs();
		args.setSession(new AOGSession());
		args.buffer = codevalue.data;
		args.size = codevalue.len;
		args.mseq = pushstate.getMseq();
		args.timemillis = System.currentTimeMillis();
		if (isUDPSocket)
			sendQueue2.add(args);
		else
			sendQueue.add(args);
		mesq2Appid.put(pushstate.getMseq(), appid);

		startSend();
		return 1;
	}

	public int sendDataP2A(AOGSession session, byte[] data, int option,
			String appid) {

		AOGProtocolData codevalue;
		AOGPost post = new AOGPost();
		post.setDst(appid);
		post.setType("P2A");
		post.setBody(data);
		post.setContentLength(data.length);
		post.setDstAppid(appid);
		post.setSrc(md5DeviceId);
		post.setTransmode(TransMode);
		post.setContentEncoding("identity");
		post.setMseq(getMSEQSeq());
		post.setNeedack(needack);
		codevalue = AOGPost.encode(post);

		SendArgs args = new SendArgs();
		args.setSession(session);
		args.buffer = codevalue.data;
		args.size = codevalue.len;
		args.mseq = post.getMseq();
		args.appdata = appDataConvert(data);
		args.timemillis = System.currentTimeMillis();
		if (isUDPSocket)
			sendQueue2.add(args);
		else
			sendQueue.add(args);

		mesq2Appid.put(TrimStr(post.getMseq()), appid);

		startSend();
		return 0;
	}

	public int sendDataP2P(AOGSession session, byte[] data, int option,
			String appid, String phone) {

		AOGProtocolData codevalue;
		AOGPost post = new AOGPost();
		post.setDst(phone);
		post.setType("P2P");
		post.setBody(data);
		int datalength = data.length;
		post.setContentLength(datalength);
		post.setDstAppid(appid);
		post.setSrc(md5DeviceId);
		post.setTransmode(TransMode);
		post.setContentEncoding("identity");
		post.setMseq(getMSEQSeq());
		post.setNeedack(needack);
		codevalue = AOGPost.encode(post);

		SendArgs args = new SendArgs();
		args.setSession(session);
		args.buffer = codevalue.data;
		args.size = codevalue.len;
		args.mseq = post.getMseq();
		args.appdata = appDataConvert(data);
		args.timemillis = System.currentTimeMillis();
		if(isUDPSocket)
		{
			sendQueue2.add(args);
		}else{
			sendQueue.add(args);
		}
		mesq2Appid.put(TrimStr(post.getMseq()), appid);

		startSend();
		startRecv();
		return 0;
	}

	public void sendFirstRegMsgCheck(SendArgs args)
	{
		try {
			if(AOGConfig.encrypt==1)
			{
				SharedPreferences KEYPr = context.getSharedPreferences("key",
						Context.MODE_PRIVATE);
				String KEY = KEYPr.getString("KEY", "");
				byte[] keyByte = KEY.getBytes();
				byte[] msg = DES.encrypt(args.getBuffer().array(), keyByte);
				byte[] datasize = ("EncrypContent-Length: " + msg.length + "\r\n").getBytes();
				byte[] data = new byte[msg.length + datasize.length];
				System.arraycopy(datasize, 0, data, 0, datasize.length);
				for (int i = 0; i < msg.length; i++) {
					data[datasize.length + i] = msg[i];
				}
				if(isUDPSocket)
				{
					net.getUdpSocket().sendData(data, data.length);
				}else{
					net.getDnsSocket().sendData(data, data.length);
				}
			}else if(AOGConfig.encrypt==0){
				if (isUDPSocket)
				{
					net.getUdpSocket().sendData(args.getBuffer().array()
							, args.getBuffer().array().length);
				}else{
					net.getDnsSocket().sendData(args.getBuffer().array()
							, args.getBuffer().array().length);
				}
			}
			startSend();
			startRecv();
		} catch (Exception e) {
			e.printStackTrace();
		}
		TimerTask firstRegTask = new TimerTask(){
			public void run() {
				sendActCheck();
				startReLinkSocket();
			}
		};

		if(firstRegTime == null)
		{
			firstRegTime = new Timer();
			firstRegTime.schedule(firstRegTask, 10000L);
		}else
		{
			firstRegTime.schedule(firstRegTask, 10000L);
		}
	}

	public int sendPush2ActiveRequest(String appid) {

		byte[] data = new byte[1];

		AOGProtocolData codevalue;
		AOGPost post = new AOGPost();
		post.setDst(STAT_HANDLE);
		post.setType("P2A");
		post.setBody(data);
		post.setContentLength(data.length);
		post.setDstAppid(appid);
		post.setSrc(md5DeviceId);
		post.setTransmode(TransMode);
		post.setContentEncoding("identity");
		post.setMseq(getMSEQSeq());
		post.setNeedack(needack);
		codevalue = AOGPost.encode(post);

		SendArgs args = new SendArgs();
		args.setSession(new AOGSession());
		args.buffer = codevalue.data;
		args.size = codevalue.len;
		args.mseq = post.getMseq();
		args.appdata = appDataConvert(data);
		args.timemillis = System.currentTimeMillis();
		if (isUDPSocket)
			sendQueue2.add(args);
		else
			sendQueue.add(args);

		mesq2Appid.put(TrimStr(post.getMseq()), appid);

		startSend();
		return 0;
	}

	public void showNotification(int icon, Intent id, int notiid,
			String statusbarliststr, String title, String content) {

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(icon,
				statusbarliststr, System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				id, 0);
		notification.setLatestEventInfo(context, title, content, pendingIntent);

		notificationManager.notify(notiid, notification);
	}

	public int start() {
		return 0;
	}

	public void startDnsRecvThread()
	{
		// The flag is set on the first call and never cleared, so later calls do nothing; the DNS
		// receive thread is created at most once.
		if(!dnsRecvFlag)
		{
			if(regDNSrecv == null)
			{
				regDNSrecv = new RegDNSRecv(this);
				regDNSThread = new Thread(regDNSrecv);
				regDNSThread.start();
			}
			dnsRecvFlag = !dnsRecvFlag;
		}
	}

	public void startReLinkSocket() {

		// The task and timer are created only when null, and the timer runs the task once after 10
		// ms. The timer stays non-null after that run, so later calls do nothing until
		// stopReLinkSocket clears both.
		if (reLinkSocketTask == null)
			reLinkSocketTask = new ClassReLinkSocketTask(this);
		if (reLinkSocketTimer == null)
		{
			reLinkSocketTimer = new Timer();
			reLinkSocketTimer.schedule(reLinkSocketTask, 10L);
		}
	}

	public void startRecv() {
		// Delegates to receiveRun, which starts, restarts or wakes the receive thread.
		receiveRun(this);
	}

	public synchronized void startSend() {
		// Synchronized, so only one thread decides to start a send pass; the isSending flag stops
		// re-entry while the loop runs. The pass runs on the caller's thread before the two
		// checker threads are started or woken through notifyAll.
		if (!isSending) {
			isSending = !isSending;
			SendRun(this);
		}
		if (timeOutCheck == null) {
			timeOutCheck = new SendTimeOutCheck(this);
			timeOutCheckThread = new Thread(timeOutCheck);
			timeOutCheckThread.start();
		} else {
			synchronized (timeOutCheck) {
				timeOutCheck.notifyAll();
			}
		}

		if (timeOutSent == null) {
			timeOutSent = new ReceiveTimeOutCheck(this);
			timeOutSentThread = new Thread(timeOutSent);
			timeOutSentThread.start();
		} else {
			synchronized (timeOutSent) {
				timeOutSent.notifyAll();
			}
		}
	}

	public void stopActCheck()
	{
		if(actTimer != null)
		{
			actTimer.cancel();
			actTimer = null;
		}
		if (hearttimer != null) {
			hearttimer.cancel();
			hearttimer = null;
		}
	}

	public void stopFirstRegCheck()
	{
		if(firstRegTime != null){
			firstRegTime.cancel();
			firstRegTime = null;
		}
	}

	public void stopReLinkSocket() {
		// Clears the timer and the task, which allows startReLinkSocket to schedule a new relink.
		if (reLinkSocketTimer != null)
		{
			reLinkSocketTimer.cancel();
			reLinkSocketTimer = null;
			reLinkSocketTask = null;
		}
	}

	public boolean wakeUpThirdApp(String appid,AOGPNotify pnotify) {
		// Returns true only when the app is not running and a broadcast on packagePath +
		// ".action.WAKEUP" was sent to its package, carrying the notify as the parcelable "noti".
		// Missing arguments, an unknown appid or a running app return false.
		boolean flag = false;
		AoeLog.debug(TAG, "wakeUpThirdApp,appId:"+appid);
		if(pnotify == null || appid == null || appid.equals(""))
		{
			AoeLog.error(TAG, "wakeUpThirdApp arameter error!");
		}else{
			AOGAppInfo appinfo = AoeOnlineService.appManager.getAppinfoByAppid(appid);
			if(appinfo == null)
			{
				AoeLog.error(TAG, "wakeUpThirdApp,appinfo is null");
			}
			else{
				String wakeupName = appinfo.getPackagePath();
				AoeLog.debug(TAG, "wakeUpThirdApp,wakeupName:"+wakeupName);
				String action = wakeupName + ".action." + "WAKEUP";
				if(isRunning(wakeupName)){
					AoeLog.debug(TAG, "wakeUpThirdApp, is Running: "+action);
				}else{
					AoeLog.debug(TAG, "wakeUpThirdApp, is Stopped: "+action);
					try {
						Intent intent = new Intent();
						intent.setAction(action);
						intent.setPackage(wakeupName);
						Bundle bundle = new Bundle();
						bundle.putParcelable("noti", pnotify);

						intent.putExtras(bundle);
						context.sendBroadcast(intent);
						AoeLog.info(TAG, "wakeUpThirdApp,sendBroadcast...");
						flag = true;
					} catch (Exception e) {
						if (e != null) {
							AoeLog.info(TAG, "wakeUpThirdApp,Exception:" + e.getMessage());
						}
					}
				}
			}
		}
		return flag;
	}

	public void wakeupAogIpPush() {

		SendArgs arg = getUnRegArgs();
		if (arg != null) {
			sendFirstRegMsgCheck(arg);
		}
		startSend();
		startRecv();
	}

	public void watchNetworkTypeChange() {
		// Checks the network every ACT_INTERVAL. A lost network sets needLinkWhenNetRecovery, and
		// the first check that finds the network back schedules one relink. Every call adds
		// another task to the same timer.
		if (watchNetworkTypeTime == null) {
			watchNetworkTypeTime = new Timer();
		}
		TimerTask watchTask = new TimerTask() {
			public void run() {
				// 网络恢复后重新建立连接
				if (!ns.isNetworkAvailable()) {
					needLinkWhenNetRecovery = true;
				} else if (needLinkWhenNetRecovery) {
					needLinkWhenNetRecovery = false;
					counter = 1;
					startReLinkSocket();
				}
			}
		};
		watchNetworkTypeTime.schedule(watchTask, ConstantParameter.ACT_INTERVAL, ConstantParameter.ACT_INTERVAL);
	}
}
