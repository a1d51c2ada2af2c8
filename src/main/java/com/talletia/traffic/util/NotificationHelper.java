/*
 * Builds and posts status-bar notifications for flagged system alerts and for bonuses sent,
 * arrived and claimed, using one Activity as context. Requests come through the public methods or
 * as Messages on handler. The bonus paths start a worker thread that resolves a contact name and
 * posts back to handler, which then calls the matching notify method on the handler's thread. The
 * static notifyId counter is shared by every instance, so auto-cancel notifications get rising ids
 * and do not replace each other, while bonus-arrived ones use an id taken from the bonus id. Every
 * notification is silent while no-disturb is active and otherwise uses default sound and
 * vibration.
 */
package com.talletia.traffic.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.AcceptBonusActivity;
import com.talletia.traffic.ui.BonusSenderActivity;
import com.talletia.traffic.ui.MessageSysActivity;

public class NotificationHelper {
    /**
     * Values of the flag extra accepted by handleNotificationMessage; any other value posts
     * nothing.
     */
    private final String trafficAlarmFlag = "1";
	private final String roamFlag = "3";
	private final String uselessFlag = "200";
	private final String availableFlag = "202";
    /**
     * Static, so the sequence continues across helper instances; handleNotificationMessage and
     * showNotification each post with it and then add one.
     */
    private static int notifyId = 110;
    Activity activity;
    public NotificationHelper(Activity act) {
        activity = act;
    }
	/**
	 * Created in a field initializer, so the no-argument Handler constructor binds it to the
	 * Looper of the thread constructing this helper, and every message is handled there. It runs
	 * before the constructor body but only stores the reference.
	 */
	public Handler handler = new NotificationMessageHandler(this);

	/**
	 * Reads flag and leftVolume from the message bundle; a null bundle or missing flag does
	 * nothing. Only the traffic-alarm title uses leftVolume, between two resource strings, and a
	 * null leftVolume is concatenated as the text null.
	 */
	final void handleNotificationMessage(android.os.Message msg) {
		Bundle bundle = msg.getData();
		
		if (bundle != null && bundle.getString("flag") != null) {
			String flag = bundle.getString("flag");
			String leftVolume = bundle.getString("leftVolume");
			String tickerText = null;
			String titleText = null;
			String contentText = null;
			
			Resources resources = activity.getResources();
			if (trafficAlarmFlag.equals(flag)) {
				tickerText = resources
						.getString(R.string.aoi_tip_sys_alarm__traffic_title);
				titleText = resources.getString(R.string.aoi_tip_sys_content_title) 
						+ leftVolume + resources.getString(R.string.aoi_tip_unit);
				contentText = resources.getString(R.string.aoi_tip_sys_content_tip);
			} else if (roamFlag.equals(flag)) {
				tickerText = resources
						.getString(R.string.aoi_tip_sys_alarm__roam_title);
				titleText = resources.getString(R.string.aoi_tip_roam_content_title);
				contentText = resources.getString(R.string.aoi_tip_roam_content_tip);
			} else if (uselessFlag.equals(flag)) {
				tickerText = resources
						.getString(R.string.aoi_tip_useless__traffic_title);
				titleText = resources.getString(R.string.aoi_tip_useless_content_title);
				contentText = resources.getString(R.string.aoi_tip_useless_content_tip);
			} else if (availableFlag.equals(flag)) {
				tickerText = resources
						.getString(R.string.aoi_tip_useavailable_traffic_title);
				titleText = resources.getString(R.string.aoi_tip_useavailable_content_title);
				contentText = resources.getString(R.string.aoi_tip_useavailable_content_tip);
			}else {
				return;
			}
			
			NotificationManager notificationManager = (NotificationManager) 
					activity.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.messages,
					tickerText, System.currentTimeMillis());
			// Auto-cancel removes it on tap; the tap opens MessageSysActivity in a new task,
			// clearing activities above an existing instance.
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			Intent notificationIntent = new Intent(activity,
					MessageSysActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT gives every system alert one shared
			// PendingIntent; the intent carries no extras, so nothing is overwritten.
			PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			notification.setLatestEventInfo(activity,
					titleText, contentText, contentIntent);
			// During no-disturb, sound and vibrate are cleared and defaults stay 0, so the
			// notification posts silently.
			if (NoDisturbTimeUtil.getInstance().isNoDisturbActive(activity)) {
				notification.sound = null;
				notification.vibrate = null;
			} else {
				notification.defaults = Notification.DEFAULT_VIBRATE
						| Notification.DEFAULT_SOUND;
			}
			notificationManager.notify(
					notifyId, notification);
			notifyId++;
		}
	}
	
	/**
	 * Posts under the caller's id, so a later call with the same id replaces the earlier
	 * notification. FLAG_NO_CLEAR keeps it through clear-all, and without auto-cancel it also
	 * stays after a tap. The id doubles as the PendingIntent request code, so notifications with
	 * different ids keep separate extras.
	 */
	public void showNotificationWithId(int icon, Intent intent, int noticeId,
			String tickerText, String titleText, String contentText) {
		NotificationManager notificationManager = 
				(NotificationManager) activity.getSystemService(
				Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, tickerText,
				System.currentTimeMillis());
		notification.flags = Notification.FLAG_NO_CLEAR;
		PendingIntent contentIntent = PendingIntent.getActivity(activity, noticeId,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(activity,
				titleText, contentText, contentIntent);
		if (NoDisturbTimeUtil.getInstance().isNoDisturbActive(activity)) {
			notification.sound = null;
			notification.vibrate = null;
		} else {
			notification.defaults = Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_SOUND;
		}
		notificationManager.notify(noticeId, notification);
	}
	
	public void showNotification(int icon, Intent intent,
			String tickerText, String titleText, String contentText) {
		NotificationManager notificationManager = 
				(NotificationManager) activity.getSystemService(
				Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, tickerText,
				System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// All calls here share request code 0 with FLAG_UPDATE_CURRENT, and extras are not part of
		// PendingIntent identity. Notifications aimed at the same activity therefore share one
		// PendingIntent, and an older one opens with the newest extras.
		PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(activity,
				titleText, contentText, contentIntent);
		if (NoDisturbTimeUtil.getInstance().isNoDisturbActive(activity)) {
			notification.sound = null;
			notification.vibrate = null;
		} else {
			notification.defaults = Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_SOUND;
		}
		notificationManager.notify(notifyId, notification);
		notifyId++;
	}

	/**
	 * Only starts the lookup thread; the notification appears later, when its message 3 reaches
	 * handler.
	 */
	public void notifyBonusReceived(String pricevalue, String volumn,
			String receiveNum) {
		Thread bonusPickedThread = new BonusPickedNotifyThread(this, receiveNum, pricevalue,
                volumn);
		bonusPickedThread.start();
	}
	
	public void notifyBonusSent(String bonusid, String tipMsg, String receivenum,
			String deadline) {
		// tipMsg fills the thread's sender-number slot, so it must hold the number to look up.
		Thread bonusSentThread = new BonusSentNotifyThread(this, tipMsg, bonusid, receivenum, deadline);
		bonusSentThread.start();
	}
	
	/**
	 * Joins fixed text around the sender. The sender shows as name(number), or as the number alone
	 * when the name is null or blank. A non-blank deadline adds a clause containing it.
	 */
	public void notifyBonusArrived(String sendName, String senderNumber,
			String deadline, String bonusid, String receivenum) {
		String titleText = "\u4eb2\uff0c\u5feb\u6765\u62a2\u6d41\u91cf\u7ea2\u5305\u5427\uff0c\u4e0d\u62a2\u5c31\u6ca1\u4e86\uff01";
		StringBuffer contentTextbuffer = new StringBuffer();
		contentTextbuffer.append("\u60a8\u6536\u5230");
		if (sendName == null || sendName.trim().length() == 0) {
			contentTextbuffer.append(senderNumber);
		} else {
			contentTextbuffer.append(sendName).append("(").append(senderNumber)
					.append(")");
		}
		contentTextbuffer.append("\u7ed9\u60a8\u53d1\u7684\u6d41\u91cf\u7ea2\u5305");

		if (deadline == null || deadline.trim().length() == 0) {
			contentTextbuffer.append("\uff0c\u5148\u5230\u5148\u5f97\uff0c\u8d76\u5feb\u62c6\u54c8!");
		} else {
			contentTextbuffer.append("\uff08\u9650" + deadline + "\u524d\u9886\u53d6\uff09").append("\uff0c\u5148\u5230\u5148\u5f97\uff0c\u8d76\u5feb\u62c6\u54c8!");
		}
		String contentText = contentTextbuffer.toString();
		// The notification id is the integer parsed from bonusid after its first 12 characters.
		// For example, a 16-char id ending 0042 gives 42. A shorter id or a non-numeric tail
		// throws. The same id goes into the intent as noticeId.
		int noticeId = Integer.parseInt(bonusid.substring(12));
		Intent intent = new Intent(activity, AcceptBonusActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("bonusid", bonusid);
		intent.putExtra("sendname", sendName);
		intent.putExtra("noticeId", noticeId);
		intent.putExtra("receivenum", receivenum);
		intent.putExtra("sendNum", senderNumber);
		Log.e("sample.user", "\u8df3\u8f6c\u4f20noticeId:" + noticeId);
		showNotificationWithId(
				R.drawable.messages,
				intent,
				noticeId,
				"Message:\u60a8\u7684\u597d\u53cb\u7ed9\u60a8\u53d1\u4e86\u4e00\u4e2a\u6d41\u91cf\u7ea2\u5305\uff0c\u8d76\u5feb\u62c6\u54c8\uff01",
				titleText,
				contentText);
	}
	/**
	 * receivename chooses between name(number) and number alone for the tip line, but the title
	 * only tests for null, so a blank name still adds a dash. volumn is inserted before a fixed M
	 * suffix.
	 */
	public void notifyFriendClaimed(String pricevalue, String volumn,
			String receiveNum, String receivename) {
		StringBuffer tipMsgBuffer = new StringBuffer();
		tipMsgBuffer.append("\u597d\u53cb-");
		if (receivename == null || receivename.trim().length() == 0) {
			tipMsgBuffer.append(receiveNum);
		} else {
			tipMsgBuffer.append(receivename).append("(").append(receiveNum)
					.append(")");
		}
		tipMsgBuffer.append("\u9886\u53d6\u7ea2\u5305\u5566\uff01");
		String tipMsg = tipMsgBuffer.toString();

		StringBuffer tipMsgTitleBuffer = new StringBuffer();
		tipMsgTitleBuffer.append("\u60a8\u7684\u597d\u53cb[")
						 .append(receivename == null ? "" : (receivename + "-"))
						 .append(receiveNum).append("]")
						 .append("\u5feb\u9a6c\u52a0\u97ad\u8d76\u5230\u62a2\u8d70\u4e86\u4f60\u53d1\u7684").append(volumn)
						 .append("M\u6d41\u91cf\u7ea2\u5305\uff0c\u571f\u8c6a\uff0c\u518d\u6765\u53d1\u51e0\u4e2a\u5427\u3002");
		String tipMsgTitle = tipMsgTitleBuffer.toString();
		Intent intent = new Intent(activity, BonusSenderActivity.class);
		intent.putExtra("nav2_refresh", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// tipMsg becomes the notification title and tipMsgTitle its body text, following
		// showNotification's parameter order.
		showNotification(
				R.drawable.messages,
				intent,
				"Message:\u597d\u53cb\u9886\u53d6\u7ea2\u5305\u6d88\u606f\uff01",
				tipMsg, tipMsgTitle);
	}
}
