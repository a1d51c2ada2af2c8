/*
 * Runs on the main looper and handles the messages that AoiCallback and RegistRetryThread post.
 * Result codes for post, init, unregister and push are only logged. A registration result shows a
 * toast on failure and schedules a retry on 410. Pushed data is parsed as JSON into a BonusPack
 * and re-sent to the caller's AoiManager.pushHandler, with a what code and string fields chosen by
 * the pack type. Codes 9001 and 100 trigger re-registration and full re-initialisation through
 * AoiManager.
 */
package com.talletia.traffic.aoi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talletia.traffic.beans.BonusPack;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.net.ServerRequest;
import com.talletia.traffic.util.AppLogger;
import com.talletia.traffic.util.JsonMapper;
import com.talletia.traffic.utils.mobile.DESUtil;

import java.text.DecimalFormat;

final class PushHandler extends Handler{
    PushHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        Log.e("lin.chen", "traffic bonus message push...");
        AppLogger.logDebug("lin.chen", "traffic bonus message push...");
        String postdata;
        // Codes 1001, 1002, 1003, 1005 and 1006 come from AoiCallback, and 9001 comes from
        // RegistRetryThread.
        switch (msg.what) {               
            case 1001:
                Log.d("lin.chen", "ON_POST_RSP:----retcode:" + msg.getData().getInt("error"));
                AppLogger.logDebug("lin.chen", "ON_POST_RSP:----retcode:" + msg.getData().getInt("error"));
                break;
                
            case 1002:
                Log.d("lin.chen", "ON_INIT_RSP:----retcode:" + msg.getData().getInt("error"));
                AppLogger.logDebug("lin.chen", "ON_INIT_RSP:----retcode:" + msg.getData().getInt("error"));
                break;
                
            case 1005:
                Log.d("lin.chen", "ON_UNREG_RSP:----retcode:" + msg.getData().getInt("error"));
                AppLogger.logDebug("lin.chen", "ON_UNREG_RSP:----retcode:" + msg.getData().getInt("error"));
                break;
                
            case 1004:
                Log.d("lin.chen", "ON_PUSH_RSP:----retcode:" + msg.getData().getInt("error"));
                AppLogger.logDebug("lin.chen", "ON_PUSH_RSP:----retcode:" + msg.getData().getInt("error"));
                break;
                
            case 1003:                
                Log.d("lin.chen", "ON_REG_RSP:----retcode:" + msg.getData().getInt("error"));
                // Only whether a token arrived is logged, never its value.
                Log.d("lin.chen", "ON_REG_RSP:----token:" + (msg.getData().getString("token") != null ? "***" : "null"));
                AppLogger.logDebug("lin.chen", "ON_REG_RSP:----retcode:" + msg.getData().getInt("error"));
                AppLogger.logDebug("lin.chen", "ON_REG_RSP:----token:" + (msg.getData().getString("token") != null ? "***" : "null"));
                // 获取注册的状态码
                int retcode = msg.getData().getInt("error");
                // 获取post信息
                byte[] buffer = msg.getData().getByteArray("buffer");
                try {
                    if (buffer != null) {
                        // ISO-8859-1 maps each byte to one char, so this decoding never fails on
                        // any byte content.
                        postdata = new String(buffer, "ISO-8859-1");
                        Log.d("lin.chen", "ON_REG_RSP:----retcode:" + retcode + "--postdata:" + postdata);
                        AppLogger.logDebug("lin.chen", "ON_REG_RSP:----retcode:" + retcode + "--postdata:" + postdata);
                    } else {
                        Log.d("lin.chen", "ON_REG_RSP:----retcode:" + retcode);
                        AppLogger.logDebug("lin.chen", "ON_REG_RSP:----retcode:" + retcode);
                    }
                    // Any code other than 200 counts as a failure and shows a short toast with the
                    // code, using the context stored by AoiManager.init.
                    if (200 != retcode) {
                        Toast.makeText(AoiManager.context, "亲，网络有点不给力哦（" + retcode + "）", Toast.LENGTH_SHORT).show();
                    }
                    
                    // 410 时稍后重试注册
                    if (410 == retcode) {
                        // The retry thread does its sleep off the main looper and then posts 9001
                        // back here, which calls AoiManager.registApp.
                        new RegistRetryThread(this).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            case 1006:
                // 获取post信息
                postdata = msg.getData().getString("buffer");
                Log.e("lin.chen", "ON_NOTI_DATA:----buffer:" + postdata);
                AppLogger.logDebug("lin.chen", "ON_NOTI_DATA:----buffer:" + postdata);
                // Field names are matched using the mappings ServerRequest derives for BonusPack;
                // a null result from the parser skips the whole case.
                BonusPack pack = JsonMapper.parseObject(postdata, BonusPack.class, ServerRequest.getFieldMappings(BonusPack.class));
                if (pack != null){
                	
                    // One message is built here and its what code is set by pack type: type 1
                    // gives 0, type 2 gives 2, type 3 gives 4. Type 4 and any other type send
                    // nothing.
                    Message message = new Message();
                	
                	if (1 == pack.getType()){//Handler消息标识，定义说明:1:加载红包；2:加载流量包；3:加载剩余流量
                        message.what = 0;
                        Bundle data = new Bundle();
                        String bonusidStr = pack.getBonusid();
                        String sendnumberStr = pack.getSendnumber();
                        // In the deadline, '$' becomes the month character and '#' the day
                        // character, so "3$15#" becomes "3月15日".
                        String deadlineStr = pack.getDeadline().replace("$", "月").replace("#", "日");
                        String receivenum = pack.getReceivenum();
                        // If decryption throws, the exception is swallowed and whatever was
                        // reached is kept; for example, a failure on sendnumber keeps the
                        // decrypted bonusid but the still-encrypted sendnumber.
                        try{													
    						DESUtil desUtils = DESUtil.getInstance(CrashApplication.getInstance());
    						Log.i("lin.chen", "bonusid before decrypt:"+ bonusidStr);
    						AppLogger.logDebug("lin.chen", "bonusid before decrypt:"+ bonusidStr);
    						bonusidStr = desUtils.decrypt(bonusidStr);
    						// Decrypted values are masked in the log; only the ciphertext is
    						// printed.
    						Log.i("lin.chen", "bonusid after decrypt:***");
    						AppLogger.logDebug("lin.chen", "bonusid after decrypt:***");
    						Log.i("lin.chen", "sendnumber before decrypt:"+ sendnumberStr);
    						AppLogger.logDebug("lin.chen", "sendnumber before decrypt:"+ sendnumberStr);
    						sendnumberStr = desUtils.decrypt(sendnumberStr);
    						Log.i("lin.chen", "sendnumber after decrypt:***");
    						AppLogger.logDebug("lin.chen", "sendnumber after decrypt:***");
    					} catch(Exception e){
    						
    					}
                        
                        data.putString("bonusid", bonusidStr);
                        data.putString("sendnumber", sendnumberStr);
                        data.putString("deadline", deadlineStr);
                        data.putString("receivenum", receivenum);
                        
                        message.setData(data);

                        // Requires that AoiManager.init supplied a non-null handler; the message
                        // goes to the caller's thread, not back to this handler.
                        AoiManager.pushHandler.sendMessage(message);
                        
                    } else if(2 == pack.getType()){
                        message.what = 2;
                        Bundle data = new Bundle(); 
                        double intPricevalue = pack.getPricevalue();
                        String volumn = pack.getVolumn();
                        String receivenum = pack.getReceivenum();
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The price arrives in hundredths and is shown with two decimals, so 1999
                        // gives 19.99 and 50 gives 0.50.
                        String pricevalue = df.format(intPricevalue/100.0).toString(); //价格除以100，保留两位小数
                        data.putString("pricevalue", pricevalue);
                        data.putString("volumn", volumn);
                        data.putString("receivenum", receivenum);
                        
                        message.setData(data);
                        AoiManager.pushHandler.sendMessage(message);
                    } else if (3 == pack.getType()){
                        message.what = 4;
                        Bundle data = new Bundle();
                        // Type 3 passes flag, leftVolume and message through unchanged.
                        data.putString("flag", pack.getFlag());
                        data.putString("leftVolume", pack.getLeftVolume());
                        data.putString("message", pack.getMessage());
                        message.setData(data);
                        AoiManager.pushHandler.sendMessage(message);
                    }else if(4 == pack.getType()){
                    }
               }
               break;
               
           case 9001: 
               // Sent by RegistRetryThread after its wait; this registers again with the stored
               // token.
               AoiManager.registApp();
               break;
               
           case 100:
               // Rebuilds the service unconditionally and registers, unlike initAoeService, which
               // skips setup while a service exists.
               AoiManager.initAndRegister();
               break;
               
            default:
                break;
        }
    }   
}
