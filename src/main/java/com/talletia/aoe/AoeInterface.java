/*
 * Wraps a background service behind plain method calls: each public request builds an Intent for
 * the AoeService action, stores the request kind as the Intent's flags and its arguments as
 * extras, and hands it to startService. Every constructor first registers a Messenger with the
 * service through the same startService channel so that replies have somewhere to go. With an
 * AOECallBack, replies land in interHandler, which reads the Bundle fields for each reply code and
 * calls the matching callback method. With a caller Handler, replies go straight to that Handler
 * and the callback dispatch here is bypassed.
 */
package com.talletia.aoe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.talletia.aoe.sdk.AOECallBack;
import com.talletia.aoe.tool.AoeLog;

import java.io.UnsupportedEncodingException;

/**
 * Client wrapper that turns each request into a startService call with the
 * "com.talletia.aoe.AoeService" action. Requests return nothing here; any results arrive as messages
 * carrying MSG_FLAG_* codes to the registered Messenger.
 */
public class AoeInterface
{
  public static final String ACTION_START_SERVICE = "com.talletia.aoe.AoeService";
  /**
   * Request codes: each is written into a freshly built Intent by addFlags, and since a new Intent
   * starts with flags 0, the Intent ends up with exactly this value, e.g. a zip request carries
   * flags 9.
   */
  public static final int INTENT_FLAG_APP_REG = 1;
  public static final int INTENT_FLAG_APP_UNREG = 2;
  public static final int INTENT_FLAG_CHANGE_PUSH_STATE = 15;
  public static final int INTENT_FLAG_GET_LASTERROR = 3;
  public static final int INTENT_FLAG_GET_SESSION = 4;
  public static final int INTENT_FLAG_READ_DATA = 6;
  public static final int INTENT_FLAG_RECONNECT_FLAG = 13;
  public static final int INTENT_FLAG_RELEASE_SESSION = 5;
  public static final int INTENT_FLAG_SEND_DATA_P2A = 14;
  public static final int INTENT_FLAG_SEND_DATA_P2P = 7;
  public static final int INTENT_FLAG_SEND_DATA_P2UIS = 12;
  public static final int INTENT_FLAG_SEND_MESSENGER = 11;
  public static final int INTENT_FLAG_SET_SERVERADDRESS = 17;
  public static final int INTENT_FLAG_SET_TIMEOUT = 8;
  public static final int INTENT_FLAG_STAT_PUSH_ACTIVE = 16;
  public static final int INTENT_FLAG_ZIP = 9;
  public static final int INTENT_FLAG_ZIP_FILE = 10;
  public static final int LINK_FLAG_LINK_BREAK = 2;
  public static final int LINK_FLAG_LINK_ING = 5;
  public static final int LINK_FLAG_LINK_OK = 0;
  public static final int LINK_FLAG_LINK_TIMEOUT = 4;
  public static final int LINK_FLAG_NET_DISABLE = 3;
  public static final int LINK_FLAG_REG_ING = 1;
  /**
   * Reply codes: the Message.what values of service replies, which interHandler switches on by
   * their numbers rather than these names.
   */
  public static final int MSG_FLAG_CHANGE_PUSHSTATERSP = 111;
  public static final int MSG_FLAG_DNS_REG_RESULT = 113;
  public static final int MSG_FLAG_GET_LASTERROR = 103;
  public static final int MSG_FLAG_GET_SESSION = 104;
  public static final int MSG_FLAG_POSTRSP = 108;
  public static final int MSG_FLAG_PUSH_ACTIVERSP = 112;
  public static final int MSG_FLAG_READ_CONTACT = 109;
  public static final int MSG_FLAG_READ_DATA = 106;
  public static final int MSG_FLAG_READ_WEIBO = 110;
  public static final int MSG_FLAG_REG = 101;
  public static final int MSG_FLAG_RELEASE_SESSION = 105;
  public static final int MSG_FLAG_SEND_DATA = 107;
  public static final int MSG_FLAG_UNREG = 102;
  public static final int NETWORK_AVAILABLE = 1;
  public static final int NETWORK_NOT_AVAILABLE = 0;
  public static final int NETWORK_WAKEUP_SMS = 2;
  private static final String TAG = "AoeInterface";
  public static final int TIMEOUT_NEED_RELINK = 3;
  /**
   * Sent with the Messenger registration; stays null in the Context-only constructor and when the
   * callback constructor receives a null callback.
   */
  private String appID;
  /**
   * Set only by the callback constructor and only for a non-null callback; package-private, so
   * other code in this package can read or replace it.
   */
  AOECallBack mCallBack;
  private Context mContext;
  /**
   * Reply channel handed to the service; wraps interHandler or the caller's Handler, depending on
   * which constructor ran.
   */
  private Messenger mMessenger;
  // Receives the service's replies and forwards them to the callback
  private Handler interHandler = new Handler()
  {
    // Runs on the Looper of the thread that built this object, because the no-argument Handler
    // constructor binds to the current thread's Looper and throws on a thread that has none.
    public void handleMessage(Message message)
    {
      AoeLog.debug("AoeInterface", "msg.what:" + message.what);
      // Code 109 only logs, so it is let through without a callback; every other reply needs
      // mCallBack and is dropped when it is null.
      if (AoeInterface.this.mCallBack == null && message.what != 109)
        return;
      switch (message.what)
      {
      // Codes 103, 104, 105, 107, 110 and 112 have no case and end here without reaching any
      // callback.
      default:
        return;
      case 101:
      {
        Bundle regData = message.getData();
        // Bundle defaults apply: a missing RspCode reads as 0 and a missing Token as null.
        int regCode = regData.getInt("RspCode");
        String token = regData.getString("Token");
        AoeLog.debug("AoeInterface", "MSG_FLAG_REG error:" + regCode);
        AoeInterface.this.mCallBack.onRegist(regCode, token);
        return;
      }
      case 102:
      {
        int unRegCode = message.getData().getInt("RspCode");
        AoeLog.debug("AoeInterface", "MSG_FLAG_UNREG ResCode:" + unRegCode);
        AoeInterface.this.mCallBack.onUnRegist(unRegCode);
        return;
      }
      case 106:
      {
        Bundle notifyData = message.getData();
        String phone = notifyData.getString("phone");
        String buffer = notifyData.getString("buffer");
        int number = notifyData.getInt("number");
        AoeLog.debug("AoeInterface", "onNotifyData -phone:" + phone + "--buffer:" + buffer + "number:" + number);
        // The phone field is only logged; the callback gets the buffer string as UTF-8 bytes, or
        // null when no buffer was sent.
        AoeInterface.this.mCallBack.onNotifyData(AoeInterface.getEncodeBuffer(buffer), number);
        return;
      }
      case 109:
        AoeLog.debug("AoeInterface", "MSG_FLAG_READ_CONTACT buf:" + message.getData().getString("buffer"));
        return;
      case 108:
        Bundle postData = message.getData();
        int postCode = postData.getInt("RspCode");
        // Unlike the 106 reply, this payload already arrives as a byte array and is passed to the
        // callback as is.
        byte[] postBuffer = postData.getByteArray("buffer");
        AoeLog.debug("AoeInterface", "MSG_FLAG_POSTRSP buf:" + postBuffer);
        AoeInterface.this.mCallBack.onPostData(postCode, postBuffer);
        return;
      case 111:
        int pushStateCode = message.getData().getInt("RspCode");
        AoeLog.debug("AoeInterface", "MSG_FLAG_CHANGE_PUSHSTATERSP error:" + pushStateCode);
        AoeInterface.this.mCallBack.onChgPushState(pushStateCode);
        return;
      // Code 113 has no body, so it leaves the switch and reaches the onInit code below; every
      // other code has already returned by this point.
      case 113:
      }
      int initCode = message.getData().getInt("RspCode");
      AoeLog.debug("AoeInterface", "MSG_FLAG_DNS_REG_RESULT error:" + initCode);
      AoeInterface.this.mCallBack.onInit(initCode);
      return;
    }
  };
  private Handler clientHandler;
  private String dataToClient;

  public AoeInterface(final Context context)
  {
    // No callback or appID is set here, so replies reach interHandler but stop at its
    // null-callback check (except 109), and the registration carries a null appID.
    this.mContext = context;
    if (this.interHandler != null)
    {
      this.mMessenger = new Messenger(this.interHandler);
      sendMessengerNoParameterToService();
    }
  }

  public AoeInterface(Context context, String appId, Handler clientHandler)
  {
    // Replies go to clientHandler rather than interHandler, so mCallBack stays null; clientHandler
    // must be non-null because the Messenger wraps it.
    this.mContext = context;
    this.appID = appId;
    this.clientHandler = clientHandler;
    this.mMessenger = new Messenger(this.clientHandler);
    sendMessengerToService();
  }

  public AoeInterface(Context context, String appId, AOECallBack callBack)
  {
    this.mContext = context;
    AoeLog.debug("AoeInterface", "New aoi with appId:" + appId + ",AOECallBack:" + callBack);
    // Any exception during setup is caught and ignored, leaving the object with whichever fields
    // were assigned before it was thrown.
    try
    {
      if (callBack != null)
      {
        this.mCallBack = callBack;
        this.appID = appId;
      }
      if (this.interHandler != null)
      {
        this.mMessenger = new Messenger(this.interHandler);
        sendMessengerNoParameterToService();
      }
      return;
    }
    catch (Exception exception)
    {
    }
  }

  private Intent getChangePushStateIntent(String appId, String accountId, String pushState)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    // Flag 15 selects the push-state change; the handler turns a 111 reply into onChgPushState.
    intent.addFlags(15);
    intent.putExtra("appId", appId);
    intent.putExtra("accountId", accountId);
    intent.putExtra("pushState", pushState);
    return intent;
  }

  /**
   * Returns the UTF-8 bytes of text, e.g. "ab" gives the two bytes 0x61 0x62 and "é" also gives
   * two bytes; null text, or the encoding-error path, yields null.
   */
  public static byte[] getEncodeBuffer(String text)
  {
    byte[] encoded = null;
    if (text != null)
    {
      try
      {
        encoded = text.getBytes("UTF-8");
        return encoded;
      }
      catch (UnsupportedEncodingException exception)
      {
        exception.printStackTrace();
      }
    }
    return null;
  }

  private Intent getLastErrorIntent(int sessionId)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(3);
    intent.putExtra("sessionId", sessionId);
    return intent;
  }

  private Intent getRegIntent(String appId, String accountId, String appPath, String appVersion)
  {
    // The appPath extra carries the value that appRegist calls packageName.
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(1);
    intent.putExtra("appId", appId);
    intent.putExtra("accountId", accountId);
    intent.putExtra("appPath", appPath);
    intent.putExtra("appVersion", appVersion);
    return intent;
  }

  private Intent getReleaseSessionIntent(int sessionId)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(5);
    intent.putExtra("sessionId", sessionId);
    return intent;
  }

  private Intent getSendDataP2AIntent(int sessionId, byte[] sendBuf, int size, String appId)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(14);
    intent.putExtra("sessionId", sessionId);
    intent.putExtra("sendBuf", sendBuf);
    intent.putExtra("size", size);
    // Extra keys are case-sensitive: this request uses appid, and the P2P request uses srcAppid,
    // unlike the appId key of other requests.
    intent.putExtra("appid", appId);
    return intent;
  }

  private Intent getSendDataP2PIntent(int sessionId, byte[] sendBuf, int size, String srcAppId, String phone)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(7);
    intent.putExtra("sessionId", sessionId);
    intent.putExtra("sendBuf", sendBuf);
    intent.putExtra("size", size);
    intent.putExtra("srcAppid", srcAppId);
    intent.putExtra("phone", phone);
    return intent;
  }

  private Intent getSessionIntent(String appId, int type, int sessionId)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(4);
    intent.putExtra("appId", appId);
    intent.putExtra("type", type);
    intent.putExtra("sessionId", sessionId);
    return intent;
  }

  private Intent getSetTimeoutIntent(int sessionId, int timeoutMs)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(8);
    intent.putExtra("sessionId", sessionId);
    // The timeout value travels under the short key ms, not under its parameter's name.
    intent.putExtra("ms", timeoutMs);
    return intent;
  }

  private Intent getStatPush2ActiveIntent(String appId)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(16);
    intent.putExtra("appId", appId);
    return intent;
  }

  private Intent getUnRegIntent(String appId)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(2);
    intent.putExtra("appId", appId);
    return intent;
  }

  private Intent getZipIntent(String buffer, int size, String mode)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(9);
    intent.putExtra("buffer", buffer);
    intent.putExtra("size", size);
    intent.putExtra("mode", mode);
    return intent;
  }

  private Intent reConnectIntent(String appId, int runFlag)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(13);
    intent.putExtra("aogIppushRunFlag", runFlag);
    return intent;
  }

  /**
   * Registers the reply Messenger with the service; Messenger is Parcelable, so it rides as an
   * extra under key_messenger, next to the current appID, which may still be null.
   */
  private void sendMessengerNoParameterToService()
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(11);
    intent.putExtra("key_messenger", this.mMessenger);
    intent.putExtra("appID", this.appID);
    this.mContext.startService(intent);
  }

  /**
   * Builds the same registration Intent as sendMessengerNoParameterToService; only the constructor
   * that takes a client Handler uses this one.
   */
  private void sendMessengerToService()
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    intent.addFlags(11);
    intent.putExtra("key_messenger", this.mMessenger);
    intent.putExtra("appID", this.appID);
    this.mContext.startService(intent);
  }

  private Intent setAddressIntent(String gatewayIp, String gatewayPort)
  {
    Intent intent = new Intent("com.talletia.aoe.AoeService");
    // Both address parts are sent as strings, so the port is neither parsed nor range-checked
    // here.
    intent.addFlags(17);
    intent.putExtra("gatewayIp", gatewayIp);
    intent.putExtra("gatewayPort", gatewayPort);
    return intent;
  }

  public void appChangePushState(String appId, String accountId, String pushState)
  {
    Intent intent = getChangePushStateIntent(appId, accountId, pushState);
    this.mContext.startService(intent);
  }

  public void appRegist(String appId, String accountId, String packageName, String appVersion)
  {
    AoeLog.debug("AoeInterface", "appRegist appId:" + appId + ",accountId: " + accountId + ",packageName:" + packageName + " ,appVersion:" + appVersion);
    // The request returns before the service acts; a 101 reply's RspCode and Token later reach
    // onRegist through the handler above.
    Intent intent = getRegIntent(appId, accountId, packageName, appVersion);
    this.mContext.startService(intent);
  }

  public void appUnRegist(String appId)
  {
    Intent intent = getUnRegIntent(appId);
    this.mContext.startService(intent);
  }

  public void getLastError(int sessionId)
  {
    Intent intent = getLastErrorIntent(sessionId);
    this.mContext.startService(intent);
  }

  public void getSession(String appId, int type, int sessionId)
  {
    Intent intent = getSessionIntent(appId, type, sessionId);
    this.mContext.startService(intent);
  }

  public void reConnectReq(String appId, int runFlag)
  {
    Intent intent = reConnectIntent(appId, runFlag);
    this.mContext.startService(intent);
  }

  public String readData(int sessionId)
  {
    return this.dataToClient;
  }

  public void releaseSession(int sessionId)
  {
    Intent intent = getReleaseSessionIntent(sessionId);
    this.mContext.startService(intent);
  }

  public void sendDataP2A(int sessionId, byte[] sendBuf, int size, String appId)
  {
    Intent intent = getSendDataP2AIntent(sessionId, sendBuf, size, appId);
    // As with the other requests, nothing is returned here; any outcome can only come back as a
    // Message to the registered Messenger.
    this.mContext.startService(intent);
  }

  public void sendDataP2P(int sessionId, byte[] sendBuf, int size, String srcAppId, String phone)
  {
    Intent intent = getSendDataP2PIntent(sessionId, sendBuf, size, srcAppId, phone);
    this.mContext.startService(intent);
  }

  public void setServerAddress(String serverIp, String port)
  {
    AoeLog.debug("AoeInterface", "setServerAddress serverIp:" + serverIp + ",port: " + port);
    Intent intent = setAddressIntent(serverIp, port);
    this.mContext.startService(intent);
  }

  public void setTimeout(int sessionId, int timeoutMs)
  {
    Intent intent = getSetTimeoutIntent(sessionId, timeoutMs);
    this.mContext.startService(intent);
  }

  public void statPush2Active(String appId)
  {
    Intent intent = getStatPush2ActiveIntent(appId);
    this.mContext.startService(intent);
  }

  public void zip(String buffer, int size, String mode)
  {
    Intent intent = getZipIntent(buffer, size, mode);
    this.mContext.startService(intent);
  }
}
