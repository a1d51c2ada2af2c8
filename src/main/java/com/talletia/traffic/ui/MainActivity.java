/*
 * Builds a screen of buttons and starts TrafficStatsService while setting them up. Each button
 * gets its own click-listener object, which receives this activity. The first seven labels come
 * from string resources and the numbered test buttons get literal text, except the last one.
 * showNotification posts a system notification that opens a given intent and respects the
 * no-disturb setting. acceptShort satisfies the ShortCallback contract with an empty body.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.talletia.traffic.R;
import com.talletia.traffic.component.delegate.ShortCallback;
import com.talletia.traffic.service.TrafficStatsService;
import com.talletia.traffic.util.NoDisturbTimeUtil;

/**
 * 功能描述：测试用
 * 
 */

public class MainActivity extends Activity implements ShortCallback
{

    /**
     * Android creates activities through a public no-argument constructor, so this one must stay
     * public and parameterless.
     */
    public MainActivity()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; without it each lookup
        // returns null and the setText that follows throws.
        setContentView(R.layout.main);
        
        Button packageRecommend = (Button) findViewById(R.id.requestProductsInterface);
        packageRecommend.setText(getResources().getString( R.string.package_recommand_title));
        
        BonusRecClickListener bonusRecListener = new BonusRecClickListener(this);
        packageRecommend.setOnClickListener(bonusRecListener);
        
        Button todayTraffic = (Button) findViewById(R.id.getTodayTraffic);
        todayTraffic.setText(getResources().getString( R.string.today_traffic_title));
        
        TodayTrafficClickListener todayTrafficListener = new TodayTrafficClickListener(this);
        todayTraffic.setOnClickListener(todayTrafficListener);
        
        Button currentMonthTraffic = (Button) findViewById(R.id.getCurrentMonthTraffic);
        currentMonthTraffic.setText(getResources().getString( R.string.month_traffic_title));
        
        MonthTrafficClickListener currentMonthTrafficListener = new MonthTrafficClickListener(this);
        currentMonthTraffic.setOnClickListener(currentMonthTrafficListener);
        
        Button dayTrafficRanking = (Button) findViewById(R.id.getTodayTrafficRanking);
        dayTrafficRanking.setText(getResources().getString( R.string.today_traffic_seniority_title));
        
        TodayTrafficRankingClickListener listener = new TodayTrafficRankingClickListener(this);
        dayTrafficRanking.setOnClickListener(listener);
        
        Button monthTrafficRanking = (Button) findViewById(R.id.getCurrentTrafficRanking); 
        // Passing the resource id straight to setText resolves the same string as the getString
        // calls used for the other buttons.
        monthTrafficRanking.setText(R.string.month_traffic_seniority_title);
        
        CurrentTrafficRankingClickListener currentRankingListener = new CurrentTrafficRankingClickListener(this);
        monthTrafficRanking.setOnClickListener(currentRankingListener);
        
        Log.d("trafficManagement", "service start begin");
        
        // Because the service is started from onCreate, it is requested again each time the
        // activity is recreated, for example after rotation. startService on a running service
        // delivers another start command rather than creating a second instance.
        Intent intent = new Intent(this, TrafficStatsService.class);
        startService(intent);
        Log.d("trafficManagement", "service start end");
        
        Button networkAccelert = (Button) findViewById(R.id.networkaccelert);
        networkAccelert.setText(getResources().getString( R.string.network_speed_title));
        ZNetSpeedClickListener zNetSpeedListener = new ZNetSpeedClickListener(this);
        networkAccelert.setOnClickListener(zNetSpeedListener);
        Button getSpeed = (Button) findViewById(R.id.getSpeed);
        getSpeed.setText(getResources().getString( R.string.net_speed_title));
        getSpeed.setOnClickListener(new NetSpeedClickListener(this));
        
        Button btn1 = (Button) findViewById(R.id.testBtn1);      
        btn1.setText("卡类型列表信息接口");
        btn1.setOnClickListener(new CardTypeListClickListener(this));
        
          
        Button btn2 = (Button) findViewById(R.id.testBtn2);   
        btn2.setText("卡类型详细信息接口");
        btn2.setOnClickListener(new CardTypeQueryClickListener(this));
                
        Button btn3 = (Button) findViewById(R.id.testBtn3);   
        btn3.setText("“我买的卡”接口");
        btn3.setOnClickListener(new QueryCardClickListener(this));
        
        Button btn4 = (Button) findViewById(R.id.testBtn4);   
        btn4.setText("卡购买接口");
        btn4.setOnClickListener(new CardTypeRechargeClickListener(this));
        
        Button btn5 = (Button) findViewById(R.id.testBtn5);   
        btn5.setText("号码绑定接口");
        btn5.setOnClickListener(new CardRechargeClickListener(this));
        
        Button btn6 = (Button) findViewById(R.id.testBtn6);   
        btn6.setText("查询“我买的卡”的绑定号码信息");
        btn6.setOnClickListener(new CardUsedClickListener(this));
                
        Button btn7 = (Button) findViewById(R.id.testBtn7);   
        btn7.setText("号码解绑接口");
        btn7.setOnClickListener(new CardQueryClickListener(this));
        
        Button btn8 = (Button) findViewById(R.id.testBtn8);   
        btn8.setText("“我的套餐”");
        btn8.setOnClickListener(new CardPackageListClickListener(this));
       
        Button btn9 = (Button) findViewById(R.id.testBtn9);   
        btn9.setText("卡优先级调整");
        btn9.setOnClickListener(new CardPackageSubmitClickListener(this));
        
        Button btn10 = (Button) findViewById(R.id.testBtn10);   
        btn10.setText("Notification");
        btn10.setOnClickListener(new NotificationTestClickListener(this));
        
        Button btn11 = (Button) findViewById(R.id.testBtn11);   
        // No setText here, so this button shows the text defined in the layout.
        btn11.setOnClickListener(new WhiteListClickListener(this));
    }
    
    /**
     * Public and static, so a single counter is shared by every instance and lives for the whole
     * process, not just for this activity.
     */
    public static int requestCount = 0;
    
    /**
     * Posts a notification with the given icon, ticker and texts under messageId. Tapping it
     * launches intent as an activity and removes the notification.
     */
    public void showNotification(int icon, Intent intent, int messageId, String ticker,
    		String notificationTitle, String notificationContent) {
        String service = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(service);
        // This value is assigned to flags rather than OR-ed in, so auto-cancel is the only flag
        // set.
        int type = Notification.FLAG_AUTO_CANCEL;
        long curtime = System.currentTimeMillis();
        Notification notification = new Notification(icon, ticker, curtime);
        notification.flags = type;
        // Request code 0 with flags 0 returns any equal PendingIntent that already exists,
        // unchanged. A later intent with the same action, data and component but different extras
        // therefore keeps the old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification.setLatestEventInfo(this, notificationTitle, notificationContent, pendingIntent);
        // During no-disturb time both sound and vibration are cleared; otherwise the system
        // default sound and vibration are used.
        if(NoDisturbTimeUtil.getInstance().isNoDisturbActive(this)) {
        	notification.sound = null;
        	notification.vibrate = null;
        } else {
        	notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        }
        // Posting again with the same messageId replaces the earlier notification with that id
        // instead of adding a second one.
        mNotificationManager.notify(messageId, notification);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	/**
	 * Required by ShortCallback; the received value is ignored.
	 */
	@Override
	public void acceptShort(short aShort) {
	}
}
