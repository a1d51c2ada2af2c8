/*
 * Shows one data card's details: a header with the days left, the amounts used and given, the
 * remaining amount drawn as seven digit images and optional family-share rows, placed above a list
 * of send records. loadData runs from onCreate and from onNewIntent. It takes the card either from
 * the intent's cardDetail extra, which bindCardDetail renders at once, or from the cardPackInfo
 * preferences, which a background card thread loads. initViews must run first, because later steps
 * write into the header views it looks up. Worker threads and handlers are built with this
 * activity, so package-visible fields such as cardPackage and adapter are state they can share.
 */
package com.talletia.traffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyBonusSend;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.ui.bonus.BonusMineDetailAdapter;
import com.talletia.traffic.ui.bonus.PriorityAdapter;
import com.talletia.traffic.util.ActivityStack;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BonusMineDetailActivity extends Activity {
	/**
	 * Last seven-digit list built from the remaining amount by toDigitList, most significant digit
	 * first.
	 */
	private List<Integer> digits; 
	CardPackage cardPackage = new CardPackage();

	View headerView;
	private TextView backButton;
	private LinearLayout homeLayout;
	BonusMineDetailAdapter adapter = null;
	ListView detailList;

	private LinearLayout sendLayout;
	private TextView nameText;
	private TextView sendText;
	private View separatorView;

	/**
	 * 剩余天数的text控件。
	 */
	TextView leftDaysText;
	private TextView flowText;
	private TextView timeText;

	// 是否为红包赠送
	private boolean bonusSendFlag;
	/**
	 * Four family-share rows; column 0 holds the name and number text, column 1 the used-amount
	 * text.
	 */
	private TextView[][] homeViews = new TextView[4][2];
	private LinearLayout[] homeDetailLayouts = new LinearLayout[4];

	String cardId;
	String isHome;
	CardInfo cardInfo = new CardInfo();
	/**
	 * Built with this activity, so it can reach the activity's package-visible fields.
	 */
	Handler handler = new BonusMineDetailHandler(this);
	private NetworkUtils nameResolver;
	private SharedPreferences prefs;
	
	private ImageView[] digitImages = new ImageView[7];
	/**
	 * Handed to fetchNetworkTime in bindCardDetail.
	 */
	private Handler resultHandler= new BonusMineDetailTimeHandler(this);

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(BonusMineDetailActivity.this,
				BonusHomeFragmentActivity.class);
		intent.putExtra("home_tab_set", 2);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_bouns_detail);
		ActivityStack.getInstance().addActivity(this);
		nameResolver = new NetworkUtils();
		initViews();
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handler;
		// Routes the hardware back key through onBackPressed, so both back paths end on the same
		// home tab.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			handler = true;
		} else {
			handler = super.onKeyDown(keyCode, event);
		}
		return  handler;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that loadData, which reads getIntent(), sees the new
		// extras instead of the ones the activity was first started with.
		setIntent(intent);
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadData() {
	   	// Read on every load; a missing extra means false.
	   	bonusSendFlag=getIntent().getBooleanExtra("ifBonusSend", false);
	    if(getIntent().getSerializableExtra("cardDetail")!= null){
	    	cardPackage = (CardPackage) getIntent().getSerializableExtra("cardDetail");
	    	cardId=cardPackage.getCardId();
			bindCardDetail();
		}else{
			// With no card in the intent, the card comes from saved preferences, and every missing
			// key falls back to the text "0".
			prefs = getSharedPreferences("cardPackInfo", Context.MODE_PRIVATE);
			String cardIdvalue = prefs.getString("cardId", "0");
			String cardPin= prefs.getString("cardPin", "0");
			String UseFlag = prefs.getString("useFlag", "0");
			String Description= prefs.getString("description", "0");
			isHome= prefs.getString("ishome", "0");
			
			cardInfo.setCardId(cardIdvalue);
			cardInfo.setCardPin(cardPin);
			// parseDouble throws NumberFormatException if the stored useFlag text is not numeric.
			cardInfo.setUsedFlag(Double.parseDouble(UseFlag));
			cardInfo.setDescription(Description);
			cardId=cardIdvalue;
			loadLocalCard();
			
		}
		
	    //是否生成列表
	    if(TrafficConfig.isFamilyCard()){
		    // On family cards, the send list loads when isshare is null, "0" or "1", or when the
		    // card is marked as home; any other isshare value on a non-home card hides the send
		    // section and installs an empty adapter.
		    if(cardPackage.getIsshare()==null||"0".equals(cardPackage.getIsshare())||"1".equals(cardPackage.getIsshare())){
		    	loadShareList();
		    }else{
			    if("1".equals(cardPackage.getIshome())){
			    	loadShareList();
			    }else{
			    	separatorView.setVisibility(View.GONE);
			    	sendLayout.setVisibility(View.GONE);
					ArrayList<MyBonusSend> sends = new ArrayList<MyBonusSend>();
					adapter = new BonusMineDetailAdapter(this, sends);
					detailList.setAdapter(adapter);
			    } 
		    }
	    }else{
	    	loadShareList();
	    }

	}
	
	/**
	 * Maps 0 to 9 to the matching digit drawable and 10 to the leading placeholder drawable; any
	 * other value leaves the image unchanged.
	 */
	private void setDigitImage(int digit,ImageView digitImage){
		switch(digit){
		case 0:
			digitImage.setImageResource(R.drawable.number_0);
			break;
		case 1:
			digitImage.setImageResource(R.drawable.number_1);
			break;
		case 2:
			digitImage.setImageResource(R.drawable.number_2);
			break;
		case 3:
			digitImage.setImageResource(R.drawable.number_3);
			break;
		case 4:
			digitImage.setImageResource(R.drawable.number_4);
			break;
		case 5:
			digitImage.setImageResource(R.drawable.number_5);
			break;
		case 6:
			digitImage.setImageResource(R.drawable.number_6);
			break;
		case 7:
			digitImage.setImageResource(R.drawable.number_7);
			break;
		case 8:
			digitImage.setImageResource(R.drawable.number_8);
			break;
		case 9:
			digitImage.setImageResource(R.drawable.number_9);
			break;
		case 10:
			digitImage.setImageResource(R.drawable.number_0_front);
			break;
			default:
				
		}
		
	}
	
	/**
	 * With null or empty input, only row 0 is shown, holding the centred "unbound" text, and its
	 * usage view is hidden. Otherwise each share fills the next row slot in order, starting at row
	 * 0.
	 */
	void showShareItems(List<MyBonusShareItem> shares){
		if(shares==null||shares.size()==0){
			homeDetailLayouts[0].setVisibility(View.VISIBLE);
			homeViews[0][0].setText(getResources().getString(R.string.network_priority_pk_home_unbind));
			homeViews[0][0].setGravity(Gravity.CENTER);
			homeViews[0][1].setVisibility(View.GONE);
			return;
		}

		int i=0;

		for(MyBonusShareItem share:shares){
			homeDetailLayouts[i].setVisibility(View.VISIBLE);
			String sharenumber=share.getSharenumber();
			// The row shows the contact name, or nothing if none is found, followed by the number
			// without its country code.
			String name = nameResolver.getContactName(BonusMineDetailActivity.this,
					sharenumber);
			String number = PhoneNumberUtil.getInstance().removeCountryCode(sharenumber);
			homeViews[i][0].setText((name==null?"":name)+number);
			Log.i("tom.reed", "获取家庭红包共享的数据" + i+"号码:"+homeViews[i][0].getText());
			// Shareused must be numeric text; it is divided by 1024 to give the M figure, e.g.
			// 1536 gives "1.5M".
			Double used=Double.parseDouble(share.getShareused());
			String myUsed = divideToString( used,1024.0);
			
			SpannableStringBuilder builder=new SpannableStringBuilder();
			
			SpannableString shareUsed=new SpannableString(getResources().getString(R.string.network_priority_pk_home));
			// Grey label followed by an orange amount, joined in one builder so that both colours
			// survive in a single TextView.
			shareUsed.setSpan(new ForegroundColorSpan(0xff555555), 0, shareUsed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString unit=new SpannableString(myUsed+"M");
			unit.setSpan(new ForegroundColorSpan(0xfffd6800), 0, unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(shareUsed).append(unit);
			
			
			homeViews[i][1].setText(builder);
			Log.i("tom.reed", "获取家庭红包共享的数据" + i+"流量:"+homeViews[i][1].getText());
			i++;
		}
	}
	/**
	 *
	 * @param number 多位数从高位到低位，存放在列表中
	 * @param length 前面用占位图片显示的位数
	 */
	private void showDigits(List<Integer> number,ImageView[] digitImages,int length){
		// Walks the list and the image array in step, so the list may not be longer than
		// digitImages. The first length positions get the placeholder image instead of their
		// digit, which hides leading zeros.
		int i=0;
		for(int j:number){
			Log.w("tom.reed","当前数字是：：：：："+j);
			if(i<length){
				setDigitImage(10, digitImages[i]);
			}else setDigitImage(j, digitImages[i]);
			i++;
		}
	}

	/**
	 *
	 * @param usedNumber 带两位小数的double
	 * @return 数字滚动时显示的格式长度不够时填充零的数目
	 */
	private static int countEmptyDigits(double usedNumber){
		// Counts the digits of the value with two decimals and no point, then subtracts that from
		// seven. For example, 12.5 becomes "1250", four digits, so 3 leading places get the
		// placeholder.
		String str=String.format(Locale.US,"%.2f",usedNumber);
		str=str.replace(".","");
		if("0".equals(str))str="";
		return 7-str.length();
	}

	private void initViews() {
		LoadingDialog.getInstance(this);
		backButton = (TextView) findViewById(R.id.bonus_back);
		// The header is inflated with no parent and added to the ListView, so the header widgets
		// below are looked up in headerView, not in the activity layout.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.mine_bouns_detail_info, null);
		nameText = (TextView) headerView.findViewById(R.id.item_bonus_name);
		timeText = (TextView) headerView.findViewById(R.id.item_bonus_time);
		leftDaysText = (TextView) headerView.findViewById(R.id.item_time);
		flowText = (TextView) headerView.findViewById(R.id.item_fliow);
		sendText = (TextView) headerView.findViewById(R.id.item_send);

		separatorView = headerView.findViewById(R.id.item_linear3);
		sendLayout = (LinearLayout) headerView.findViewById(R.id.item_send_ll);

		// Seven images, in display order, matching the seven entries toDigitList produces.
		digitImages[0] = (ImageView) headerView.findViewById(R.id.image_first);
		digitImages[1] = (ImageView) headerView.findViewById(R.id.image_second);
		digitImages[2] = (ImageView) headerView.findViewById(R.id.image_third);
		digitImages[3] = (ImageView) headerView.findViewById(R.id.image_fourth);
		digitImages[4] = (ImageView) headerView.findViewById(R.id.image_fifth);
		digitImages[5] = (ImageView) headerView.findViewById(R.id.image_sixth);
		digitImages[6] = (ImageView) headerView.findViewById(R.id.image_seventh);
		
		detailList = (ListView) findViewById(R.id.mine_bonus_detail_list);
		// The header is added before setAdapter, which older Android versions require.
		detailList.addHeaderView(headerView);
		adapter = new BonusMineDetailAdapter(this, new ArrayList<MyBonusSend>());
		detailList.setAdapter(adapter);
		Log.i("tom.reed", "加载家庭红包");
		initHomeViews();
	}


	private void initHomeViews() {
		// Rows are looked up once here; showShareItems and bindCardDetail later only change their
		// text and visibility.
		homeLayout = (LinearLayout) headerView.findViewById(R.id.item_home);

		homeDetailLayouts[0]=(LinearLayout) headerView.findViewById(R.id.item_home_detail_first);
		homeDetailLayouts[1]=(LinearLayout) headerView.findViewById(R.id.item_home_detail_second);
		homeDetailLayouts[2]=(LinearLayout) headerView.findViewById(R.id.item_home_detail_third);
		homeDetailLayouts[3]=(LinearLayout) headerView.findViewById(R.id.item_home_detail_fourth);
		
		homeViews[0][0] = (TextView) headerView
				.findViewById(R.id.home_name_first);
		homeViews[1][0] = (TextView) headerView
				.findViewById(R.id.home_name_second);
		homeViews[2][0] = (TextView) headerView
				.findViewById(R.id.home_name_third);
		homeViews[3][0] = (TextView) headerView
				.findViewById(R.id.home_name_fourth);
		homeViews[0][1] = (TextView) headerView
				.findViewById(R.id.home_used_first);
		homeViews[1][1] = (TextView) headerView
				.findViewById(R.id.home_used_second);
		homeViews[2][1] = (TextView) headerView
				.findViewById(R.id.home_used_third);
		homeViews[3][1] = (TextView) headerView
				.findViewById(R.id.home_used_fourth);
	}

	final void bindCardDetail() {
        // The passed current time is the local clock, so the days-left figure uses device time.
        int leftDays = calcDaysLeft(cardPackage.getLastBandDate(),cardPackage.getExpireDate(),System.currentTimeMillis());
        nameResolver.fetchNetworkTime(resultHandler);
		Log.i("sam.ford", "left days："+leftDays);

		SpannableString left = new SpannableString(String.valueOf(leftDays));
		SpannableString day= new SpannableString(getResources().getString(R.string.package_day));

		left.setSpan(new ForegroundColorSpan(0xffff6700), 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		day.setSpan(new ForegroundColorSpan(0xff000000),0,day.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
		spannableBuilder.append(left).append(day);


		Log.i("kb.lane", " "+spannableBuilder);
		leftDaysText.setText(spannableBuilder);
        // The cast binds to getUsedValue() before the division, so the given amount is truncated
        // to a whole number, e.g. 2600 gives 2M.
        int usedMb = (int) cardPackage.getUsedValue()/1024;
        // The card's own usage keeps two decimals, e.g. 1536 gives "1.50M". Plain String.format
        // uses the default locale, so the decimal mark can differ from the Locale.US formatting
        // used for the digits.
        double myUsed=cardPackage.getMyUsedValue()/1024.0;
		String myUsedStr=String.format("%.2f",myUsed);
		flowText.setText(myUsedStr+"M");
        sendText.setText(usedMb + "M");
        String sendUserNum = cardPackage.getSendusernum();
        PriorityAdapter.formatTraffic((int) cardPackage.getMaxLimt());
        if (sendUserNum != null && !"".equals(sendUserNum)) {
            NetworkUtils phoneContactInfo = new NetworkUtils();
            String name = phoneContactInfo.lookupContactName(BonusMineDetailActivity.this, sendUserNum);
            String number = PhoneNumberUtil.getInstance().removeCountryCode(sendUserNum);
            // Names of five or more characters are cut to their first five characters plus "...",
            // so a five-character name also gains the ellipsis.
            if(name!=null&&5<=name.length())
            	name=name.substring(0, 5)+"...";
            // Falls back to the number without country code when no contact name is found.
            nameText.setText((name == null ?number:name)+getResources().getString(R.string.network_priority_pk_send_desc));
            nameText.setTextColor(0xffe74a16);
        } else {
            String description = cardPackage.getDescription();
            nameText.setText(description);
        }
        // Picks the label before the last bind date. Types other than "2" use the cardBd label,
        // while type "2" and a null type use the cardGd label; a non-null useFlag always uses the
        // cardCd label.
        if (cardPackage.getCardmytype() != null && !cardPackage.getCardmytype().equals("2")) {
            if (cardPackage.getUseFlag() == null) {
                timeText.setText(getString(R.string.network_priority_pk_cardBd) + cardPackage.getLastBandDate());
            } else {
                timeText.setText(getString(R.string.network_priority_pk_cardCd) + cardPackage.getLastBandDate());
            }
        } else {
            if (cardPackage.getUseFlag() == null) {
                timeText.setText(getString(R.string.network_priority_pk_cardGd) + cardPackage.getLastBandDate());
            } else {
                timeText.setText(getString(R.string.network_priority_pk_cardCd) + cardPackage.getLastBandDate());
            }
        }

        // Remaining amount equals the limit times 1024 minus both usages, floored at zero. For
        // example, limit 100 with usages 20480 and 10240 leaves 71680, which shows as 70.00,
        // digits 0,0,0,7,0,0,0, with three placeholders.
        double leftFlow=cardPackage.getMaxLimt() * 1024.0 - (cardPackage.getMyUsedValue() + cardPackage.getUsedValue());
		if(leftFlow<0)leftFlow=0;
		digits=toDigitList(leftFlow/1024);

		showDigits(digits, digitImages, countEmptyDigits(leftFlow / 1024));
		Log.i("tom.reed", "流量状态显示完成");

		detailList.setOnItemClickListener(new BonusMineDetailItemClickListener(this));
		backButton.setOnClickListener(new BonusMineDetailBackListener(this));
		if(TrafficConfig.isFamilyCard()){
			if("1".equals(cardPackage.getIshome())){
				Log.i("tom.reed", "电话："+PhoneNumberUtil.getInstance().getPhoneNumber());
		        homeLayout.setVisibility(View.VISIBLE);
		        Log.i("tom.reed", "发起红包共享请求数据");
		        
		        // The share thread is started only for family cards marked as home, after the home
		        // section is made visible.
		        new BonusMineDetailShareThread(this).start();
			}else{
				homeLayout.setVisibility(View.GONE);
			}

		}else{
			homeLayout.setVisibility(View.GONE);
		}

	}
    private void loadShareList(){
		Log.i("tom.reed","列表数据加载1");
		// The loading dialog is started before the thread, so the list request shows progress from
		// its start.
		LoadingDialog.getInstance(this).initLoading();
		Log.i("tom.reed","列表数据加载2");
		new BonusMineDetailSendThread(this).start();
	}
    private void loadLocalCard(){
    	Log.e("mgray","我的流量卡详情页面上半部分数据1");
        LoadingDialog.getInstance(this).initLoading();
        Log.e("mgray","我的流量卡详情页面上半部分数据2");
    	new BonusMineDetailCardThread(this).start();
    }
	/**
	 * Returns whole days from the current time to the end of the expiry day, with the current time
	 * kept between the bind date and that end. Unparseable dates leave a calendar at the current
	 * time.
	 */
	int calcDaysLeft(String lastBandate,String expiredate,Long currentTimeMillis){
		int daysLeft = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		Calendar currentCalendar = Calendar.getInstance();
		Calendar expireCalendar = Calendar.getInstance();

		try {
			currentCalendar.setTime(formatter.parse(lastBandate));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			expireCalendar.setTime(formatter.parse(expiredate));

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Adds one day so the expiry date itself counts as usable, with the end falling at the
		// start of the next day.
		expireCalendar.add(Calendar.DAY_OF_YEAR, 1);

		//如果时间未同步,则取本地时间
		if(0L == currentTimeMillis) {
			currentTimeMillis = System.currentTimeMillis();
		}

		if(currentTimeMillis < currentCalendar.getTimeInMillis())
			currentTimeMillis = currentCalendar.getTimeInMillis();
		else if(currentTimeMillis > expireCalendar.getTimeInMillis())
			currentTimeMillis = expireCalendar.getTimeInMillis();
		// Integer division truncates partial days; for example, 36 hours before the end gives 1
		// day.
		daysLeft = (int) ((expireCalendar.getTimeInMillis() - currentTimeMillis) / 86400000L);

		daysLeft = daysLeft < 0 ? 0 : daysLeft;

		return daysLeft;
	}

    /**
     * Divides with two decimals rounded half up and then drops a ".0" ending, so 2048 over 1024
     * gives "2" and 1536 over 1024 gives "1.5".
     */
    public static String divideToString(double number1, double number2) {
        BigDecimal num1 = new BigDecimal(number1);
        BigDecimal num2 = new BigDecimal(number2);
        // Converting back to double drops trailing zeros, so 1.50 prints as "1.5", not "1.50".
        double result = num1.divide(num2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String strOut = ""+result;
        String[] temp = strOut.split("\\.");
        if ("0".equals(temp[1])) {
        	strOut = temp[0];
        }
        return strOut;
    }

	/**
	 * Turns the value into hundredths and splits it into seven digits, most significant first. For
	 * example, 12.5 gives 1250, which becomes 0,0,0,1,2,5,0.
	 */
	private  List<Integer> toDigitList(double usedNumber){
		int digit=0;
		List<Integer> number=new ArrayList<Integer>();
		String numbStr=String.format(Locale.US,"%.2f",usedNumber);
		String[] numStrs = null;
		// Formatting with Locale.US always gives a point, so the value becomes its integer digits
		// followed by two decimals; if the split fails, digit stays 0.
		if (-1!=numbStr.indexOf(".")) {
		    numStrs = numbStr.split("\\.");
		    if (2==numStrs.length) {
		        numbStr = numStrs[0]+numStrs[1];
		        digit=Integer.valueOf(numbStr);
		    }
		}
		// The first entry is not reduced modulo 10, so seven digits in total cover values up to
		// 99999.99.
		number.add(digit/1000000);
		number.add(digit/100000%10);
		number.add(digit/10000%10);
		number.add(digit/1000%10);
		number.add(digit/100%10);
		number.add(digit/10%10);
		number.add(digit%10);
		return number;

	}
}
