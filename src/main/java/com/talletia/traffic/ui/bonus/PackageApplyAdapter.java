/*
 * Lists card types that can be ordered and holds the state shared by the order flow's listeners
 * and threads. Each row's button opens an order dialog. Its confirm either orders directly or, for
 * payment index 0, opens a verification-code dialog that showAuthDialog builds once. The listeners
 * reach back into these package-private fields for the phone number, selected card, dialog views,
 * countdown and message notifier.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.PhoneNumberUtil;

import java.util.List;

public class PackageApplyAdapter extends BaseAdapter{

	Context context;
	private List<CardType> cardTypes;
	
	private ViewHolder holder;
	/**
	 * Read once at construction from the local number; a null or blank value blocks ordering in
	 * the confirm listeners.
	 */
	String phoneNumber;
	/**
	 * The verification dialog, created lazily and reused; countdownView and tipView belong to it
	 * and are null until it first opens.
	 */
	Dialog dialog;
	CardType selectedType;	
	TextView countdownView;
	TextView tipView;
	/**
	 * Seconds left before another code can be requested; set to 61 on each request and decremented
	 * by the countdown handler.
	 */
	int countdown;
	
	CardBindAdapter2 payAdapter;
	int payIndex;
	/**
	 * Icons and names are parallel arrays of four payment options; index 0 is the first in both.
	 */
	int[] payIcons = {R.drawable.icon_phone_pay,R.drawable.icon_ali_pay,R.drawable.icon_phone_money,R.drawable.icon_union_pay};
	String[] payNames = {"话费支付","支付宝支付","财付通支付","银联支付"};
	
	Handler countdownHandler = new CountdownHandler2(this);
	MessageNotifier messageNotifier;
	
	public PackageApplyAdapter(Context context,List<CardType> cardTypes){
		this.context = context;
		this.cardTypes = cardTypes;
		phoneNumber = PhoneNumberUtil.getInstance().getLocalNumber();
		messageNotifier = new MessageNotifier(context);
	}

	/**
	 * Builds the verification dialog and its listeners only on the first call; later calls show
	 * the same dialog, keeping the typed code and countdown state.
	 */
	final void showAuthDialog(){
		if(dialog==null){
			dialog = new Dialog(context,R.style.alertdialog);
			View dialogLayout = View.inflate(context, R.layout.phone_server_alert_dialog, null);
			dialog.setContentView(dialogLayout);
			dialog.setCanceledOnTouchOutside(false);
			countdownView = (TextView)dialogLayout.findViewById(R.id.authcode_get);
			tipView = (TextView)dialogLayout.findViewById(R.id.count_tip);
			TextView phoneView = (TextView)dialogLayout.findViewById(R.id.authcode_phone);
			EditText codeEdit = (EditText)dialogLayout.findViewById(R.id.authcode_code);
			phoneView.setText(""+this.phoneNumber);
			Button returnButton = (Button)dialogLayout.findViewById(R.id.authcode_return);
			Button confirmButton = (Button)dialogLayout.findViewById(R.id.authcode_confirm);
			countdownView.setOnClickListener(new AuthCodeClickListener(this,codeEdit));
			returnButton.setOnClickListener(new AuthDialogReturnClickListener(this));
			confirmButton.setOnClickListener(new AuthConfirmClickListener(this,codeEdit));
		}
		dialog.show();
	}
	
	@Override
	public int getCount() {
		return cardTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// A recycled view is reused only if its tag is a ViewHolder; otherwise a new row is
		// inflated.
		if(convertView==null||!(convertView.getTag() instanceof ViewHolder)){
			convertView = LayoutInflater.from(context).inflate(R.layout.package_rec_apply2, null);
			holder = new ViewHolder(this);
			holder.titleView = ((TextView)convertView.findViewById(R.id.package_rec_card));
			holder.imageView = (ImageView)convertView.findViewById(R.id.package_img);	
			holder.textView = (TextView)convertView.findViewById(R.id.package_rec_days);
			holder.valueView = (TextView)convertView.findViewById(R.id.package_rec_card_value);
			holder.actionButton = (Button)convertView.findViewById(R.id.package_rec_apply);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		CardType type = cardTypes.get(position);
		holder.titleView.setText(type.getDescription());
		
		holder.imageView.setBackgroundResource(R.drawable.zte_icon_300card);
		
		holder.textView.setText(context.getResources().getString(R.string.package_left_days)+type.getActiveDays()+context.getResources().getString(R.string.package_day));
		holder.valueView.setText(context.getResources().getString(R.string.package_card_value)+type.getValue()+context.getResources().getString(R.string.package_money));
		holder.actionButton = (Button)convertView.findViewById(R.id.package_rec_apply);
		// A new listener on each bind ties the button to the card type at this position.
		holder.actionButton.setOnClickListener(new ApplyOrderClickListener(this,type));
		return convertView;
	}

}
