/*
 * Builds protocol requests on behalf of client apps, sends them over UDP and routes the replies
 * back to the app that asked, all through one process-wide engine. Most send methods encode a
 * request, tag it with a sequence string, record that sequence's app id, session id or command in
 * the static maps, add it to sendQueue, and then call startWorkers and startRecvThread. sendQueued
 * drains the send queue and moves packets that carry a name into timeOutQueue, where a reply can
 * match them by sequence. Incoming messages pass through enqueueRecv into processRecvQueue, which
 * removes the matching timeOutQueue entry, reads the maps and sends a bundle to the app's
 * Messenger. getInstance must supply a context before construction, and init must run before any
 * send, because sendQueued uses the network checker and socket that init creates. Register replies
 * also start the configuration query and restart the keep-alive timer, whose period comes from the
 * configuration.
 */
package com.talletia.aoe;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.talletia.aoe.task.ReceiveRunnable;
import com.talletia.aoe.task.ReceiveTimeoutChecker;
import com.talletia.aoe.task.SendTimeoutChecker;
import com.talletia.aoe.info.AccountInfo;
import com.talletia.aoe.info.AOGActivate;
import com.talletia.aoe.info.AOGMessage;
import com.talletia.aoe.info.AOGPNotify;
import com.talletia.aoe.info.AOGPost;
import com.talletia.aoe.info.AOGRegister;
import com.talletia.aoe.info.DeviceInfo;
import com.talletia.aoe.info.EaptType;
import com.talletia.aoe.info.EncodedPacket;
import com.talletia.aoe.info.ReceivedPacket;
import com.talletia.aoe.log.AoeLog;
import com.talletia.aoe.log.AoeUtils;
import com.talletia.aoe.log.DesCipher;
import com.talletia.aoe.net.NetworkChecker;
import com.talletia.aoe.net.UdpSocket;
import com.talletia.aoe.sdk.AOEService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AoeEngine
{
  /**
   * Singleton created lazily by getInstance; every instance method works on the static queues and
   * maps below, which all callers share.
   */
  private static AoeEngine instance;
  /**
   * Requests waiting to go out. sendQueued peeks at the head and polls it only after the send
   * attempt, so a packet stays at the head while it is being handled.
   */
  public static Queue<ReceivedPacket> sendQueue;
  /**
   * Sent requests that still expect a reply. Reply handling in processRecvQueue removes the entry
   * whose label equals the reply's sequence, and a reply that finds no entry is ignored.
   */
  public static BlockingQueue<ReceivedPacket> timeOutQueue;
  /**
   * Decoded incoming messages; a plain LinkedList, filled by enqueueRecv and drained by
   * processRecvQueue on the same call.
   */
  public static Queue<AOGMessage> recvQueue;
  /**
   * Maps keyed by the request's sequence string: the app id that sent it, the caller's session id,
   * and a command tag (AOE_REG, AOE_UNREG, AOE_OFFLINE, AOE_CHANGESTATE) that decides how the
   * reply is reported.
   */
  public static Map<String, String> seqAppIds;
  public static Map<String, String> seqSessionIds;
  public static Map<String, String> seqCommands;
  /**
   * Sequences of the most recent notifications, capped at 30, so that a repeated notification is
   * dropped instead of being delivered twice.
   */
  public static ArrayList<String> recentNotiSeqs;
  /**
   * Sequences of the most recent activation requests, capped at 3 by recordAct.
   */
  public static ArrayList<String> actSeqs;
  /**
   * Replaced by every getInstance call, even when the singleton already exists.
   */
  public static Context context;
  private static String token = null;
  /**
   * Stops sendQueued from starting again while a drain is already running; startWorkers sets it
   * and sendQueued clears it when the queue is empty or the network is down.
   */
  private static boolean sending = false;
  /**
   * Counts notifications forwarded by Messenger; the running value is put in the bundle as
   * "number".
   */
  private static int notiCounter = 0;
  public static boolean ready = false;
  
  /**
   * Set once a reply that carries the activation interval has been applied; from then on
   * queryActInterval sends nothing.
   */
  private static boolean actIntervalQueried = false;
  
  /**
   * Cleared by recordAct when it reports the network unavailable, so the pause intent goes out
   * once until something sets this flag back.
   */
  public static boolean networkOk = true;
  public static boolean pending = false;
  public static boolean paused = false;
  
  public static int protocolVersion = 1;

  /**
   * Drives the periodic activation task. startKeepAlive replaces it, and notifyAppOffline and a
   * successful change-state reply cancel it.
   */
  static Timer keepAliveTimer = null;
  /**
   * Source for nextSeq; formatSeq turns it into the sequence string.
   */
  private static int seqCounter = 0;
  
  /**
   * Private so that only getInstance creates the engine; initState builds fresh static queues and
   * maps, so building a second engine would discard pending state.
   */
  private AoeEngine()
  {
    EncodedPacket encpkt = new EncodedPacket();
    initState();
    sending = false;
  }
  
  public static AoeEngine getInstance(Context context)
  {
    // The context is stored before construction because initState reads it to load the
    // configuration.
    AoeEngine.context = context;
    if (instance == null) {
      instance = new AoeEngine();
    }
    return instance;
  }
  
  /**
   * Created by init; sendQueued checks it before each packet.
   */
  NetworkChecker networkChecker;
  AoeConfig config;
  /**
   * Sequence of the newest register request; a successful register reply with another sequence is
   * skipped.
   */
  public String lastRegSeq = null;
  /**
   * Shared target for outgoing replies; several paths set it, and processRecvQueue sends to
   * whatever it holds at the end of each message.
   */
  private static Messenger replyMessenger = null;
  /**
   * Created by init; sends encrypted packets directly when AoeConfig.flag is 1.
   */
  public UdpSocket udpSender;
  /**
   * Receive task and thread, created by startRecvThread on first use and recreated when the thread
   * has died.
   */
  private ReceiveRunnable recvTask;
  private Thread recvThread;
  /**
   * Timeout checker tasks and their threads, created by startWorkers on first use and woken on
   * later calls.
   */
  private SendTimeoutChecker sendTask;
  private Thread sendThread;
  private ReceiveTimeoutChecker checkTask;
  private Thread checkThread;

  public AOGPNotify pendingNotify = null;

  /**
   * Renders a counter as an eight-character upper-case hex string: two leading zeros plus exactly
   * six hex digits. Short values are zero-padded, longer ones keep their last six digits.
   * Examples: 26 gives "1a", padded to "00001a", giving "0000001A"; 0x1234567 gives "1234567", cut
   * to "234567", giving "00234567".
   */
  private static String formatSeq(int i)
  {
    String s = Integer.toHexString(i);
    if (s.length() < 6) {
      while (s.length() < 6) {
        s = "0" + s;
      }
    }
    else {
        s = s.substring(s.length() - 6, s.length());
    }
    return ("00" + s).toUpperCase();
  }

  //apply config response
  private void applyConfigRsp(AOGPost aogp){
	  // Copies the password, activation interval and server address from the configuration reply
	  // into shared state; the interval is later read by startKeepAlive.
	  ResponseCodes.actPassword = aogp.getPassword();
	  config.setActInterval(aogp.getInterval());
	  config.setDlsIp(aogp.getIp());
	  config.setDlsPort(aogp.getPort());
      // Each group limit is parsed only when present; Integer.valueOf throws on a non-numeric
      // value, and the exception leaves processRecvQueue with the message still at the head of
      // recvQueue.
      if(aogp.getGrpItem0()!= null){
  		   ResponseCodes.tmpMemberCnt = Integer.valueOf(aogp.getGrpItem0().trim());
  		}
  		if(aogp.getGrpItem1()!= null){
  		   ResponseCodes.tmpTotalFlockCnt = Integer.valueOf(aogp.getGrpItem1().trim());
  		}
  		if(aogp.getGrpItem2()!= null){
  		   ResponseCodes.foreverMemberCnt = Integer.valueOf(aogp.getGrpItem2().trim());
  		}
  		if(aogp.getGrpItem3()!= null){
  		   ResponseCodes.foreverTotalFlockCnt = Integer.valueOf(aogp.getGrpItem3().trim());
  		}
		// Logs the applied values so the interval and limits can be checked against the reply.
		Log.d("AOEEngine","actinterval:"+config.getActInterval()+";actip:"+ config.getDlsIp()+";actport:"+config.getDlsPort()+
						  ";tmpMemberCnt:"+ResponseCodes.tmpMemberCnt+";tmpTotoalFlockCnt:"+ResponseCodes.tmpTotalFlockCnt+";forerverMemberCnt:"+ResponseCodes.foreverMemberCnt+
						  ";forerverTotoalFlockCnt:"+ResponseCodes.foreverTotalFlockCnt);
  }
  
  //register rsp logic: stores the "appid,token" pairs of the response
  private void handleTokenRsp(AOGRegister pReg){
	  
	    // The token field holds "appid,token" pairs, optionally wrapped in parentheses and
	    // separated by ";". Both parentheses become spaces and are trimmed off: "(a1,t1;a2,t2)"
	    // becomes "a1,t1;a2,t2", which splits into two pairs.
	    String tokenRsp = pReg.getToken();
	    String appidStr = null;
	    if ((pReg.getToken() != null) && (pReg.getToken().length() > 0)) {			
	      tokenRsp = trimOrEmpty(pReg.getToken().replace('(', ' ')); 
	      tokenRsp = trimOrEmpty(trimOrEmpty(tokenRsp).replace(')', ' '));
	      // With several pairs, each pair stores its token and marks that app registered; an entry
	      // without a comma is skipped.
	      if (tokenRsp.contains(";")) {
	        String[] temp = tokenRsp.trim().split(";");
	        for (int i = 0; i < temp.length; i++) {
	          int length = temp[i].split(",").length;
	          if (length > 1) {
	            AoeOnlineService.store.updateAppToken(trimOrEmpty(temp[i].split(",")[0]), 
	                  trimOrEmpty(temp[i].split(",")[1]));
	            AoeOnlineService.store.markRegistered(trimOrEmpty(temp[i].split(",")[0]));
	          }
	        }
	      } else {
	        // A single pair such as "a1,t1" stores token "t1" for app "a1" and marks "a1"
	        // registered.
	        appidStr = trimOrEmpty(tokenRsp);
	        AoeOnlineService.store.updateAppToken(trimOrEmpty(trimOrEmpty(appidStr).split(",")[0]), 
	              trimOrEmpty(tokenRsp.split(",")[1]));
	        AoeOnlineService.store.markRegistered(trimOrEmpty(appidStr).split(",")[0]);
	      }
	    }	    
  }
  
  //dispatches data to third app
  public static void dispatchToApp(ReceivedPacket repkt){
	    // Builds a reply carrying response code 410 and the packet's stored payload (set by
	    // sendP2PMessage and sendGroupMessage) for the app that sent the request with this label.
	    Bundle bundle = new Bundle();
	    bundle.putInt("RspCode", 410);
	    bundle.putByteArray("buffer", repkt.getData());
	    Message msg2 = null;
	    String appidOfService = (String)seqAppIds.get(trimOrEmpty(repkt.getLabel()));
	    String sessionId = (String)seqSessionIds.get(trimOrEmpty(repkt.getLabel()));
	    String cmd = (String)seqCommands.get(trimOrEmpty(repkt.getLabel()));
	    Log.d("AOEEngine", "SESSIONID = " + sessionId + "+" + cmd);
	    msg2 = Message.obtain();
	    // The command tag picks the message code: 101 for register and offline requests, 102 for
	    // unregister, and 108 for everything else, including requests with no tag.
	    if ((cmd != null) && ((cmd.equals("AOE_REG")) || (cmd.equals("AOE_OFFLINE")))) {
	      msg2.what = 101;
	    } else if ((cmd != null) && (cmd.equals("AOE_UNREG"))) {
	      msg2.what = 102;
	    } else {
	      msg2.what = 108;
	    }
	    bundle.putString("sessionId", sessionId);
	    msg2.setData(bundle);
	    // Nothing is sent when the label has no recorded app id or that app has no Messenger; a
	    // RemoteException is logged and not passed on.
	    if (appidOfService != null) {
	      Messenger mMessenger = (Messenger)AoeOnlineService.messengers.get(trimOrEmpty(appidOfService));
	      if (mMessenger != null) {
	        replyMessenger = mMessenger;
	        try {
	          replyMessenger.send(msg2);
	        } catch (RemoteException e) {
	          if (e != null) {
	            AoeLog.logError("AOEEngine", e.getMessage());
	          }
	          e.printStackTrace();
	        }
	      }
	    }
	    // The bookkeeping for the label is dropped whether or not the reply was delivered.
	    seqAppIds.remove(repkt.getLabel());
	    seqSessionIds.remove(repkt.getLabel());
	    seqCommands.remove(repkt.getLabel());	    
  }
  
  //wake up third app
  private boolean wakeUpApp(String appidStr, AOGPNotify pNotify){
	    // Returns true only when a wake-up broadcast was actually sent; processRecvQueue then
	    // skips Messenger delivery. It returns false when the parameters are missing, the app
	    // record or its server address is missing, or a process with the app's stored user name is
	    // already running.
	    boolean sucessCalled = false;
	    String wakeupName = null;
	    Log.d("AOEEngine", "wakeUpThirdApp,appId:" + appidStr);
	    if ((pNotify != null) && (appidStr != null) && (!appidStr.equals(""))) {
	      AccountInfo accountInfo = AoeOnlineService.store.findApp(appidStr);
	      if (accountInfo == null || accountInfo.getServerAddress() == null) {
	        AoeLog.logError("AOEEngine", "wakeUpThirdApp,appinfo is null");
	      } else {
	        wakeupName = accountInfo.getUserName();
	        Log.d("AOEEngine", "wakeUpThirdApp,wakeupName:" + wakeupName);
	        // The stored user name is used both as the package the broadcast is limited to and as
	        // the prefix of the action, e.g. user name "p" gives action "p.action.WAKEUP".
	        String wakeupAction = wakeupName + ".action.WAKEUP"; 
	        if (isProcessRunning(wakeupName)) {
	          AoeLog.logInfo("AOEEngine", "" + wakeupAction + "is Running,return.");
	          sucessCalled = false;
	        } else {
	          try {
	            Intent intent = new Intent();
	            intent.setAction(wakeupAction);
	            intent.setPackage(wakeupName);
	            Bundle bundle = new Bundle();
	            // The whole notification travels as a parcelable extra under "noti".
	            bundle.putParcelable("noti", pNotify);
	            intent.putExtras(bundle);
	            context.sendBroadcast(intent);
	            AoeLog.logInfo("AOEEngine", "wakeUpThirdApp,sendBroadcast...");
	            sucessCalled = true;
	          } catch (Exception e) {
	            if (e != null) {
	              AoeLog.logInfo("AOEEngine", "wakeUpThirdApp,Exception:" + e.getMessage());
	            }
	            sucessCalled = false;
	          }
	        }
	      }
	    } else {
	      AoeLog.logError("AOEEngine", "wakeUpThirdApp parameter error!");
	    }	    
	    return sucessCalled;	    
  }

  /**
   * Turns null into an empty string, so map keys, comparisons and bundle values built with it are
   * non-null.
   */
  public static String trimOrEmpty(String string) {
    if (string == null) {
      return "";
    }
    return string.trim();
  }

  private void sendQueued(AoeEngine aoeSDK){
	    // Drains sendQueue until it is empty or the network reports a disconnect; in the latter
	    // case the remaining packets stay queued for the next startWorkers call.
	    while (sendQueue.size() > 0) {
	      if (networkChecker.isNetworkDisconnected()) {
	        AoeLog.logInfo("AOEEngine", "networkUnAvailable,stop sendData.");
	        break;
	      }
	      ReceivedPacket sendArg = new ReceivedPacket();
	      try {
	        sendArg = (ReceivedPacket)sendQueue.peek();
	        if (sendArg != null) {
	          // With flag 0 each packet is handed to its own SendRunnable thread; with flag 1 it
	          // is encrypted and sent here on the calling thread. For any other flag value nothing
	          // is sent, but the packet is still moved on below.
	          if (AoeConfig.flag == 0) {
	            new Thread(new SendRunnable(this, sendArg)).start();
	            startRecvThread();
	          }
	          else if (AoeConfig.flag == 1) {
	            // The encryption key is read from the "key" preference file under "KEY" and
	            // converted with the platform default charset.
	            SharedPreferences sp = context.getSharedPreferences("key", Context.MODE_PRIVATE);
	            String key = sp.getString("KEY", "");
	            byte[] keyBytes = key.getBytes();
	            AoeLog.logInfo("AOEEngine", keyBytes.toString());

	            byte[] tempbuff = sendArg.getBuffer().array();
	            byte[] aBuff = DesCipher.desEncrypt(tempbuff, keyBytes);
	            // The datagram is an ASCII header giving the ciphertext length followed by the
	            // ciphertext; for 24 encrypted bytes the header is "EncrypContent-Length: 24\r\n"
	            // and 24 bytes follow it.
	            String head = "EncrypContent-Length: " + aBuff.length + "\r\n";
	            byte[] headBuff = head.getBytes();
	            byte[] sendBuff = new byte[headBuff.length + aBuff.length];
	            System.arraycopy(headBuff, 0, sendBuff, 0, headBuff.length);
	            for (int index = 0; index < aBuff.length; index++) {
	              sendBuff[(headBuff.length + index)] = aBuff[index];
	            }
	            udpSender.sendData(sendBuff, sendBuff.length, this.config.getAogIp(), this.config.getAogPort());

	            startRecvThread();
	          }

	          // Only packets with a name expect a reply and go to timeOutQueue; unnamed packets,
	          // such as activation requests, are simply removed after sending.
	          if (sendArg.getName() != null) {
	            Log.d("AOEEngine", "add timeOutQueue,mseq:" + sendArg.getLabel() + ",session:" + sendArg.getName());
	            timeOutQueue.add((ReceivedPacket)sendQueue.poll());
	          } else {
	            Log.d("AOEEngine", "sendArg.session is null.no need check rsp");
	            sendQueue.poll();
	          }
	        } else {
	          sendQueue.poll();
	        }
	      }
	      catch (Exception e)
	      {
	        // On any exception the head packet is moved to timeOutQueue whatever its name, so the
	        // loop does not retry it forever.
	        if (e != null) {
	          AoeLog.logError("AOEEngine", e.getMessage());
	        }
	        e.printStackTrace();
	        AoeLog.logInfo("AOEEngine", "Exception.timeOutQueue add:" + sendArg.getLabel());
	        timeOutQueue.add((ReceivedPacket)sendQueue.poll());
	      }
	    }

	    // Clearing the flag lets the next startWorkers call drain the queue again.
	    sending = false;	  
  }
  
  final int sendActivate(String mSeq, String appId, String accId, String token)
  {
    // Sends an activation request for one app and account. The packet has no name and no label, so
    // no reply is tracked for it; instead recordAct counts it. It returns 1 in every case.
    Log.d("AOEEngine", "sendActReq,mseq:" + mSeq + "accountid:" + accId + "appid:" + appId);

    AOGActivate aogAct = new AOGActivate();
    aogAct.setAccountId(accId);
    aogAct.setSupportedId(appId);
    aogAct.setToken(token);
    aogAct.setMseq(mSeq);

    EncodedPacket encpkt = AOGActivate.encodeActivate(aogAct);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(null);
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);
    startWorkers();
    startRecvThread();

    // Counting happens after queuing, so the fourth activation request that recordAct sees can
    // raise the network-unavailable notice.
    recordAct(mSeq);

    return 1;
  }
  
  // after three unanswered ACT requests the network is reported as unavailable
  private void recordAct(String mSeq)
  {
    // Keeps at most three activation sequences. Calls one to three fill the list (sizes 0, 1, 2
    // are below 3); on the fourth call the size is 3, so the oldest entry is dropped, the new one
    // added, and if networkOk is still set the pause intent is sent.
    Log.d("AOEEngine", "actList.size():" + actSeqs.size());

    if ((actSeqs.size() >= 0) && (actSeqs.size() < 3)) {
      actSeqs.add(mSeq);
    }
    else if (actSeqs.size() >= 3)
    {
      actSeqs.remove(0);
      actSeqs.add(mSeq);
      if (networkOk)
      {
        AoeLog.logInfo("AOEEngine", "ACT no RSP 3 times,net unavailable");
        // The notice goes to the service through its own intent with extra "network" 0; networkOk
        // and UdpSocket.netNotified are set so later calls do not repeat it while networkOk stays
        // false.
        Intent pauseIntent = AOEService.getInstance(context).getServiceIntent();
        pauseIntent.setFlags(40);
        pauseIntent.putExtra("network", 0);
        context.startService(pauseIntent);
        networkOk = false;
        UdpSocket.netNotified = true;
      }
    }
  }

  private void notifyAppOffline(String appId) {
    // Handles one app going offline: it broadcasts "<user name>.action.OFFLINE" (no package
    // restriction), unregisters the app by its server address, and cancels the shared keep-alive
    // timer, which stops activation for every app, not only this one.
    Log.d("AOEEngine", "OFFLINE appid:" + appId);
    AccountInfo appinfo = AoeOnlineService.store.findApp(appId);
    if (appinfo == null) {
      AoeLog.logError("AOEEngine", "NOTI_APP_OFFLINE error,appinfo is null");
    } else {
      String notiName = appinfo.getUserName();
      Log.d("AOEEngine", "notiThirdApp,notiName:" + notiName);
      String offline_Action = notiName + ".action.OFFLINE"; 
      AoeLog.logInfo("AOEEngine", "NOTI_APP_OFFLINE:ACCTID:" + appinfo.getAccountId());
      Intent intent2 = new Intent();       
      intent2.setAction(offline_Action);
      context.sendBroadcast(intent2);
      AoeOnlineService.store.unregisterApp(appinfo.getServerAddress());
      AoeLog.logInfo("AOEEngine", "sendBroadcast[OFFLINE].stop ACT Timer");
      keepAliveTimer.cancel();
    }
  }

  private void notifyAppUnreg(String appId)
  {
    Log.d("AOEEngine", "sdk,Recv unreg notify with appid:" + appId);
    AccountInfo appinfo = AoeOnlineService.store.findApp(appId);
    if (appinfo == null) {
      AoeLog.logError("AOEEngine", "noti ThirdApp unreg ,appinfo is null");
    } else {
      String notiName = appinfo.getUserName();
      Log.d("AOEEngine", "notiThirdApp,notiName:" + notiName);
      String unreg_Action = notiName + ".action.UNREG"; 
      Intent intent2 = new Intent();          
      intent2.setAction(unreg_Action);
      context.sendBroadcast(intent2);
      AoeLog.logInfo("AOEEngine", "sendBroadcast[UNReg].");
      AoeOnlineService.store.unregisterApp(appinfo.getServerAddress());
    }
  }

  private void initState()
  {
    // Rebuilds all shared state. The send and timeout queues are LinkedBlockingQueue because
    // worker threads and callers touch them concurrently; recvQueue is a plain LinkedList. The
    // initial capacities 30 and 3 match the caps applied later.
    seqAppIds = new HashMap();
    seqSessionIds = new HashMap();
    seqCommands = new HashMap();

    recentNotiSeqs = new ArrayList(30);
    actSeqs = new ArrayList(3);

    sendQueue = new LinkedBlockingQueue();
    timeOutQueue = new LinkedBlockingQueue();
    recvQueue = new LinkedList();
    recvTask = null;

    // Loads the configuration with the context set by getInstance; later reads such as the
    // interval and server address come from this object.
    config = AoeConfig.getInstance(context);
  }

  public int sendStatusOffline(AccountInfo aAccount, String desc)
  {
    EncodedPacket encpkt = new EncodedPacket();
    AoeLog.logInfo("AOEEngine", "SENDOFFLINE:" + aAccount.getAccountId());
    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("SETSTATUS");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(aAccount.getAccountId());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(desc);
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");
    aAOGP.setSrcAppId(aAccount.getServerAddress());
    aAOGP.setToken(aAccount.getToken());
    aAOGP.setStatus("1");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);
    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), aAccount.getServerAddress());
    seqCommands.put(trimOrEmpty(aAOGP.getMseq()), "AOE_OFFLINE");
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendUnreg(String appIds)
  {
    AoeLog.logInfo("AOEEngine", "unreg appid:" + appIds);
    AOGRegister aAOGRegister = new AOGRegister();
    aAOGRegister.setToken(token);
    aAOGRegister.setSequence(nextSeq());
    AccountInfo appinfo = AoeOnlineService.store.findRegisteredApp(appIds);
    StringBuffer ACCEPT = new StringBuffer();
    StringBuffer SUPPORT = new StringBuffer();
    StringBuffer AccountIds = new StringBuffer();
    StringBuffer Token = new StringBuffer();
    
    SUPPORT.append(appIds);
    
    ACCEPT.append("-").append(appIds);
    AccountIds.append(appinfo.getAccountId());
    if (appinfo.getToken() != null) {
    	Token.append(appinfo.getToken());
    	
    } else {
    	Token.append("0");
    }
    
    Log.d("AOEEngine", "accountids: " + AccountIds.toString());
    Log.d("AOEEngine", "support: " + SUPPORT.toString());
    Log.d("AOEEngine", "accept: " + ACCEPT.toString());
    
    aAOGRegister.setAccepted(ACCEPT.toString());
    aAOGRegister.setSupported(SUPPORT.toString());
    aAOGRegister.setAccountId(AccountIds.toString());
    aAOGRegister.setToken(Token.toString());			
    String userAgent = "AOIP=0105";
    // The user agent lists protocol, OS version, device maker and model, and screen size, e.g.
    // ";OS=Android <version>;DEV=<maker><model>;SCREEN=<w>*<h>".
    userAgent = userAgent + ";OS=Android " + DeviceInfo.getDeviceVersion() + ";DEV=" + DeviceInfo.getDeviceManufacturer() + DeviceInfo.getDeviceModel() + ";SCREEN=" + DeviceInfo.getScreenWidth() + "*" + DeviceInfo.getScreenHeight();
    
    aAOGRegister.setUserAgent(userAgent);
        
    EncodedPacket encpkt = AOGRegister.buildTokenRegisterMessage(aAOGRegister);

    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGRegister.getSequence();

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    // This key is the untrimmed label, unlike the trimmed keys used by most other send methods.
    seqAppIds.put(sendArg.label, appIds);
    seqCommands.put(trimOrEmpty(sendArg.label), "AOE_UNREG");
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendChangeState(String appid, int state, String sessionId)
  {
    EncodedPacket encpkt = new EncodedPacket();

    // findApp must return a record here; its account id and token are read without a null check.
    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("SETSTATUS");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("NO");
    aAOGP.setStatus("" + state);

    encpkt = AOGPost.encodePost(aAOGP);

    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), sessionId);

    sendQueue.add(sendArg);
    startWorkers();
    startRecvThread();

    seqCommands.put(trimOrEmpty(sendArg.label), "AOE_CHANGESTATE");
    return 1;
  }

  public int sendQueryGroups(String appId, String sessionId)
  {
    Log.d("AOEEngine", "query group list with appId:" + appId);
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appId);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("QGRP");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appId);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();
    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);
    Log.d("AOEEngine", "qrygrplist.mseq:" + sendArg.label + " sessionid:" + sessionId);
    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appId);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), sessionId);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendCloseGroup(String appId, String groupId, String sessionId)
  {
    Log.d("AOEEngine", "close group with appId:" + appId + " groupId:" + groupId);
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appId);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(groupId);
    aAOGP.setType("EXIT");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appId);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();
    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appId);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), sessionId);

    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendFilterUser(String appid, String mSessionid, String userStr, int flag)
  {
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(userStr);
    aAOGP.setType("FILTERUSER");
    aAOGP.setContentLength(0);
    aAOGP.setDstAppId(appid);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");
    aAOGP.setStatus("" + flag);
    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();
    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessionid);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendQueryGroupFile(String appid, String mSessionid, String grouId, int pageCount, int sum)
  {
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(grouId);
    aAOGP.setType("QGRPFILE");
    aAOGP.setContentLength(0);
    aAOGP.setDstAppId(appid);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("NO");
    aAOGP.setPage(pageCount);
    aAOGP.setCntPerPage(sum);

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessionid);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendRegister(String appids, String accountId, String sessionName, String session)
  {
    Log.d("AOEEngine", "SENDRegister:" + accountId + "_" + appids);
    AOGRegister aAOGRegister = new AOGRegister();
    aAOGRegister.setAccountId(accountId);
    aAOGRegister.setToken(token);
    aAOGRegister.setSequence(session);
    aAOGRegister.setAccepted("+" + appids);
    aAOGRegister.setSupported(appids);
    StringBuffer userAgent = new StringBuffer();
    userAgent.append("AOIP=0105");
    if ((!appids.equals("")) && (!sessionName.equals(""))) {
      userAgent.append("|").append(appids).append("-").append(sessionName);
    }
    userAgent.append(";OS=Android " + DeviceInfo.getDeviceVersion() + ";DEV=" + DeviceInfo.getDeviceManufacturer() + DeviceInfo.getDeviceModel() + ";SCREEN=" + DeviceInfo.getScreenWidth() + "*" + DeviceInfo.getScreenHeight());

    aAOGRegister.setUserAgent(userAgent.toString());		
    aAOGRegister.setChannel(Integer.toString(0));

    EncodedPacket encpkt = AOGRegister.buildTokenRegisterMessage(aAOGRegister);

    ReceivedPacket sendArg = new ReceivedPacket();
    // The name "session_REG" is non-null, so sendQueued keeps the packet in timeOutQueue until the
    // register reply removes it.
    sendArg.setName(new String("session_REG"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGRegister.getSequence();

    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);
    seqAppIds.put(sendArg.label, appids);
    seqCommands.put(trimOrEmpty(sendArg.label), "AOE_REG");
    // Recording the newest sequence makes processRecvQueue apply only the reply to this register
    // and skip replies to older ones.
    lastRegSeq = trimOrEmpty(sendArg.label);
    startWorkers();
    startRecvThread();
    Log.d("AOEEngine", "SENDRegister:" + accountId + "_" + appids + sendArg.label);	  
     return 1;
  }

  public int sendRenameGroup(String aAppId, String n_groupName, String groupId, String session, String type)
  {
    Log.d("AOEEngine", "rename group appid:" + aAppId + " groupname:" + n_groupName);
    EncodedPacket encpkt = new EncodedPacket();
    AccountInfo accountInfo = AoeOnlineService.store.findApp(aAppId);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("RENAME");
    aAOGP.setContentLength(0);
    aAOGP.setGrpType(type);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(aAppId);
    aAOGP.setGrpName(n_groupName);
    aAOGP.setGroupId(groupId);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), aAppId);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), session);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendP2PFile(String appid, String sessionID, String destUserStr, String fileID, String fileName, String size, String path, String fileContent)
  {
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    Log.d("AOEEngine", "sessionid:" + sessionID);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(destUserStr);
    aAOGP.setType("P2PFILE");
    aAOGP.setBody(fileContent.getBytes());
    aAOGP.setContentLength(fileContent.getBytes().length);
    aAOGP.setDstAppId(appid);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");
    aAOGP.setFileId(fileID);
    aAOGP.setFileName(fileName);
    aAOGP.setFileSize(size);
    aAOGP.setFilePath(path);

    encpkt = AOGPost.encodePost(aAOGP);

    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();
    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), sessionID);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendQueryStatus(String appid, ArrayList<String> arrayList, String mSessionId)
  {
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    String destUserListStr = null;
    ArrayList<String> temp_destUserList = new ArrayList();
    if ((arrayList != null) && (arrayList.size() > 0)) {
      temp_destUserList = AoeUtils.removeDuplicates(arrayList);
    }
    if ((temp_destUserList != null) && (temp_destUserList.size() > 0)) {
      destUserListStr = "";
      for (int i = 0; i < temp_destUserList.size(); i++) {
        if (i == temp_destUserList.size() - 1)
          destUserListStr = destUserListStr + (String)temp_destUserList.get(i);
        else {
          destUserListStr = destUserListStr + (String)temp_destUserList.get(i) + ",";
        }
      }
    }	
    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("QSTATUS");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setDstAppId(appid);
    aAOGP.setUserList(destUserListStr);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("NO");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessionId);
    startWorkers();
    startRecvThread();

    return 1;
  }

  public int sendGroupMessage(String appid, String destGroupId, byte[] message, String mSessionId)
  {
    try
    {
      Log.d("AOEEngine", "Send group message with appId:" + appid + " groupId:" + destGroupId + " content:" + new String(message, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      if (e != null) {
        AoeLog.logError("AOEEngine", e.getMessage());
      }
      e.printStackTrace();
    }

    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(destGroupId);
    aAOGP.setType("P2G");
    aAOGP.setBody(message);
    aAOGP.setContentLength(message.length);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();
    // The raw payload is kept on the packet so it can be returned later through dispatchToApp.
    sendArg.setData(message);

    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessionId);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendCreateGroup(String appid, String n_groupName, String groupId, ArrayList<String> arrayList, String mSession, String type)
  {
    Log.d("AOEEngine", "create group appid:" + appid + ",groupname:" + n_groupName + ",groupid:" + groupId);
    EncodedPacket encpkt = new EncodedPacket();
    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    ArrayList<String> temp_list = new ArrayList();
    if ((arrayList != null) && (arrayList.size() > 0)) {
      Log.d("AOEEngine", (String)arrayList.get(0));
      temp_list = AoeUtils.removeDuplicates(arrayList);
    } else {
      temp_list = new ArrayList();
    }

    String userListStr = null;

    if ((temp_list != null) && (temp_list.size() > 0)) {
      Log.d("AOEEngine", "userlist.size:" + temp_list.size());
      userListStr = "";
      for (int i = 0; i < temp_list.size(); i++)
        if (i == temp_list.size() - 1) {
          userListStr = userListStr + "+" + (String)temp_list.get(i);
        } else {
          userListStr = userListStr + "+" + (String)temp_list.get(i) + ",";
        }
    }
    else {
      userListStr = null;
    }

    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("CREATE");
    aAOGP.setContentLength(0);
    aAOGP.setGrpType(type);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setGrpName(n_groupName);
    aAOGP.setGroupId(groupId);
    aAOGP.setUserList(userListStr);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSession);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendP2PMessage(byte[] message, String appid, String destUserStr, String mSessionId)
  {
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    Log.d("AOEEngine", "sessionid:" + mSessionId);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(destUserStr);
    aAOGP.setType("P2P");
    aAOGP.setBody(message);
    aAOGP.setContentLength(message.length);
    aAOGP.setDstAppId(appid);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();
    sendArg.setData(message);

    sendArg.timestamp = System.currentTimeMillis();

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessionId);

    sendQueue.add(sendArg);
    startWorkers();
    startRecvThread();

    return 1;
  }

  public String nextSeq()
  {
    seqCounter += 1;
    if (seqCounter > 1073741823) {
      seqCounter = 1;
    }

    return formatSeq(seqCounter);
  }

  public void enqueueRecv(AOGMessage packet)
  {
    recvQueue.add(packet);
    processRecvQueue();

    if ((recvQueue != null) && (recvQueue.size() > 10000)) {
      recvQueue.clear();
    }
  }

  public int init()
  {
    AoeLog.logInfo("AOEEngine", "AOEPV3.03.02create() ...");
    networkChecker = new NetworkChecker(context);
    udpSender = new UdpSocket(context);
    return 1;
  }

  public int sendQueryFilter(String appid, String msessionid)
  {
    Log.d("AOEEngine", "queryFilterList appid:" + appid + ",sessionId:" + msessionid);
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("QFILTER");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setDst(accountInfo.getAccountId());
    aAOGP.setDstAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), msessionid);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendQueryMembers(String appid, String destGroupStr, String sessionId)
  {
    Log.d("AOEEngine", "query group member with appId:" + appid);
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(destGroupStr);
    aAOGP.setType("QUSER");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;
    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), sessionId);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendFilterGroup(String appid, String msessionid, String grpList, int flag)
  {
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(grpList);
    aAOGP.setType("FILTERGRP");
    aAOGP.setContentLength(0);
    aAOGP.setDstAppId(appid);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");
    aAOGP.setStatus("" + flag);

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();
    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), msessionid);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendInvite(String appid, String destGrpId, String destUserId, String sessionId)
  {
    Log.d("AOEEngine", "invite to group with appId:" + appid + " groupId:" + destGrpId + " memberId" + destUserId);
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(destGrpId);
    aAOGP.setType("JOIN");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setUserList(destUserId);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), sessionId);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendDeleteGroupFile(String appid, String grpid, String mSessionid, String fpath, String ssrcFileId)
  {
    Log.d("AOEEngine", "deleteGroupFile appid:" + appid + ",groupid:" + grpid + ",filepath:" + fpath + ",fileid:" + ssrcFileId);
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("DGRPFILE");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setDst(grpid);
    aAOGP.setDstAppId(appid);
    aAOGP.setFilePath(fpath);
    aAOGP.setFileId(ssrcFileId);

    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName("delgrpfile");
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessionid);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public int sendGroupFile(String appid, String mSessonId, String groupId, String fileId, String fileName, String size, String path, String fileContent)
  {
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    Log.d("AOEEngine", "sessionid:" + mSessonId);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());

    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(groupId);
    aAOGP.setType("P2GFILE");
    aAOGP.setBody(fileContent.getBytes());
    aAOGP.setContentLength(fileContent.getBytes().length);
    aAOGP.setDstAppId(appid);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");
    aAOGP.setFileId(fileId);
    aAOGP.setFileName(fileName);
    aAOGP.setFileSize(size);
    aAOGP.setFilePath(path);

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();
    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessonId);
    startWorkers();
    startRecvThread();
    return 1;
  }

  public boolean isProcessRunning(String processName)
  {
    ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
    List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
    boolean isAppRunning = false;
    for (int i = 0; i < processList.size(); i++) {
      ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)processList.get(i);
      if (info.processName.equals(processName))
        isAppRunning = true;
    }
    return isAppRunning;
  }

  public int sendUnregOther(String appid, String destUserStr, String mSenssionId)
  {
    Log.d("AOEEngine", "unreg other with appId:" + appid);
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    Log.d("AOEEngine", "acc:" + accountInfo.getAccountId());
    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(destUserStr);
    aAOGP.setType("UNREG");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);

    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSenssionId);
    startWorkers();
    startRecvThread();

    return 1;
  }

  public int sendKickUser(String appid, String userId, String grpId, String mSessionId)
  {
    EncodedPacket encpkt = new EncodedPacket();

    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setDst(grpId);
    aAOGP.setType("KUSER");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setUserList(userId);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessionId);
    startWorkers();
    startRecvThread();

    return 1;
  }

  public void processRecvQueue()
  {
    // A message code of 0 means nothing is sent after the current message; every message gets a
    // fresh Message, so a code set for one message never carries over to the next.
    Message msg2 = Message.obtain();
    msg2.what = 0;
    while (recvQueue.size() > 0) {
      msg2 = Message.obtain();
      // Null entries are discarded without further work.
      if (recvQueue.peek() == null) {
        recvQueue.poll();
        continue;
      }
      EaptType apt = recvQueue.peek().getIApt();

      switch(apt){
        case EAPT_Notify: {
          Log.d("AOEEngine", "EAPT_Notify");
          AOGPNotify noti = (AOGPNotify)recvQueue.peek();

          String appidRegStr = trimOrEmpty(noti.getDstAppid());
          // A repeated notification leaves the switch with code 0, so it is only removed from the
          // queue.
          if (recentNotiSeqs.contains(noti.getMseq())) {
            AoeLog.logInfo("AOEEngine", "repeat Noti");
            break;
          }

          // The list works as a window of the last 30 sequences: once full, the oldest is dropped
          // for each new one.
          if (recentNotiSeqs.size() < 30)
            recentNotiSeqs.add(noti.getMseq());
          else {
            recentNotiSeqs.remove(0);
            recentNotiSeqs.add(noti.getMseq());
          }

          // A notification that answers one of our requests must still have its sequence in
          // seqAppIds; otherwise it is dropped. When it matches, its session id is taken, the maps
          // are cleared and the first timeOutQueue entry with that label is removed.
          String msesq = noti.getRspMseq();
          String sessionId = null;
          if (msesq != null) {
            if (!seqAppIds.containsKey(msesq)) {
              AoeLog.logInfo("AOEEngine", "rspMseq not exist");
              break;
            }
            sessionId = (String)seqSessionIds.get(msesq);
            seqAppIds.remove(msesq);
            seqSessionIds.remove(msesq);
            if (!timeOutQueue.isEmpty()) {
              Iterator iterator = timeOutQueue.iterator();
              while (iterator.hasNext()) {
                ReceivedPacket temp = (ReceivedPacket)iterator.next();
                Log.d("AOEEngine", "timeOutQueue.getMseq():" + temp.getLabel() + ",noti.getrspMseq():" + msesq);
                if (trimOrEmpty(temp.getLabel()).equals(trimOrEmpty(msesq))) {
                  iterator.remove();
                  break;
                }
              }
            }
          }
          // The reply target is the destination app's Messenger; the broadcast wake-up is tried
          // first, and the bundle with code 106 is built only when no wake-up was sent and a
          // Messenger exists.
          replyMessenger = (Messenger)AoeOnlineService.messengers.get(appidRegStr);

          boolean sucessCalled = wakeUpApp(appidRegStr, noti);
          if (!sucessCalled && (replyMessenger != null)) {
            String buf = noti.getIBody();
            Bundle bundle = new Bundle();
            bundle.putString("buffer", trimOrEmpty(buf));
            notiCounter += 1;
            bundle.putInt("number", notiCounter);
            bundle.putString("srcPhone", trimOrEmpty(noti.getSrc()));
            bundle.putString("type", trimOrEmpty(noti.getType()));
            bundle.putString("groupId", trimOrEmpty(noti.getSrcGroupId()));
            bundle.putString("groupName", trimOrEmpty(noti.getGroupName()));
            bundle.putString("userList", trimOrEmpty(noti.getUserList()));
            bundle.putString("grpType", trimOrEmpty(noti.getGrpType()));
            bundle.putString("dst", trimOrEmpty(noti.getDst()));
            bundle.putString("mseq", trimOrEmpty(noti.getRspMseq()));
 
            //FILE
            bundle.putString("FILEID", trimOrEmpty(noti.getFileId()));
            bundle.putString("FILENAME", trimOrEmpty(noti.getFileName()));
            bundle.putString("FILESIZE", trimOrEmpty(noti.getFileSize()));
            bundle.putString("FILEPATH", trimOrEmpty(noti.getFilePath()));
            bundle.putString("TIMESTAMP", trimOrEmpty(noti.getTimeStamp()));
            bundle.putString("sessionId", trimOrEmpty(sessionId));
            
            msg2.what = 106;
            msg2.setData(bundle);
          }

          // An UNREG notification deletes the app record here, before the reply is sent after the
          // switch.
          if (trimOrEmpty(noti.getType()).equalsIgnoreCase("UNREG"))
            AoeOnlineService.store.deleteApp(appidRegStr);
          break;
        }
        case EAPT_RegisterRsp: {
          // Every register reply first asks for the activation configuration; this sends nothing
          // once a configuration reply has been applied.
          queryActInterval();

          AOGRegister pReg = (AOGRegister)recvQueue.peek();

          String tokenRsp = pReg.getToken();

          // When timeOutQueue is non-empty the reply must match an entry, or it is ignored with
          // code 0 and its map entries stay; when the queue is empty this check is skipped and the
          // reply is processed anyway.
          if ((pReg.getSequence() != null) && (!timeOutQueue.isEmpty())) {
            Log.d("AOEEngine", "timeoutqueue>0");
            Iterator iterator = timeOutQueue.iterator();
            boolean flag = false;
            ReceivedPacket temp = null;
            while (iterator.hasNext()) {
              temp = (ReceivedPacket)iterator.next();
              Log.d("AOEEngine", "timeOutQueue.getMseq():" + temp.getLabel() + ",pReg.getSequence():" + pReg.getSequence());
              if (trimOrEmpty(pReg.getSequence()).equals(trimOrEmpty(temp.getLabel()))) {
                iterator.remove();
                flag = true;
                break;
              }
            }
            if (!flag) {
              AoeLog.logError("AOEEngine", "regrsp.mseq not in timeOutQueue.");
              msg2.what = 0;
              break;
            }

          }

          // The app id list recorded for this sequence, with every "+" removed: "+a1" becomes
          // "a1".
          String appidRegStr = (String)seqAppIds.get(trimOrEmpty(pReg.getSequence()));
          Log.d("AOEEngine", "1.appidRegStr list:" + appidRegStr);
          if (appidRegStr != null) {
            String strippedAppIdRegStr = appidRegStr.replaceAll("\\+", "");
            Log.d("AOEEngine", "2.appidRegStr list:" + strippedAppIdRegStr);
            replyMessenger = (Messenger)AoeOnlineService.messengers.get(strippedAppIdRegStr);
            // For a code other than 200 or 527, the reply is reported by command: AOE_REG gives
            // code 101 with token "0"; AOE_UNREG gives code 102, and codes 300 or 529 also
            // unregister the app and take it offline.
            if ((replyMessenger != null) && (pReg.getIRspCode() != 200) && (pReg.getIRspCode() != 527))
            {
              String type = (String)seqCommands.get(trimOrEmpty(pReg.getSequence()));
              Log.d("AOEEngine", "CMD:" + type);
              if ((type != null) && (type.equals("AOE_REG"))) {
                Bundle bundle = new Bundle();
                bundle.putInt("RspCode", pReg.getIRspCode());
                bundle.putString("Token", "0");
                msg2.setData(bundle);
                msg2.what = 101;
              } else if ((type != null) && (type.equals("AOE_UNREG"))) {
                Bundle bundle = new Bundle();
                bundle.putInt("RspCode", pReg.getIRspCode());
                msg2.setData(bundle);
                msg2.what = 102;
                if ((pReg.getIRspCode() == 300) || (pReg.getIRspCode() == 529)) {
                  AoeLog.logInfo("AOEEngine", "[RegRsp]INVALID_TOKEN||SRC_USER_NO_EXIST.");
                  AoeOnlineService.store.unregisterApp(strippedAppIdRegStr);
                  notifyAppOffline(strippedAppIdRegStr);
                }
                
              }
              
            }
          
            // The cancel path also runs on success codes when the token contains "-1". The app id
            // is the text between the first "-" and the first ",": "-a1,-1" gives "a1". That app
            // is deleted and, if it has a Messenger, told with code 102, which overrides any
            // message prepared above. A missing comma throws and is only logged. A null token
            // leaves the switch before map cleanup and keep-alive.
            if (((pReg.getIRspCode() != 200) && (pReg.getIRspCode() != 527)) || (tokenRsp != null && tokenRsp.contains("-1"))) {
              String appidTokenStr = (String)seqAppIds.get(trimOrEmpty(pReg.getSequence()));
              AoeLog.logInfo("AOEEngine", "cancle-RegRsp list:" + appidTokenStr);

              if (tokenRsp == null)
              	break;
              try {
                String appidStr = tokenRsp.substring(tokenRsp.indexOf("-") + 1, 
            		  tokenRsp.indexOf(","));
                AoeLog.logInfo("AOEEngine", "CANCEL>>>>>>>>AoeService.observersAog.get(cancelappid):" + AoeOnlineService.messengers.get(appidStr));
                AoeLog.logInfo("AOEEngine", "CANCEL>>>>>>>>appID:" + appidTokenStr);
                AoeOnlineService.store.deleteApp(appidStr);
                replyMessenger = (Messenger)AoeOnlineService.messengers.get(appidStr);
                if (replyMessenger != null) {
                  Bundle bundle = new Bundle();
                  bundle.putInt("RspCode", pReg.getIRspCode());
                  msg2.setData(bundle);
                  msg2.what = 102;
                }
              } catch (Exception e) {
                if (e != null) {
                  AoeLog.logError("AOEEngine", e.getMessage());
                }
                e.printStackTrace();
              }
            } else {
              // A success reply to anything but the newest register leaves here, so its map
              // entries stay and keep-alive is not restarted.
              if ((lastRegSeq != null) && (!lastRegSeq.equals(trimOrEmpty(pReg.getSequence()))))
              {
                AoeLog.logInfo("AOEEngine", "lastRegMseq:" + lastRegSeq);
                AoeLog.logInfo("AOEEngine", "lastRegMseq not equals, this is not last reg, break");
                break;
              }

              // Tokens are stored first so that the token read back below is the one just
              // received.
              handleTokenRsp(pReg);

              try {
                replyMessenger = (Messenger)AoeOnlineService.messengers.get(strippedAppIdRegStr);
                if (replyMessenger != null) {
                  Log.d("AOEEngine", "messenger:" + replyMessenger);
                  String tokenStr = "";
                  if (AoeOnlineService.store.findApp(strippedAppIdRegStr) != null) {
                    tokenStr = AoeOnlineService.store.findApp(strippedAppIdRegStr).getToken();
                  }
                  Bundle bundle = new Bundle();
                  bundle.putInt("RspCode", pReg.getIRspCode());
                  bundle.putString("Token", tokenStr);
                  msg2.setData(bundle);
                  msg2.what = 101;
                }
              }
              catch (Exception e) {
                if (e != null) {
                  AoeLog.logError("AOEEngine", e.getMessage());
                }
                e.printStackTrace();
              }
            }

          }

          // The register bookkeeping is cleared and the keep-alive timer restarted, so activation
          // resumes after each handled register reply.
          seqAppIds.remove(trimOrEmpty(pReg.getSequence()));
          seqCommands.remove(trimOrEmpty(pReg.getSequence()));

          startKeepAlive();
          break;
        }
        case EAPT_ActivateRsp: {
          AoeLog.logInfo("AOEEngine", "EAPT_ActivateRsp");

          AOGActivate nAct = (AOGActivate)recvQueue.peek();
          // Only response code 530 is acted on. The token-error field lists apps to take offline
          // and the data-error field lists apps to unregister, comma-separated: "a1,a2" calls the
          // handler for "a1" and then for "a2". The split parts are not trimmed.
          if (nAct.getIRspCode() == 530) {
            Log.e("AOEEngine", "EAPT_ACT_OFFLINE_OR_NOEXIST");
            String offlineappidStr;
            String unregappidStr;
            if (nAct.getTokenError() != null) {
              offlineappidStr = nAct.getTokenError();
              if (offlineappidStr != null) {
                offlineappidStr = offlineappidStr.trim();
              }
              AoeLog.logInfo("AOEEngine", "sdk,Recv off line notify with appid:" + offlineappidStr);

              if (offlineappidStr.contains(",")) {
                String[] temp = offlineappidStr.split(",");
                for (int i = 0; i < temp.length; i++)
                  notifyAppOffline(temp[i]);
              }
              else {
                notifyAppOffline(offlineappidStr);
              }
            }
            if (nAct.getDataError() != null) {
              unregappidStr = nAct.getDataError();
              if (unregappidStr != null) {
                unregappidStr = unregappidStr.trim();
              }
              Log.d("AOEEngine", "sdk,Recv unreg notify with appid:" + unregappidStr);

              if (unregappidStr.contains(",")) {
                String[] temp = unregappidStr.split(",");
                for (int i = 0; i < temp.length; i++)
                  notifyAppUnreg(temp[i]);
              }
              else {
                notifyAppUnreg(unregappidStr);
              }
            }
          }
          break;
        }
        case EAPT_PostRsp: {
          Log.d("AOEEngine", "EAPT_PostRsp");
          // The trimmed sequence is never null, so the outer test only checks that timeOutQueue
          // has entries; when it is empty, the reply is dropped with code 0.
          AOGPost rsp = (AOGPost)recvQueue.peek();
          String mseq = trimOrEmpty(rsp.getMseq());
          
          if ((mseq != null) && (!timeOutQueue.isEmpty())) {
            boolean hit = false;
            Iterator iterator = timeOutQueue.iterator();
            ReceivedPacket temp = null;
            while (iterator.hasNext()) {
              temp = (ReceivedPacket)iterator.next();
              Log.d("AOEEngine", "timeOutQueue:" + temp.getLabel() + ",Rsp.mseq():" + mseq);
              if (trimOrEmpty(temp.getLabel()).equals(mseq)) {
                iterator.remove();
                hit = true;
                break;
              }
            }

            // A reply without a matching timeout entry is ignored with code 0 and its map entries
            // stay.
            if (!hit) {
              AoeLog.logInfo("AOEEngine", "PostRSP mseq:" + mseq + " not in timeOutQueue");
              msg2.what = 0;
            } else {
              if (rsp.getInterval() != null) { // response carrying the act configuration
                // A configuration reply updates the interval and restarts keep-alive so that the
                // new period applies; the switch ends before the generic reply is built.
                applyConfigRsp(rsp);
                actIntervalQueried = true;
                startKeepAlive();
                break;
              }

              String sessionid = null;
              String appidRegStr = (String)seqAppIds.get(mseq);
              sessionid = (String)seqSessionIds.get(mseq);
              String type = (String)seqCommands.get(mseq);
              Log.d("AOEEngine", sessionid + ",CMD:" + type);
              if ((type != null) && (type.equals("AOE_OFFLINE")))
              {
                // the offline status was accepted, register again
                AccountInfo accountInfo = AoeOnlineService.store.findApp(appidRegStr);
                // The re-register uses the stored secret key as the session name and a fresh
                // sequence; when the app record is incomplete, the app receives code 101 with
                // response code 410 and token "0".
                if ((appidRegStr != null) && (accountInfo != null) && (accountInfo.getAccountId() != null)) {
                  sendRegister(appidRegStr, accountInfo.getAccountId(), accountInfo.getSecretKey(), nextSeq());
                } else {
                  AoeLog.logInfo("AOEEngine", "send offline && sql get param error,reg fail");
                  replyMessenger = (Messenger)AoeOnlineService.messengers.get(appidRegStr);
                  if (replyMessenger != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RspCode", 410);
                    bundle.putString("Token", "0");
                    msg2.setData(bundle);
                    msg2.what = 101;
                  }
                }
                seqCommands.remove(mseq);
                seqAppIds.remove(mseq);
                break;
              }

              int rspCode = rsp.getIRspCode();
              // The app's Messenger replaces the shared target only when one exists, and the app
              // id and session entries are cleared here.
              if (appidRegStr != null) {
                Messenger mMessenger = (Messenger)AoeOnlineService.messengers.get(appidRegStr);
                if (mMessenger != null) {
                  replyMessenger = mMessenger;
                }
                seqAppIds.remove(mseq);
                seqSessionIds.remove(mseq);
              }

              // Codes 300 and 529 unregister the app and take it offline, which also cancels
              // keep-alive; the generic reply below is still sent.
              if ((rspCode == 300) || (rspCode == 529)) {
                AoeLog.logInfo("AOEEngine", "[PostRsp]INVALID_TOKEN||SRC_USER_NO_EXIST,send PostRsp.");
                AoeOnlineService.store.unregisterApp(appidRegStr);
                notifyAppOffline(appidRegStr);
              }

              // Every matched post reply that reaches this point goes to the app as code 108 with
              // all list fields, each empty when absent.
              Bundle bundle = new Bundle();
              bundle.putInt("RspCode", rspCode);
              bundle.putString("sessionId", trimOrEmpty(sessionid));

              bundle.putString("groupId", trimOrEmpty(rsp.getGroupId()));
              bundle.putString("grouplist", trimOrEmpty(rsp.getGroupList()));
              bundle.putString("userList", trimOrEmpty(rsp.getUserList()));
              bundle.putString("FILELIST", trimOrEmpty(rsp.getFileList()));
              bundle.putString("TIMESTAMP", trimOrEmpty(rsp.getTimestamp()));

              bundle.putString("STATUSLIST", trimOrEmpty(rsp.getStatusList()));
              msg2.what = 108;
              msg2.setData(bundle);
              // A successful change-state reply stops keep-alive and unregisters the app, so it
              // must register again before activation resumes.
              if ((type != null) && (type.equals("AOE_CHANGESTATE")) && (rspCode == 200))
              {
                AoeLog.logInfo("AOEEngine", "SETSTATUS offline,close keepAliveTimer and change to needRegist");

                keepAliveTimer.cancel();
                AoeOnlineService.store.unregisterApp(appidRegStr);
                seqCommands.remove(mseq);
              }
            }
          }
          break;
        }
        default:
          break;
      }
      // The message is removed only after its case has run; an exception thrown inside the switch
      // leaves it at the head of the queue.
      recvQueue.poll();
      try
      {
        // The reply goes out only when a code was set and a target exists; a failed send is logged
        // and the loop continues.
        if ((msg2.what != 0) && (replyMessenger != null))
          replyMessenger.send(msg2);
      } catch (Exception e) {
        if (e != null) {	  
            AoeLog.logError("AOEEngine", e.getMessage());
          }	
        e.printStackTrace();
      }
    }
  }
 
  public int queryActInterval()
  {
    if (!actIntervalQueried) {
      EncodedPacket encpkt = new EncodedPacket();
      AOGPost aAOGP = new AOGPost();
      aAOGP.setType("QCFG");
      aAOGP.setContentLength(0);
      aAOGP.setTransmode(1);
      aAOGP.setContentEncoding("UTF-8");
      aAOGP.setMseq(nextSeq());
      aAOGP.setNeedAck("YES");
      aAOGP.setNeedCache("YES");

      encpkt = AOGPost.encodePost(aAOGP);
      ReceivedPacket sendArg = new ReceivedPacket();
      sendArg.setName(new String("QCFG"));
      sendArg.buffer = encpkt.buffer;
      sendArg.length = encpkt.length;

      sendArg.label = aAOGP.getMseq();
      sendArg.timestamp = System.currentTimeMillis();
      Log.d("AOEEngine", "queryActInterval" + aAOGP.getMseq());
      sendQueue.add(sendArg);
      startWorkers();
      startRecvThread();
    }
    return 1;
  }

  public int sendDeleteGroup(String appid, String grouId, String mSessonId)
  {
    Log.d("AOEEngine", "delete group appid:" + appid + ",groupId:" + grouId);

    EncodedPacket encpkt = new EncodedPacket();
    AccountInfo accountInfo = AoeOnlineService.store.findApp(appid);
    AOGPost aAOGP = new AOGPost();
    aAOGP.setType("DELGRP");
    aAOGP.setContentLength(0);
    aAOGP.setSrcAccountId(accountInfo.getAccountId());
    aAOGP.setSrcAppId(appid);
    aAOGP.setDst(grouId);
    aAOGP.setToken(accountInfo.getToken());
    aAOGP.setTransmode(1);
    aAOGP.setContentEncoding("UTF-8");
    aAOGP.setMseq(nextSeq());
    aAOGP.setNeedAck("YES");
    aAOGP.setNeedCache("YES");

    encpkt = AOGPost.encodePost(aAOGP);
    ReceivedPacket sendArg = new ReceivedPacket();
    sendArg.setName(new String("session"));
    sendArg.buffer = encpkt.buffer;
    sendArg.length = encpkt.length;

    sendArg.label = aAOGP.getMseq();

    sendArg.timestamp = System.currentTimeMillis();

    sendQueue.add(sendArg);

    seqAppIds.put(trimOrEmpty(aAOGP.getMseq()), appid);
    seqSessionIds.put(trimOrEmpty(aAOGP.getMseq()), mSessonId);

    startWorkers();
    startRecvThread();
    return 1;
  }

  public synchronized void startWorkers()
  {
    if (!sending) {
      // Flipping the false flag sets it to true; sendQueued resets it when it finishes.
      sending = (!sending);
      sendQueued(this);
    }

    if (this.sendTask == null) {
      this.sendTask = new SendTimeoutChecker(this);
      this.sendThread = new Thread(this.sendTask);
      this.sendThread.start();

    } else {
      synchronized (this.sendTask) {
        this.sendTask.notifyAll();
      }
    }
    if (this.checkTask == null) {
      this.checkTask = new ReceiveTimeoutChecker(this);
      this.checkThread = new Thread(this.checkTask);
      this.checkThread.start();
    } else {
      synchronized (this.checkTask) {
        this.checkTask.notifyAll();
      }
    }
  }

  public void startRecvThread()
  {
    if (this.recvTask == null) {
      this.recvTask = new ReceiveRunnable(instance);
      this.recvThread = new Thread(this.recvTask);
      this.recvThread.start();
    }
    else if (!this.recvThread.isAlive()) {
      AoeLog.logInfo("AOEEngine", "AOERecvRunnable is dead");
      recvQueue.poll();
      this.recvTask = new ReceiveRunnable(instance);
      this.recvThread = new Thread(this.recvTask);
      this.recvThread.start();
    } else {
      synchronized (this.recvTask) {
        this.recvTask.notifyAll();
      }
    }
  }

  public void startKeepAlive()
  {
    AoeLog.logInfo("AOEEngine", "KEEPALIVE");
    if (keepAliveTimer == null)
      keepAliveTimer = new Timer();
    else {
      keepAliveTimer.cancel();
      keepAliveTimer = new Timer();
    }
    ActTimerTask actTimerTask = new ActTimerTask(this);
    keepAliveTimer.schedule(actTimerTask, 1000L, Integer.parseInt(this.config.getActInterval()) * 1000);
  }

  /**
   * Gives other components the checker created by init; it is null before init runs.
   */
  public NetworkChecker getNetworkChecker()
  {
    return this.networkChecker;
  }
}
