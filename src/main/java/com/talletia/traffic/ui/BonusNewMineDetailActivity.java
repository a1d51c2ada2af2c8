/*
 * Shows the detail screen for one traffic card package: a list whose header holds the card name,
 * dates, totals, remaining flow and time, two animated progress bars and up to four shared-number
 * rows. onCreate builds the header and an empty adapter, then loadCardData takes the package
 * either from the launching intent, rendering it at once through fillCardDetail, or from the
 * "cardPackInfo" preferences, starting a background card load under a loading dialog. It then
 * either keeps an empty list or starts a list-loading thread. fillCardDetail stores bonusPercent
 * and datePercent, which onWindowFocusChanged reads only on the first focus to animate the bars,
 * so values set after that do not move them.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.ui.bonus.BonusMineDetailAdapter;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;
import com.talletia.traffic.util.TrafficFormatUtil;
import com.talletia.traffic.util.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BonusNewMineDetailActivity extends Activity {
    
    /**
     * Screen metrics, read in onWindowFocusChanged for widthPixels when sizing the bar offset.
     */
    private DisplayMetrics metrics;
    String cardId;
    CardPackage cardPackage = new CardPackage();
    BonusMineDetailAdapter adapter = null;
    
    /**
     * Fixed offset added to every bar progress, computed as widthPixels * 24 / 540 in integer
     * arithmetic (1080 px gives 48) or read back from preferences.
     */
    private float displayWidth;
    private double bonusWidth;
    private double dateWidth;

    /**
     * Fractions of flow and time remaining, set by fillCardDetail and consumed once by
     * onWindowFocusChanged.
     */
    private double bonusPercent;
    private double datePercent;
    /**
     * dayLeft, inMinutes, minuteLeft and hourLeft are outputs of computeTimeLeft; inMinutes tells
     * fillCardDetail whether minuteLeft or hourLeft applies to an hour package.
     */
    private int dayLeft;
    private boolean inMinutes;
    private int minuteLeft;
    private float hourLeft;
    private boolean needInit = true;
    
	private ImageView imgView;
    private TextView nameView;
    private TextView timeView;
    private TextView remarksView;
    private TextView countView;
    private TextView totalBonusView;
    private TextView totalDateView;
    private TextView remainedBonusView;
    private TextView remainedDateView;
    private SpringProgressBar bonusProgressBar;
    private SpringProgressBar dateProgressBar;
    private TextView bonusBarView;
    private TextView dateBarView;
    private TranslateAnimation animation = null;
    private NetworkUtils networkUtils;
    
    private static final int NUM4 = 4; // 最多四个号码

    /**
     * Row i of the shared-number block: [i][0] shows the contact name and number, [i][1] the used
     * amount; rows match detailListLayouts by index.
     */
    private TextView[][] nameUsedViews = new TextView[NUM4][2];
    private LinearLayout[] detailListLayouts = new LinearLayout[NUM4];
    
    private LinearLayout homeLayout;
    private View homeSlipLine;
    ListView detailList;
    View headerView;
    
    private RelativeLayout headerLayout;
    
    private boolean dummyFlag = false;
    /**
     * Read from the "ifBonusSend" intent extra on each loadCardData call, false when absent.
     */
    private boolean bonusSendFlag;
    
    CardInfo cardInfo = new CardInfo();
    /**
     * Guards the one-time progress animation in onWindowFocusChanged.
     */
    boolean firstFocus = true;
    
    String isHome;
    
    private SharedPreferences prefs;
    
    Handler detailHandler = new MineDetailHandler(this);
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so loadCardData below reads the new extras; without it
        // getIntent would still return the first intent.
        this.setIntent(intent);
        loadCardData();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed to onBackPressed, which finishes the activity, and the key is
            // reported as consumed.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Shows the loading dialog before starting the card-info thread, which is handed this
     * activity.
     */
    private void loadLocalCard(){
        Log.e("robin.hale", "我的流量卡详情页面上半部分数据1");
        LoadingDialog.getInstance(this).initLoading();
        Log.e("robin.hale", "我的流量卡详情页面上半部分数据2");
        new MineDetailCardInfoThread(this).start();
        
    }
    

    
    /**
     * Same pattern as loadLocalCard, but starts the thread that loads the list rows.
     */
    private void loadBonusList(){
    	Log.i("jordan.park", "列表数据加载1");
		LoadingDialog.getInstance(this).initLoading();
    	Log.i("jordan.park", "列表数据加载2");
        new MineDetailBonusListThread(this).start();     	
    }
    
    
    /**
     * Called from onCreate and onNewIntent, after initViews has set detailList, which the
     * family-card branch below uses.
     */
    private void loadCardData() {
        bonusSendFlag = getIntent().getBooleanExtra("ifBonusSend", false);
        if (getIntent().getSerializableExtra("cardDetail") != null) {
            cardPackage = (CardPackage) getIntent().getSerializableExtra("cardDetail");
            cardId = cardPackage.getCardId();

            // 显示卡信息
            fillCardDetail();
        } else {
        	// Without a "cardDetail" extra the card is rebuilt from stored strings, each
        	// defaulting to "0" when missing.
        	prefs = getSharedPreferences("cardPackInfo", Activity.MODE_PRIVATE);
            String cardId = prefs.getString("cardId", "0");
            String cardPin = prefs.getString("cardPin", "0");
            String usedFlag = prefs.getString("useFlag", "0");
            String description = prefs.getString("description", "0");
            isHome = prefs.getString("ishome", "0");
    		cardInfo.setCardId(cardId);
    		cardInfo.setCardPin(cardPin);
    		// useFlag must hold a numeric string, since parseDouble throws on anything else; the
    		// default "0" parses to 0.0.
    		cardInfo.setUsedFlag(Double.parseDouble(usedFlag));
    		cardInfo.setDescription(description);
    		
    		// The local cardId declared above shadows the field, so the field must be set through
    		// this.
    		this.cardId = cardId;
            loadLocalCard();
        }

        // In the preferences path cardPackage is still the instance held before this call, so the
        // type checked here comes from that object; type "4" on a family card gets an empty
        // adapter and no list request.
        if (TrafficConfig.isFamilyCard()) {
            if ("4".equals(cardPackage.getCardmytype())) {
            	ArrayList<MyBonusSend> mMineList = new ArrayList<MyBonusSend>();
            	adapter =new BonusMineDetailAdapter(this, mMineList);
            	detailList.setAdapter(adapter);
            } else {
            	loadBonusList();
            }
        } else {
        	loadBonusList();
        }
    }
    
    /**
     * 初始化头部及列表控件
     * **/
    private void initViews() {
        // Called only for its side effect; the returned dialog is not kept here.
        LoadingDialog.getInstance(this);
        headerLayout = (RelativeLayout) findViewById(R.id.re_network_header);
        headerView = LayoutInflater.from(this).inflate(
                R.layout.mine_bonus_detail_new_info, null);

        nameView = (TextView) headerView.findViewById(R.id.item_bonus_name);
        timeView = (TextView) headerView.findViewById(R.id.item_bonus_time);
        remarksView = (TextView) headerView.findViewById(R.id.item_bonus_remarks);
        totalBonusView = (TextView) headerView.findViewById(R.id.item_total_bonus);
        remainedBonusView = (TextView) headerView.findViewById(R.id.item_remained_bonus);
        totalDateView = (TextView) headerView.findViewById(R.id.item_total_date);
        remainedDateView = (TextView) headerView.findViewById(R.id.item_remained_date);
        bonusProgressBar = (SpringProgressBar) headerView.findViewById(R.id.item_progress_bonus);
        dateProgressBar = (SpringProgressBar) headerView.findViewById(R.id.item_progress_date);
        bonusBarView = (TextView) headerView.findViewById(R.id.item_bonus_bar);
        dateBarView = (TextView) headerView.findViewById(R.id.item_date_bar);
        countView = (TextView) headerView.findViewById(R.id.item_count);
        imgView = (ImageView) headerView.findViewById(R.id.item_img);
        homeSlipLine = headerView.findViewById(R.id.item_home_slipline);
        
        detailList = (ListView)findViewById(R.id.mine_bonus_detail_list);
        // The header is added before setAdapter, which older ListView versions require.
        detailList.addHeaderView(headerView);
        // An empty adapter lets the header show at once, before any list data arrives.
        ArrayList<MyBonusSend> mMineList = new ArrayList<MyBonusSend>();
    	adapter =new BonusMineDetailAdapter(this, mMineList);
    	detailList.setAdapter(adapter);
    	
    	initDetailViews();
    	
    }

    private void initDetailViews() {
    	homeLayout = (LinearLayout) headerView.findViewById(R.id.item_home);
    	detailListLayouts[0] = (LinearLayout) headerView.findViewById(R.id.item_home_detail_first);
    	detailListLayouts[1] = (LinearLayout) headerView.findViewById(R.id.item_home_detail_second);
    	detailListLayouts[2] = (LinearLayout) headerView.findViewById(R.id.item_home_detail_third);
    	detailListLayouts[3] = (LinearLayout) headerView.findViewById(R.id.item_home_detail_fourth);
    	
    	nameUsedViews[0][0] = (TextView)headerView.findViewById(R.id.home_name_first);
    	nameUsedViews[1][0] = (TextView)headerView.findViewById(R.id.home_name_second);
    	nameUsedViews[2][0] = (TextView)headerView.findViewById(R.id.home_name_third);
    	nameUsedViews[3][0] = (TextView)headerView.findViewById(R.id.home_name_fourth);
    	
    	nameUsedViews[0][1] = (TextView)headerView.findViewById(R.id.home_used_first);
    	nameUsedViews[1][1] = (TextView)headerView.findViewById(R.id.home_used_second);
    	nameUsedViews[2][1] = (TextView)headerView.findViewById(R.id.home_used_third);
    	nameUsedViews[3][1] = (TextView)headerView.findViewById(R.id.home_used_fourth);
    }

    ///////////////////////////////////////////我的流量卡详情///////////////////////////////////////////
    
    public static String formatFlow(double flowValue,int method){
    	String description = "";
    	if (method == 0){// KB M G
    		if (flowValue < 1024){
    			description = (int) (flowValue) + "K";
    		}else{
    			double midFlow = flowValue / 1024;
    			if (midFlow < 1024){
    				// Tests the raw kilobytes for an exact megabyte multiple, while the gigabyte
    				// branch below tests midFlow.
    				if (flowValue % 1024 == 0){
    					description = (int)(midFlow) + "M";
    				}else{
    					description = BigDecimalUtil.divideToString(flowValue, 1024) + "M";
    				}
    			}else{
    				if (midFlow % 1024 == 0){
    					double gFlow = midFlow/1024;
    					description = (int) gFlow + "G";
    				}else{
    					description = BigDecimalUtil.divideToString(midFlow, 1024) + "G";
    				}
    			}
    		}
    	}else{// M  G
    		if (flowValue < 1024){
    			description = BigDecimalUtil.divideToString(flowValue, 1) + "M";
    		}else{
				if (flowValue % 1024 == 0){
					description = (int)(flowValue / 1024) + "G";
				}else{
					description = BigDecimalUtil.divideToString(flowValue, 1024) + "G";
				}
    		}
    	}
    	return description;
    }

    /**
     * Fills the time-left fields from three "yyyy-MM-dd HH:mm:ss" strings. A calendar whose string
     * fails to parse keeps the current time from getInstance. If nowDate fails, the current time
     * is used.
     */
    private void computeTimeLeft(String lastBandDate, String expireDate, String nowDate,
            boolean isHourBag) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar buyCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        try {
            buyCalendar.setTime(sdf.parse(lastBandDate));
            endCalendar.setTime(sdf.parse(expireDate));

        } catch (Exception e1) {
            Log.i("jordan.park", "buy and expire error");
            // These zeros only survive for fields that the branch chosen below does not overwrite.
            dayLeft = 0;
            hourLeft = 0;
            minuteLeft = 0;
        }
        try {
            nowCalendar.setTime(sdf.parse(nowDate));

        } catch (Exception e1) {
            Log.i("jordan.park", "now error");
            nowCalendar.setTimeInMillis(System.currentTimeMillis());
        }
        long now = nowCalendar.getTimeInMillis();
        long end = endCalendar.getTimeInMillis();
        // A parsed time of exactly epoch zero is replaced by the current time.
        if (0 == now) {
            now = System.currentTimeMillis();
        }
        // Clamps now into the range from the bind time to the end time, so end - now is never
        // negative; if end precedes the bind time, now becomes end and the result is zero.
        if (now < buyCalendar.getTimeInMillis()) {
            now = buyCalendar.getTimeInMillis();
        }
        if (now > end) {
            now = end;
        }

        if (isHourBag) {
            // Whole minutes left, truncated. Above 59 it switches to hours through BigDecimalUtil;
            // for example 45 minutes gives inMinutes true and minuteLeft 45.
            float timeLeft = (int) ((end - now) / 60000);
            Log.i("jordan.park", "time_left:" + timeLeft);
            if (timeLeft > 59) {
                inMinutes = false;
                hourLeft = (float) BigDecimalUtil.divideWithFallback(timeLeft, 60.0, 1);
            } else {
                inMinutes = true;
                timeLeft = (timeLeft < 0) ? 0 : timeLeft;
                minuteLeft = (int) timeLeft;
            }

        } else {
            // Whole days left, truncated by integer division of milliseconds by 86,400,000; 36
            // hours gives 1 day.
            float timeLeft = (int) ((end - now) / (24 * 60 * 60000));
            dayLeft = (int) ((timeLeft < 0) ? 0 : timeLeft);
        }
    }

    /**
     * With no items, only the first row is shown, as a centred unbound message with its icons
     * cleared and its used column hidden. Otherwise at most four items fill rows 0 to 3 in list
     * order; rows past the item count are left as they were.
     */
    final void showShareItems(List<MyBonusShareItem> shareList) {
    	if(null == shareList || 0 == shareList.size()){
    		detailListLayouts[0].setVisibility(View.VISIBLE);
            nameUsedViews[0][0].setText(getResources().getString(R.string.network_priority_pk_home_unbind));
            nameUsedViews[0][0].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); 
            nameUsedViews[0][0].setGravity(Gravity.CENTER);
            nameUsedViews[0][1].setVisibility(View.GONE);    
    	}else{
    		int i = 0;
    		if(shareList.size() > 4){
    			// subList is a view of the first four items, matching the four row slots.
    			shareList = shareList.subList(0, 4);
            }
    		
    		String targetNumber;
    		String targetName;
    		StringBuilder builderName = new StringBuilder();
    		
    		for (MyBonusShareItem item : shareList){
        		detailListLayouts[i].setVisibility(View.VISIBLE);
        		targetNumber = item.getSharenumber();
        		// A null contact name becomes an empty prefix, so the row then shows just the
        		// number without its country code.
        		targetName = networkUtils.getContactName(this, targetNumber);
        		targetNumber = PhoneNumberUtil.getInstance().removeCountryCode(targetNumber);
            	nameUsedViews[i][0].setText(builderName.append(targetName == null?"":targetName).append(targetNumber).toString());
            	// shareused must parse as a double; it is divided by 1024 and shown with an "M"
            	// suffix in a highlight colour after the grey label.
            	targetNumber = BigDecimalUtil.divideToString((Double.parseDouble(item.getShareused())), 1024.0);
            	SpannableStringBuilder multibuilder = new SpannableStringBuilder();
            	SpannableString descriptionSpan = new SpannableString(this.getResources().getString(R.string.network_priority_pk_home));
        		descriptionSpan.setSpan(new ForegroundColorSpan(0xff363636), 0, descriptionSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            	SpannableString contentSpan = new SpannableString(targetNumber + "M");
            	contentSpan.setSpan(new ForegroundColorSpan(0xffe05064), 0, contentSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		multibuilder.append(descriptionSpan).append(contentSpan);
        		nameUsedViews[i][1].setText(multibuilder);
        		// The name builder is reused across rows, so it is cleared here; without this each
        		// row would also show every previous name.
        		builderName.delete(0, builderName.length());
            	i++;
        	}    
    	}
    }
    
    /**
     * Renders the header from cardPackage and sets the two percentages for the bars. It needs the
     * views from initViews and networkUtils from onCreate. Family cards that are home cards and
     * not shared also start the share-loading thread.
     */
    final void fillCardDetail() {
    	
        boolean isHourBag = false;
        int totalDay;
        double totalBonus, remainedBonus;
        String content;
        SpannableStringBuilder multibuilder = new SpannableStringBuilder();

        // left side
        imgView.setImageResource(R.drawable.mine_bonus_red);

        // right side
        String description = null;
        int mytype = 4;
        // The total is in megabytes, formatted with method 1, while the remaining value is in
        // kilobytes, formatted with method 0; bonusPercent below multiplies the total by 1024 to
        // match. A total of 1024 shows "1G", and 524288 remaining shows "512M" with a percent of
        // 0.5.
        totalBonus = cardPackage.getMaxLimt();
        
        //计算剩余流量
        remainedBonus = cardPackage
                .getLeftValue();
        
        content = formatFlow(totalBonus,1);
        SpannableString count = new SpannableString(content);
        count.setSpan(new ForegroundColorSpan(0xffce4643), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countView.setText(count);
        content = this.getResources().getString(R.string.network_priority_pk_traffic_detail_total) + content;
        totalBonusView.setText(content);
        // For an hour package totalDay holds hours from getHoursvalue, not days.
        if (cardPackage.isHourBag()) {
            totalDay = cardPackage.getHoursvalue();
            content = this.getResources().getString(R.string.network_priority_pk_traffic_detail_daytotal) + totalDay + this.getResources().getString(R.string.package_hour);
            totalDateView.setText(content);
            isHourBag = true;
        } else {
            totalDay = cardPackage.getTotalday();
            content = this.getResources().getString(R.string.network_priority_pk_traffic_detail_daytotal) + totalDay + this.getResources().getString(R.string.package_day);
            totalDateView.setText(content);
            isHourBag = false;
        }
        
        computeTimeLeft(cardPackage.getLastBandDate(), cardPackage.getExpireDate(),
                cardPackage.getNowDate(), isHourBag);
        // Caps the time left at the package length. dayLeft is capped only when the hourLeft test
        // fails.
        if (hourLeft > totalDay) {
        	hourLeft = totalDay;
        }else if(dayLeft >totalDay){
        	dayLeft = totalDay;
        }
        // Picks minutes, hours or days. For example, an hour package with 45 minutes left shows 45
        // followed by the minute unit string.
        content = (isHourBag ? (inMinutes ? (minuteLeft + this.getResources().getString(R.string.package_minute))
                : (BigDecimalUtil.formatFloat(hourLeft) + this.getResources().getString(R.string.package_hour)))
                : dayLeft + this.getResources().getString(R.string.package_day));
        SpannableString detailBase = new SpannableString(content);
        SpannableString detailDays = new SpannableString(this.getResources().getString(R.string.network_priority_pk_traffic_detail_remained));
        detailBase.setSpan(new ForegroundColorSpan(0xff4994ed), 0, detailBase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailDays.setSpan(new ForegroundColorSpan(0xffa9aec4), 0, detailDays.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        multibuilder.append(detailDays).append(detailBase);
        remainedDateView.setText(multibuilder);
        // The builder is cleared so the same instance can build the remaining-flow text next.
        multibuilder.clear();
        
        //剩余流量
        String remained = null;
        // Negative remaining flow is shown and measured as zero, keeping the bar fraction
        // non-negative.
        if (remainedBonus < 0){
        	remainedBonus = 0;
        }
        remained = formatFlow(remainedBonus,0);
        SpannableString remainedBase = new SpannableString(remained);
        SpannableString remainedDays = new SpannableString(this.getResources().getString(R.string.network_priority_pk_traffic_remained));
        remainedBase.setSpan(new ForegroundColorSpan(0xff4994ed), 0, remainedBase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainedDays.setSpan(new ForegroundColorSpan(0xffa9aec4), 0, remainedDays.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        multibuilder.append(remainedDays).append(remainedBase);
        remainedBonusView.setText(multibuilder);
        Log.i("jordan.park", "剩余流量: " + remainedBonusView.getText());
        multibuilder.clear();
        
        bonusPercent = BigDecimalUtil.divideToTwoPlaces(remainedBonus, totalBonus *1024);
        if (isHourBag) {
            if (inMinutes) {
                // Hour packages compare minutes to total minutes; 6 hours left of 24 gives 360 /
                // 1440 = 0.25.
                datePercent = BigDecimalUtil.divideToTwoPlaces(minuteLeft, totalDay * 60);
            } else {
                datePercent = BigDecimalUtil.divideToTwoPlaces(hourLeft *60, totalDay * 60);
            }
        } else {
            datePercent = BigDecimalUtil.divideToTwoPlaces(dayLeft, totalDay);
        }

        description = cardPackage.getDescription();
        try {
            // A null or non-numeric type makes parseInt throw, and the catch below then shows the
            // plain description in the default colour.
            mytype = Integer.parseInt(cardPackage.getCardmytype());

            switch (mytype) {
                case 1:
                    content = description;
                    nameView.setText(content);
                    nameView.setTextColor(0xff20253d);
                    break;
                case 2:
                    String sendUserNumber = PhoneNumberUtil.getInstance().removeCountryCode(cardPackage.getSendusernum());
                    // A sender name is used only when the sender number is non-empty and the bonus
                    // type is not "2". Type "1" shows the enterprise name with the send text; any
                    // other type looks up a contact name, truncated to five characters plus "...",
                    // or falls back to the bare number.
                    if (null != sendUserNumber && !"".equals(sendUserNumber) && !"2".equals(cardPackage.getBonusType())) {
                        if ("1".equals(cardPackage.getBonusType())) {
                            content = TrafficFormatUtil.emptyIfNull(cardPackage.getEntname()) + this.getResources().getString(R.string.network_priority_pk_send_desc);
                            nameView.setText(content);
                        } else {
                        	String commonname = networkUtils.lookupContactName(this, sendUserNumber);
                            String phonenum = PhoneNumberUtil.getInstance().removeCountryCode(sendUserNumber);
                            if(null != commonname && 5 < commonname.length()){
                        		commonname = commonname.substring(0, 5) + "...";
                            }
                            content = (commonname == null ? phonenum : commonname)+this.getResources().getString(R.string.network_priority_pk_send_desc);
                            nameView.setText(content);
                            nameView.setTextColor(0xffe64c65);
                        }
                    } else {
                        nameView.setText(description);
                        nameView.setTextColor(0xff20253d);
                    }
                    break;
                case 3:
                    content = description;
                    nameView.setText(content);
                    nameView.setTextColor(0xff20253d);
                    break;
                case 4:
                	content = description;
                    nameView.setText(content);
                    nameView.setTextColor(0xff20253d);
                    break;
                case 5:
                	content = description + "(赠)";
                    // The first span colours the whole text and the second recolours the appended
                    // marker; a null description throws on length() and falls to the catch.
                    SpannableString bonusNamePresent = new SpannableString(content);
                    bonusNamePresent.setSpan(new ForegroundColorSpan(0xff20253d), 0, description.length() + "(赠)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bonusNamePresent.setSpan(new ForegroundColorSpan(0xffe64c65),description.length() ,description.length() + "(赠)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameView.setText(bonusNamePresent);
                    break;
                case 7:
                    // A missing enterprise name becomes empty, and is only shown when the bonus
                    // type is "1"; otherwise the description is shown, still in the highlight
                    // colour.
                    content = cardPackage.getEntname();
                	if (null == content){
                		content = "";
                	}
                	if ("1".equals(cardPackage.getBonusType())) {
                		content = content + this.getResources().getString(R.string.network_priority_pk_send_desc);
                    } else {
                    	content = description;
                    }
                    nameView.setText(content);
                    nameView.setTextColor(0xffe64c65);
                    break;
                default:
                    nameView.setText(description);
                    nameView.setTextColor(0xff20253d);
                    break;
            }

        } catch (Exception e) {
            nameView.setText(description);
            nameView.setTextColor(0xff20253d);
        }
        

        // The label picks a string by type and useFlag and appends the last bind date string as
        // stored. Type "2" and a null type use the third label when useFlag is null.
        if (null != cardPackage.getCardmytype() && !"2".equals(cardPackage.getCardmytype())) {
            if(null == cardPackage.getUseFlag()) {
            	content = (this.getString(R.string.network_priority_pk_cardBd));
            	timeView.setText(content + cardPackage.getLastBandDate());
            } else {
            	content = (this.getString(R.string.network_priority_pk_cardCd));
            	timeView.setText(content + cardPackage.getLastBandDate());
            }
        } else {
            if(null == cardPackage.getUseFlag()) {
            	
            	content = this.getString(R.string.network_priority_pk_cardGd);
            	timeView.setText(content + cardPackage.getLastBandDate());
            }else{
            	content = this.getString(R.string.network_priority_pk_cardCd);
            	timeView.setText(content + cardPackage.getLastBandDate());
            }
        }
        
        String remarks = cardPackage.getRemarks();
        // Null or empty remarks hide the remarks line entirely.
        if (null == remarks || "".equals(remarks)){
        	remarksView.setVisibility(View.GONE);
        }else{
        	content = "备注：" + remarks;
        	remarksView.setText(content);
        	remarksView.setVisibility(View.VISIBLE);
        }
        Log.i("jordan.park", "流量状态显示完成");
        // Click listeners are attached on each render; each is handed this activity.
        detailList.setOnItemClickListener(new MineDetailItemClickListener(this));
        headerLayout.setOnClickListener(new MineDetailBackClickListener(this));
        if(TrafficConfig.isFamilyCard())
        {
            // Type "4" on a family card never requests share data. Home cards not marked shared
            // show the home block and start the share thread. All other cards show only the
            // divider line.
            if ("4".equals(cardPackage.getCardmytype())){
            	Log.i("jordan.park", "不发起红包共享请求数据");
            	homeSlipLine.setVisibility(View.VISIBLE);
            	homeLayout.setVisibility(View.GONE);
            }else if ("1".equals(cardPackage.getIshome()) && !"1".equals(cardPackage.getIsshare())){
            	Log.i("jordan.park", "电话：" + PhoneNumberUtil.getInstance().getPhoneNumber());
            	homeLayout.setVisibility(View.VISIBLE);
            	homeSlipLine.setVisibility(View.GONE);
            	Log.i("jordan.park", "发起红包共享请求数据");
            	new MineDetailCardShareThread(this).start();
            }else{
            	homeSlipLine.setVisibility(View.VISIBLE);
            	homeLayout.setVisibility(View.GONE);
            }
        }else{
        	homeSlipLine.setVisibility(View.VISIBLE);
        	homeLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Slides a bar view right by displaywidth minus progressWidth over two seconds and keeps it
     * there. Progress wider than the bar is clamped, giving no shift. With a 400 px bar, a 24 px
     * offset and a 0.5 fraction, the progress is 224 and the shift is 176. barname 0 moves the
     * flow bar, 1 the date bar, and other values start nothing.
     */
    public void startProgressAnimation(double displaywidth, double progressWidth, int barname){
    	if(progressWidth > displaywidth){
    		progressWidth = displaywidth;
    	}
    	
    	animation = new TranslateAnimation(0, (int)(displaywidth - progressWidth), 0, 0);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        
        if (0 == barname){
        	bonusBarView.startAnimation(animation);
        }else if (1 == barname){
        	dateBarView.startAnimation(animation);
        }
        
    }
    
    @Override
    public void onBackPressed() {
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_bouns_detail);
        ActivityStack.getInstance().addActivity(this);
        // networkUtils and the views must exist before loadCardData, since fillCardDetail and
        // showShareItems use them.
        networkUtils = new NetworkUtils();
        metrics = getResources().getDisplayMetrics();
        initViews();
        loadCardData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    	
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // On the first focus only, bar widths are measured and stored once in
        // "BonusDetailProgress" with isNeed set false. Later launches read the stored widths
        // instead of measuring again. The width-based defaults apply only when a key is missing.
        if (firstFocus) {
            // 首次获得焦点时读取或保存进度条宽度，然后播放进度动画
        	prefs = getSharedPreferences("BonusDetailProgress",
                    Activity.MODE_PRIVATE);
            needInit = prefs.getBoolean("isNeed", true);

            if (!needInit) {
                displayWidth = prefs.getFloat("displayWidth", metrics.widthPixels * 24 / 540);
                bonusWidth = prefs.getFloat("bonusWidth", metrics.widthPixels * 24 / 540);
                dateWidth = prefs.getFloat("dateWidth", metrics.widthPixels * 24 / 540);
            } else {
                displayWidth = metrics.widthPixels * 24 / 540;
                bonusWidth = bonusProgressBar.getBarWidth();
                dateWidth = dateProgressBar.getBarWidth();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isNeed", false);
                editor.putFloat("bonusWidth", (float) bonusWidth);
                editor.putFloat("dateWidth", (float) dateWidth);
                editor.putFloat("displayWidth", displayWidth);
                editor.commit();
            }

            // Each progress is the fixed offset plus the bar's share for its fraction;
            // startProgressAnimation receives the bar width as its limit.
            double bonusProgressWidth = displayWidth + bonusWidth * bonusPercent;
            double dateProgressWidth = displayWidth + dateWidth * datePercent;
            startProgressAnimation(bonusWidth, bonusProgressWidth, 0);
            startProgressAnimation(dateWidth, dateProgressWidth, 1);
            // Cleared so later focus changes do not replay the animation.
            firstFocus = false;

        }
    }
}
