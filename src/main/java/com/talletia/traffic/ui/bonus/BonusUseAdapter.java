/*
 * Lists the user's traffic card packages and, depending on mode, lets each row be put to use or
 * selected. Mode 1 (typeUse) shows a use button or an in-use label per row. Mode 2 shows a
 * selection checkbox whose BonusUseCheckListener keeps selectedCardIds and calls
 * updateSelectionUi. Pressing use opens a confirmation dialog through BonusUseClickListener, which
 * installs a BonusUseHandler in handler; that handler reads context and highlightColor and, after
 * a successful response, runs refreshTask on a new thread. Call setCurrentDate before rows are
 * drawn, because expiry is judged against currentDate, which starts at 0.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardPackage;
import com.talletia.traffic.util.BigDecimalUtil;
import com.talletia.traffic.util.NetworkUtils;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * card package adapter
 *
 */
public class BonusUseAdapter extends BaseAdapter {

	/**
	 * getView's mode switch handles only typeUse and the literal 2. With any other mode, getView
	 * leaves the use button, in-use label and checkbox untouched.
	 */
	private final int typeUse = 1;
	private final int typeNone = 0;
	private int mode = typeUse;
	
	private List<CardPackage> cardPackages;

	Context context; 
	
	private LayoutInflater inflater;
	
	private long currentDate; 
	
	private NetworkUtils dateUtil;

	public boolean selectMode;
	private TextView countText;
	private CheckBox selectAllBox;

	String extraInfo;

	Runnable refreshTask = new QueryMobileNoRunnable(this);
	
	/**
	 * Reorders the given list in place through sortCardPackages. countText and selectAllBox stay
	 * null, so updateSelectionUi needs the five-argument constructor.
	 */
	public BonusUseAdapter(Context context, List<CardPackage> cardPackages,int mode) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cardPackages = sortCardPackages(cardPackages);
		this.mode = mode;
		dateUtil = new NetworkUtils();
	}
	
	public BonusUseAdapter(Context context, List<CardPackage> cardPackages,int mode,
                           TextView countText, CheckBox selectAllBox) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Unlike the three-argument constructor, this one keeps the list in the order given.
		this.cardPackages = cardPackages;
		this.mode = mode;
		dateUtil = new NetworkUtils();
		
		this.countText = countText;
		this.selectAllBox = selectAllBox;
	}
	 
	/***
     * 根据业务需求不同，对流量格式化显示
     *
     * @param value 流量值
     * @param type  0: KB>MB>GB 1: MB>GB
     * @return 格式化后的流量字符串
     */
	public static String formatTraffic(double value, int type) {
		double temp; // 格式化之后的流量
		String returnStr;
		// Type 0 takes kilobytes: 512 gives "512K", 2048 gives "2M" and 1048576 gives "1G". A
		// value that is not an exact multiple, such as 1536, goes through
		// BigDecimalUtil.divideToString(1536, 1024) before "M" is appended.
		if (type == 0) {
			if (value < 1024) {
				returnStr = (int) value + "K";
			} else {
				temp = value / 1024;
				if (temp < 1024) {
					double value1 = value % 1024;
					if (value1 == 0) {
						returnStr = (int) temp + "M";
					} else {
						returnStr = BigDecimalUtil.divideToString(value, 1024) + "M";
					}
				} else {
					// For gigabytes the divisibility test is on the megabyte value: 3145728 K is
					// 3072 M, which divides evenly by 1024, giving "3G".
					double value1 = temp % 1024;
					if (value1 == 0) {
						returnStr = (int) (temp / 1024) + "G";
					} else {
						returnStr = BigDecimalUtil.divideToString(temp, 1024) + "G";
					}
				}
			}
		} else {
			// Any other type takes megabytes: 512 goes through divideToString with divisor 1 and
			// gets "M", while 2048 gives "2G".
			if (value < 1024) {
				returnStr = BigDecimalUtil.divideToString(value, 1) + "M";
			} else {
				double value1 = value % 1024;
				if (value1 == 0) {
					returnStr = (int) (value / 1024) + "G";
				} else {
					returnStr = BigDecimalUtil.divideToString(value, 1024) + "G";
				}
			}
		}
		return returnStr;
	}
	
	String getString3(int resId) {
    	return context.getResources().getString(resId);
    }
	 
	 /**
	  * Card ids of checked rows, edited in place by BonusUseCheckListener. getSelectedIds returns
	  * this same list.
	  */
	 List<String> selectedCardIds = new ArrayList<String>();
	 
	 public List<String> getSelectedIds() {
        return selectedCardIds;
     }
	 
	 public void setCardPackages(List<CardPackage> cardPackages) {
		this.cardPackages = sortCardPackages(cardPackages);
	}
	 
	 private String keyword = "";

	 public void setKeyword(String keyword) {
	 	this.keyword = keyword;
	 }

	 public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
     }
	 
	 /**
	  * Also read by BonusUseClickListener and BonusUseHandler for their highlighted text.
	  */
	 int highlightColor = 0xffffba00;
	 
	 public void updateSelectionUi(int count) {
		 SpannableString sp = new SpannableString(getString3(R.string.msg_select_count_tip).replace("0", String.valueOf(count)));
		 // The colour span assumes the count starts at index 3 of the text and covers as many
		 // characters as the count has digits; for example, 12 colours indexes 3 and 4.
		 sp.setSpan(new ForegroundColorSpan(0xffe49a26), 3, (""+count).length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		 // With no selection, the resource text is shown unreplaced and uncoloured.
		 if(count == 0){
			 countText.setText(getString3(R.string.msg_select_count_tip));
		 }else{
			 countText.setText(sp);
		 }
        if (count != cardPackages.size()) {
        	selectAllBox.setChecked(false);
		} else {
			selectAllBox.setChecked(true);
		}
    }
	 	public void setCurrentDate(long currentDate) {
			this.currentDate = currentDate;
		}

	 	// 将使用中的卡包移到列表首位
	 	public List<CardPackage> sortCardPackages(List<CardPackage> sortCardPackages){
		// Only the first package with useFlag "1" is moved to the front, so [A, B(in use), C]
		// becomes [B, A, C]. The break right after the list changes matters, because continuing
		// the for-each loop over a modified list can throw ConcurrentModificationException.
		for (CardPackage cardPackage : sortCardPackages) {
			if ("1".equals(cardPackage.getUseFlag())) {
				sortCardPackages.remove(cardPackage);
				sortCardPackages.add(0, cardPackage);
				break;
			}
		}
		return sortCardPackages;
	}

		public void clearSelection() {
			// Empties only the id list; each card's selectStatus flag is left as it was.
			selectedCardIds.clear();
		}

	 @Override
	public int getCount() {
		return cardPackages.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Shared across calls and holds just the two text views, so the other row views are looked up
	 * with findViewById on every bind.
	 */
	private PairViewHolder holder;
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardPackage pkg = cardPackages.get(position);
		
		// A row counts as expired only when getMillisDiff returns exactly 0 for its expire date
		// against currentDate.
		boolean expireFlag = (dateUtil.getMillisDiff(pkg.getExpireDate(), currentDate) == 0) ? true : false;
		if (convertView != null && convertView.getTag() instanceof PairViewHolder) {
			holder = (PairViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.bonus_use_item, null);
			holder = new PairViewHolder(this);
			holder.firstText = (TextView) convertView.findViewById(R.id.bonus_use_left_value);
			holder.secondText = (TextView) convertView.findViewById(R.id.bonus_use_expire_date);
			convertView.setTag(holder);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.bonus_use_icon);
		TextView usedText = (TextView) convertView.findViewById(R.id.btn_using_bonus);
		CheckBox selectBox=(CheckBox) convertView.findViewById(R.id.bonus_use_checkbox);
		final TextView useButton = (TextView) convertView.findViewById(R.id.btn_use_bonus);
		final TextView descView = (TextView) convertView.findViewById(R.id.bonus_use_des);
		double leftValue = pkg.getLeftValue();
		String description = pkg.getDescription();
		// Bonus type "2" always shows the plain description in dark text. Other types pick their
		// text by cardmytype, and a missing or non-numeric cardmytype falls into the catch and
		// gets the same plain text.
		if ("2".equals(pkg.getBonusType())) {
			descView.setText(description);
			descView.setTextColor(0xff20253d);
		} else {
			try {
				switch (Integer.parseInt(pkg.getCardmytype())) {
					case 2:
						// For a gifted card, the sender's contact name is shown, cut to five
						// characters plus "..." when it has more than five. A name of five or
						// fewer characters is shown whole. If no contact matches, the
						// formatted number is shown instead.
						String sendusernum = PhoneNumberUtil.getInstance().removeCountryCode(pkg.getSendusernum());
						if (sendusernum != null && !"".equals(sendusernum) && !"2".equals(pkg.getBonusType())) {
							String name = dateUtil.lookupContactName(context, sendusernum);
							String formatted = PhoneNumberUtil.getInstance().removeCountryCode(sendusernum);
							if (name != null && 5 < name.length()) {
								name = name.substring(0, 5) + "...";
							}
							if (name == null) {
								name = formatted;
							}
							descView.setText(name + context.getResources().getString(R.string.network_priority_pk_send_desc));
							descView.setTextColor(0xffe64c65);
						} else {
							descView.setText(description);
							descView.setTextColor(0xff20253d);
						}
						break;

					// The suffix "(赠)" is three characters long, so the second span, running from
					// the description's end to length + 3, colours exactly the suffix red.
					case 5:
						//增加(赠)字样
						SpannableString spannableString = new SpannableString(description + "(赠)");
						spannableString.setSpan(new ForegroundColorSpan(0xff20253d), 0, description.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new ForegroundColorSpan(0xffe64c65), description.length(),
								description.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						descView.setText(spannableString);
						break;

					// For bonus type "1", the enterprise name (empty when absent) is followed by
					// the send suffix. The text is red in either branch.
					case 7:
						if ("1".equals(pkg.getBonusType())) {
							String entname = TrafficFormatUtil.emptyIfNull(pkg.getEntname());
							descView.setText(entname + context.getResources().getString(R.string.network_priority_pk_send_desc));
						} else {
							descView.setText(description);
						}
						descView.setTextColor(0xffe64c65);
						break;
					case 1:
					case 3:
					case 4:
						descView.setText(description);
						descView.setTextColor(0xff20253d);
						break;
					default:
						descView.setText(description);
						descView.setTextColor(0xff20253d);
						break;
				}
			} catch (Exception e) {
				descView.setText(description);
				descView.setTextColor(0xff20253d);
			}
		}
		
		// Icons cycle by position, so rows 0, 4 and 8 share the first icon.
		switch (position % 4) {
		case 0:
			imageView.setImageResource(R.drawable.bonus_use_icon1);
			break;
		case 1:
			imageView.setImageResource(R.drawable.bonus_use_icon2);
			break;
		case 2:
			imageView.setImageResource(R.drawable.bonus_use_icon3);
			break;
		case 3:
			imageView.setImageResource(R.drawable.bonus_use_icon4);
			break;
		}
		holder.secondText.setText(context.getResources().getString(R.string.network_priority_pk_cardEd)  + pkg.getExpireDate());
		String tempStr = context.getResources().getString(R.string.network_priority_pk_traffic_remained);
		String leftStr = "";
		// Remaining traffic is formatted as kilobytes, so 2048 shows "2M", and zero or negative
		// shows "0M". The highlight span covers just that amount after the prefix.
		if (leftValue > 0) {
			leftStr = formatTraffic(leftValue, 0);
		} else if (leftValue <= 0) {
			leftStr = "0M";
		}
		SpannableString spannableString = new SpannableString(tempStr + leftStr);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
		spannableString.setSpan(colorSpan, tempStr.length(), tempStr.length() + leftStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.firstText.setText(spannableString);
		switch (mode) {
		case typeUse:
			// Use controls appear only when traffic is left and the card is not expired. An in-use
			// card (useFlag "1") shows the label, apnType 3 shows a disabled button with the
			// opening text, and any other card gets an enabled use button.
			if (leftValue > 0 && !expireFlag) {
				if ("1".equals(pkg.getUseFlag())) { 
					usedText.setVisibility(View.VISIBLE);
					useButton.setVisibility(View.GONE);
				} else {
					if (3 == pkg.getApnType()) {
						usedText.setVisibility(View.GONE);
						useButton.setVisibility(View.VISIBLE);
						useButton.setEnabled(false);
						useButton.setText(getString3(R.string.bonus_use_opening));
					} else {
						usedText.setVisibility(View.GONE);
						useButton.setVisibility(View.VISIBLE);
						useButton.setEnabled(true);
						useButton.setText(getString3(R.string.traffic_bonus_operation_use));
					}
				}
			} else {
				usedText.setVisibility(View.GONE);
				useButton.setVisibility(View.GONE);
			}
			
			selectBox.setVisibility(View.GONE);
				
			break;

		case 2:
			
			// The listener is replaced before setChecked, so the change made while binding updates
			// this row's card rather than the card the recycled view showed before.
			selectBox.setOnCheckedChangeListener(new BonusUseCheckListener(this, pkg));
			usedText.setVisibility(View.GONE);
			useButton.setVisibility(View.GONE);
			if (selectMode) {
				selectBox.setVisibility(View.VISIBLE);
				selectBox.setChecked(pkg.isSelectStatus());
			} else {
				selectBox.setVisibility(View.GONE);
			}
			
			break;
		}
 
		// Set on every row, even where the button is hidden, so a visible button always refers to
		// the card bound to that row last.
		useButton.setOnClickListener(new BonusUseClickListener(this, descView, pkg));

		return convertView;
	}

	/**
	 * BonusUseClickListener replaces this with a new BonusUseHandler on each use click.
	 */
	Handler handler = null;
}
