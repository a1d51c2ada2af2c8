/*
 * Feeds a list of traffic card packages into a list view, one row per card. Each row shows
 * remaining traffic, a usage ring, expiry and a description, and enables the use, send and
 * family-share buttons according to the card's flags. The card in use is moved to the top whenever
 * the list is set. Each row gets click listeners that hold the adapter and the card. The
 * family-share path goes through ShareClickListener, which stores its result handler in
 * shareHandler and reads and writes cardShareNumbers, the per-card string of saved share numbers
 * that bindShareItems pre-selects in the contact dialog.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.beans.MyBonusShareItem;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.ui.RoundProgressBar;
import com.talletia.traffic.ui.dialog.ContactSelectDialog;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PriorityAdapter extends BaseAdapter{
	
	private DisplayMetrics metrics;
	/**
	 * Shared by every getView call and reassigned to the current row's holder, so it only refers
	 * to valid views during that call.
	 */
	private BonusTextHolder holder;
	private int itemWidth;
	private int itemHeight;
    @SuppressWarnings("unused")
	private final int mode = 1;
	String phoneNumber;
    
    int selectedIndex = -1;
	/**
	 * The time that expiry is measured against in getView; it stays 0 until setCurrentTime is
	 * called.
	 */
	private long currentTime;
	SharedPreferences cardPrefs;
	
	private NetworkUtils dateHelper;
    private NetworkUtils contactHelper = new NetworkUtils();
    Button actionButton;
    TextView descView;
    int tintColor = 0xFFDF4D65;
    Context context;
	Handler bindHandler = null;
    Handler shareHandler = null;
    private int lastPosition;
    
    // 记录当前卡套餐的共享号码串，打开共享对话框时，用来比较和手动添加共享号码。
    final HashMap<String, String> cardShareNumbers = new HashMap<String, String>();
    /**
     * Holds the caller's own list, reordered in place so the card in use comes first.
     */
    private List<CardPackage> cardPackages;
    
    // 搜索关键字
    private String searchKey = "";
    
    public PriorityAdapter(Context context, List<CardPackage> list){
    	this.context = context;
    	this.cardPackages = prioritizeUsedCard(list);
    	this.lastPosition = -1;
    	// The local number; PriorityShareBindThread compares each chosen number with it to refuse
    	// sharing with this phone.
    	this.phoneNumber = PhoneNumberUtil.getInstance().getLocalNumber();
    	metrics = context.getResources().getDisplayMetrics();
    	// Both sides of the usage ring are a quarter of the screen width, and multiplying before
    	// dividing keeps integer precision. For example, 1080 px gives 135*1080/540 = 270 px and
    	// 720 px gives 180.
    	itemWidth = 135 * metrics.widthPixels / 540;
    	Log.i("wei.zhou", "width"+ itemWidth);
    	itemHeight = 135 * metrics.widthPixels / 540;
    	Log.i("wei.zhou", "height"+ itemHeight);
    	cardPrefs = context.getSharedPreferences("cardPackInfo", Context.MODE_PRIVATE);
    	dateHelper = new NetworkUtils();
    }
    
    /**
     * Formats a megabyte count: below 1024 as M, whole gigabytes without decimals, anything else
     * with two decimals. For example, 500 gives "500M", 2048 gives "2G" and 1536 gives "1.50G".
     */
    public static String formatTraffic(int MB) {
		if (MB < 1024) {
			return MB + "M";
		}
		if (MB % 1024 == 0) {
			return (MB / 1024) + "G";
		}
		return String.format("%.2f", MB/1024.0) + "G";
	}
    /**
	 * 设置选中记录
	 * @param selectedIndex
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
    
    /**
	 * 设置系统当前时间
	 * @param currentTime
	 */
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
    
    /**
     * Used values are in KB and the limit is in MB, so the used total is divided by 1024 before
     * taking the percentage; 51200 KB used of 100 MB gives 50. A zero limit gives 0 instead of
     * dividing by zero.
     */
    public void updateProgress(RoundProgressBar bar, CardPackage main) {
    	double cardUseFlow = (main.getMyUsedValue() + main.getUsedValue()); // 当前使用量
		double u = 0.0;
		if(0.0 != main.getMaxLimt()) {
			u = 100.0 * cardUseFlow / 1024 / main.getMaxLimt(); // 当前使用量占总量的百分比
		} else {
			u = 0;
		}
		bar.setProgress(u);
    }
    
	/**
	 * 设置搜索关键字
	 * @param key
	 */
	public void setSearchKey(String key) {
		searchKey = key;
	}
	
	/**
	 * 绑定共享项至对话框
	 * @param list
	 * @param dialog
	 */
	public void bindShareItems(ArrayList<MyBonusShareItem> list, ContactSelectDialog dialog) {
		// A null list leaves the dialog untouched.
		if(list == null) {
			return;
		}
		String countryCode = TrafficConfig.getCountryCode();
		
		for (MyBonusShareItem shareInfo : list) {
			String sharenumber = shareInfo.getSharenumber();
			// Numbers are compared without the country prefix on both sides, so the prefixed and
			// bare forms of the same number match.
			if (sharenumber.startsWith(countryCode)) {
				sharenumber = sharenumber.replaceFirst(countryCode, "");
			}
			
			// For a number already known to the dialog, every contact whose normalized number
			// equals it is flagged and added once to selectedContacts.
			if(dialog.contactNameMap.containsKey(sharenumber)) {
				// 号码在通讯录中
				// 通过比较数字，设置选择标记
				int size = dialog.contacts.size();
				for (int i = 0; i < size; i++) {
					String number = dialog.contacts.get(i).getNumber();
					if(number != null) {
						if (number.startsWith(countryCode)) {
							number = number.replaceFirst(countryCode, "");
						}

						if(number.equals(sharenumber)) {
							ContactBean contact = dialog.contacts.get(i);
							contact.setFlag(1);
							if(!dialog.selectedContacts.contains(contact)) {
								dialog.selectedContacts.add(contact);
							}
							dialog.refreshSelectedTips();
						}
					}
				}
			} else {
				// 号码不在通讯录中
				// 创建联系人对象添加到通讯录列表的第1个位置，选中
				
				ContactBean contact = new ContactBean();
				String contactName = null;
				contactName = new NetworkUtils().lookupContactName(context, sharenumber);	//通过号码获取到联系人的名字
				if (contactName == null) {
					contactName = "";
				}
				contact.setName(contactName);
				contact.setName("手输号码");
				contact.setNumber(sharenumber);
				contact.setLabel("#");
				contact.setFlag(1);
				
				// The new entry is inserted at the top and recorded in contactNameMap, so if the
				// same number appears again in the list it takes the branch above instead of
				// adding a second entry.
				dialog.contacts.add(0, contact);
				dialog.selectedContacts.add(contact);
				dialog.contactNameMap.put(sharenumber, "手输号码");
				dialog.refreshSelectedTips();
				// 刷新通讯录列表视图
				dialog.handler.sendEmptyMessage(4);
			}
		}
	}
	/**
	 * Reorders the given list in place and keeps it; the view only redraws after
	 * notifyDataSetChanged.
	 */
	public void setCardPackages(List<CardPackage> list) {
		this.cardPackages = prioritizeUsedCard(list);
	}
	
	/**
	 * Moves the first card with use flag "1" to index 0 and returns the same list object. The loop
	 * stops right after changing the list, because continuing a for-each after remove and add
	 * fails on the standard list iterators. The list must be non-null, and modifiable whenever
	 * such a card exists.
	 */
	public List<CardPackage> prioritizeUsedCard(List<CardPackage> list){
		for(CardPackage card: list){
			String isUsed = card.getUseFlag();	
			if("1".equals(isUsed)){
				list.remove(card);
				list.add(0, card);
				break;
			}
		}
		return list;
	}
	
	@Override
	public int getCount() {
		return cardPackages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the CardPackage.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("wei.zhou", "getView");
		final CardPackage cardPackage = cardPackages.get(position);
		// A card counts as expired when getMillisDiff between its expiry date and currentTime
		// returns 0; expired cards get disabled use and send buttons.
		boolean expired = ( dateHelper.getMillisDiff(cardPackage.getExpireDate(), currentTime) == 0 );
		// The row is rebuilt when there is nothing to recycle or the recycled view carries some
		// other tag; otherwise its holder is reused.
		if (null == convertView || !(convertView.getTag() instanceof BonusTextHolder)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.priority_adjust_item2, null);
			holder = new BonusTextHolder(this);
			holder.firstText = (TextView) convertView.findViewById(R.id.remained_traffic);
			holder.secondText = (TextView) convertView.findViewById(R.id.failure_time);
			holder.thirdText = (TextView) convertView.findViewById(R.id.card_detail);
			convertView.setTag(holder);
		} else {
			holder = (BonusTextHolder) convertView.getTag();
		}
		Button useButton = (Button) convertView.findViewById(R.id.priority_btn_bind);
		Button sendButton = (Button) convertView.findViewById(R.id.priority_btn_send);
		Button homeButton = (Button) convertView.findViewById(R.id.priority_btn_home);
		TextView useDAsc = (TextView) convertView.findViewById(R.id.card_desc);
		RoundProgressBar mProgressBar = (RoundProgressBar) convertView.findViewById(R.id.using_progressBar);
		RelativeLayout layout = (RelativeLayout) convertView
				.findViewById(R.id.piority_linear);
		
		// 家庭成员分享按钮
		LinearLayout homeLL = (LinearLayout) convertView.findViewById(R.id.item_home_ll);
		
		View cardItem = convertView.findViewById(R.id.card_item);
		double cardUseFlow = (cardPackage.getMyUsedValue() + cardPackage.getUsedValue());
	    // Remaining traffic in KB is the MB limit times 1024 minus both used values, so a limit of
	    // 100 with 51200 KB used leaves 51200 KB. It goes negative when usage exceeds the limit.
	    double cardrUsfull = (cardPackage.getMaxLimt() * 1024 - cardUseFlow);
		
	    String sendusenum = cardPackage.getSendusernum();
	    formatTraffic((int) cardPackage.getMaxLimt());
	    
	    // 转赠描述
	    if(sendusenum != null && !"".equals(sendusenum)) {

	    	// Rows for transferred cards name the sender. The contact name is cut to five
	    	// characters plus "...", so a seven-character name keeps its first five; when no
	    	// contact is found, the number without country code is shown.
	    	String name = contactHelper.lookupContactName(context, sendusenum);
	    	String num = PhoneNumberUtil.getInstance().removeCountryCode(sendusenum);
	    	
	    	if(name != null && 5 < name.length()) {
	    		name = name.substring(0, 5) + "...";
	    	}
	    	
	    	useDAsc.setText((name ==null ? num: name) + context.getResources().getString(R.string.network_priority_pk_send_desc));
	    	useDAsc.setTextColor(0xFFE74A16);
	    } else {
	    	useDAsc.setText(cardPackage.getDescription());
	    	useDAsc.setTextColor(context.getResources().getColor(android.R.color.black));
	    }
	    String cardtype = cardPackage.getCardmytype();
		// Type "2" and any unrecognised type share the same background colour.
		if("1".equals(cardtype)){
			cardItem.setBackgroundColor(0xFF98DFEE);
		}
		else if("2".equals(cardtype)){
			cardItem.setBackgroundColor(0xFFE74A16);
		}
		else if("3".equals(cardtype)){
			cardItem.setBackgroundColor(0xFF8BC656);
		}
		else{
			cardItem.setBackgroundColor(0xFFE74A16);
		}
		
		mProgressBar.setLayoutParams(new RelativeLayout.LayoutParams(
	    		itemWidth, itemHeight));
		
		updateProgress(mProgressBar, cardPackage);
		
		holder.secondText.setText(context.getResources().getString(R.string.network_priority_pk_cardEd) + cardPackage.getExpireDate());
	    // Remaining traffic is shown in MB with two decimals from 1024 KB up, as "0M" at or below
	    // zero, and otherwise as whole KB. For example, 51200 KB shows "50.00M" and 512.7 KB shows
	    // "512K".
	    if (cardrUsfull >= 1024) {
	    	String remain = String.format("%.2f", cardrUsfull/1024);
	    	holder.firstText.setText(context.getResources().getString(R.string.network_priority_pk_traffic_remained) + remain + "M");
		} else if(cardrUsfull <= 0) {
			holder.firstText.setText(context.getResources().getString(R.string.network_priority_pk_traffic_remained) + "0M");
		} else {
			holder.firstText.setText(context.getResources().getString(R.string.network_priority_pk_traffic_remained) + (int)cardrUsfull + "K");
		}
		
		Log.i("wei.zhou", "设置“我用”按钮的状态");
		// Use is possible only with traffic left and an unexpired card; the card already in use
		// shows a disabled in-use label.
		if(cardrUsfull > 0 && !expired){
			if("1".equals(cardPackage.getUseFlag())){
				useButton.setText(context.getResources().getString(R.string.network_priority_btn_using));
				useButton.setTextColor(0xFFC9C0C1);
				useButton.setEnabled(false);
			} else{
				useButton.setText(context.getResources().getString(R.string.network_priority_btn_use));
				useButton.setTextColor(0xFFffffff);
				useButton.setEnabled(true);
			}
		}
		else{
			useButton.setText("我 用");
			useButton.setTextColor(0xFFC9C0C1);
			useButton.setEnabled(false);
		}
		Log.i("wei.zhou", "设置“发红包”按钮的状态");
		// Sending also requires the card type not to be "4" and the send flag not to be "0".
		if(cardrUsfull > 0 && !expired && !"4".equals(cardPackage.getCardmytype())){
			if("0".equals(cardPackage.getIssend())){
				sendButton.setTextColor(0xFFC9C0C1);
				sendButton.setEnabled(false);
			}else{
				sendButton.setTextColor(0xFFffffff);
				sendButton.setEnabled(true);
			}
		}
		else{
			sendButton.setTextColor(0xFFC9C0C1);
			sendButton.setEnabled(false);
		}
		
		// 点击查看卡详情
		layout.setOnClickListener(new CardDetailClickListener(this, cardPackage));
		
		// 转赠分享, 绑定用户
		// 分享号码数量
		int shareNumberCount = 0;
		// A blank or unparsable share count falls back to 0, which keeps the family-share button
		// hidden.
		try {
			// 家庭分享卡显示分享号码的数量
			if(cardPackage.getIsshare() != null && !"".equals(cardPackage.getIsshare().trim())) {
				shareNumberCount = Integer.parseInt(cardPackage.getIsshare().trim());
			}
		} catch (Exception e) {
			Log.i("hx.sun", e.getMessage(), e);
			shareNumberCount = 0;
		}
		
    	// Listeners are rebuilt on every call because a recycled row must act on the card it now
    	// shows, not the one it was built for.
    	sendButton.setOnClickListener(new CardUseClickListener(this, cardrUsfull, cardPackage, sendButton)) ;    
    	useButton.setOnClickListener(new CardPackageClickListener(this, cardrUsfull, useButton, useDAsc, cardPackage));
    	
		// 默认隐藏家庭分享按钮布局
		homeLL.setVisibility(View.GONE);
		// The count must exceed 1 because PriorityShareConfirmListener reserves one share slot for this
		// phone.
		if(TrafficConfig.isFamilyCard()) {
			// 如果是转赠卡，则显示家庭分享按钮，设置为灰色，并禁用点击
			if("4".equals(cardPackage.getCardmytype())) {
				homeLL.setVisibility(View.VISIBLE);
				homeButton.setTextColor(0xFFC9C0C1);
				homeButton.setEnabled(false);
			}
			// 可以分享的卡，且分享的人数大于一个，则显示家庭分享按钮
			else if(("1").equals(cardPackage.getIshome()) && shareNumberCount > 1) {
				homeLL.setVisibility(View.VISIBLE);
				homeButton.setTextColor(0xFFffffff);
				homeButton.setEnabled(true);
			}
		}
		// The listener is set even while the button is hidden or disabled; a disabled button does
		// not deliver clicks.
		homeButton.setOnClickListener(new ShareClickListener(this, cardPackage));
		
		return convertView;
	}
	
}
