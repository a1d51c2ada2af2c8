/*
 * Adapter for the list of purchased cards, and the shared state for every listener, thread and
 * handler in this package. getView binds each row and attaches listeners that capture its
 * position. Those listeners store the chosen card, dialogs and input views in these package
 * fields, and the threads they start read them back. Results return to the UI thread through the
 * Handler fields. The expanded row lives in the static itemState map under "position", where -1
 * means no row is expanded.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.Friends;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.MyGoodsActivity;
import com.talletia.traffic.ui.dialog.MessageNotifier;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.TrafficConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/*
    * 套餐适配器
 */
public class CardBuyAdapter extends BaseAdapter {

    /**
     * 保存选中的好友手机号码
     */
    public static List<Friends> selectedFriends = new ArrayList<Friends>();

    /** 保存子列表是否显示的状态 */
    static HashMap<String, Integer> itemState = null;
    TextView bindTitleView;
    List<CardInfo> cards;
    /**
     * Card the latest action applies to; every getView call and every row listener overwrites it,
     * and the bind and share threads read it.
     */
    CardInfo selectedCard;
    Context context;
    LinearLayout contactButton;
    private LayoutInflater inflater;
    TextView contactNameView;
    LinearLayout contactRow;
	
    List<Friends> friendList;
    ListView contactListView;

	MessageNotifier toaster;

    CardBindAdapter owner;

	int activeIndex;
    Dialog contactSelectDialog;
    ContactSelectAdapter contactAdapter;
    private Button cancelButton;
    private Button confirmButton;

	TextView noContactView;
	
    MyGoodsActivity activity;
    
    Dialog bindDialog;
    
    Dialog phoneSelectDialog;
    
    /**
     * Details of the card last queried, by QueryCardDetailThread or by the bind thread; the bind
     * flow uses them to see whether ownPhone is already bound.
     */
    CardInfo bindCardInfo;
    
    Handler refreshHandler;

	Handler toastHandler = new BindCardUpdateHandler(this);

	Handler queryHandler = new CardSelectHandler(this);
    
    /**
     * If it equals the row being expanded, QueryCardDetailThread skips one query and resets it to
     * -1.
     */
    int queryPosition = -1;
    
    /**
     * CardBuyShareHandler uses the implicit no-argument Handler constructor, so it binds to the
     * Looper of the thread that builds this adapter. That must be the UI thread for its dialog
     * work.
     */
    Handler shareHandler = new CardBuyShareHandler(this);

	Handler pickHandler = new CardBuyPhoneSelectHandler(this);
    
    EditText phoneInput;
    
    String ownPhone;
    
    EditText trafficInput;
    
    Button confirmBindButton;
    
    Button cancelBindButton;
    
    /**
     * Raw bind-dialog text, stored by ConfirmBindClickListener and read by CardBuyBindThread.
     */
    String phone;
    
    String traffic;

    public CardBuyAdapter(Context context, List<CardInfo> cardList) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        cards = cardList;
        // itemState is static, so a new adapter collapses every row, even the rows of an older
        // adapter that shares it.
        itemState = new HashMap<String, Integer>();
        itemState.put("position", -1);
        toaster = new MessageNotifier(context);
        ownPhone = PhoneNumberUtil.getInstance().getPhoneNumber();
    }

    /* 发送消息到面板 */
	final void postResult(int which, String code) {
		// Sends activeIndex as arg1, which as arg2 and code as obj to toastHandler. For example, a
		// successful bind of 50 MB sends which 0 and the normalized number followed by ",50".
		Message msg = new Message();
		msg.arg1 = activeIndex;
		msg.arg2 = which;
		msg.obj = code;
		toastHandler.sendMessage(msg);
	}

	/**
	 * Returns false for null or empty input. Otherwise it drops the text from the first dot on,
	 * and the rest must be digits, so "12.5" and "12.x" pass while ".5" and "-3" fail.
	 */
	boolean isNumeric(String str) {
		if (str == null || "".equals(str)) {
			return false;
		}
		if (str.contains(".")) {
			str = str.substring(0, str.indexOf("."));
		}
		Pattern pattern = Pattern.compile("[0-9]+");
		return pattern.matcher(str).matches();
	}

	/**
	 * Removes plus signs and spaces, then adds the configured country code in front unless the
	 * number already starts with it. With code "86", both "+86 138 0000" and "138 0000" become
	 * "861380000". A null code or number posts an error toast and returns an empty string.
	 */
	final String normalizePhone(String number) {
		if (TrafficConfig.getCountryCode() != null && number != null) {
			number = number.replace("+", "").trim().replaceAll(" ", "");
			if (!number.startsWith(TrafficConfig.getCountryCode())) {
				number = TrafficConfig.getCountryCode() + number;
			}
		} else {
			toaster.postMessage(0, "号码错误", null);
			number = "";
		}

		return number;
	}

	/**
	 * initContactDialog must run after setContentView, because it looks up its views in the
	 * dialog. It must also run before the thread starts, because it creates the friendList that
	 * loadContacts fills and the contactAdapter that shareHandler attaches.
	 */
	final void showContactDialog() {
        contactSelectDialog = new Dialog(context, R.style.alertdialog);
        View container = View.inflate(context, R.layout.contact_select_activity, null);
        contactSelectDialog.setContentView(container);
        contactSelectDialog.setCanceledOnTouchOutside(false);
        contactSelectDialog.show();
        initContactDialog();

        LoadCardThread thread = new LoadCardThread(this);
        thread.start();
    }

	/**
	 * Adds one Friends entry per phone row of the contacts provider, so a contact with two numbers
	 * appears twice; a null cursor adds nothing. The query blocks on the provider and needs the
	 * contacts read permission.
	 */
	final void loadContacts() {
        ContentResolver cr = context.getContentResolver();

        Cursor cursor = cr.query(CommonDataKinds.Phone.CONTENT_URI, new String[] {
                CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Friends friends = new Friends();
                friends.setFriendName(cursor.getString(cursor
                        .getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME)));
                friends.setFriendPhone(cursor.getString(cursor
                        .getColumnIndex(CommonDataKinds.Phone.NUMBER)));
                friendList.add(friends);
            }
            cursor.close();
        }

    }

	/**
	 * Replaces friendList with a new empty list on each call; the adapter built on it is attached
	 * to contactListView only later, by shareHandler message 0.
	 */
	public void initContactDialog() {
        TextView titleView = (TextView) contactSelectDialog.findViewById(R.id.contact_dialog_title);
        titleView.setText("选择联系人");
        noContactView = (TextView) contactSelectDialog.findViewById(R.id.contact_none);
        cancelButton = (Button) contactSelectDialog.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(new CancelContactDialogListener(this));
        confirmButton = (Button) contactSelectDialog.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new ShareConfirmClickListener(this));
        contactListView = (ListView) contactSelectDialog.findViewById(R.id.contact_select_listview);
        friendList = new ArrayList<Friends>();
        contactAdapter = new ContactSelectAdapter(this, context, friendList);
    }

    /**
     * ToggleItemClickListener sends what 1 here after every tap, so this must be set before any
     * row header is tapped.
     */
    public void setHandler(Handler handle) {
        this.refreshHandler = handle;
    }
    
    @Override
	public int getCount() {
        return cards.size();
	}

    @Override
	public Object getItem(int arg0) {
        return cards.get(arg0);
	}

    @Override
	public long getItemId(int arg0) {
        return arg0;
	}

    /**
     * Listeners are recreated on every call so that each captures the current position, because
     * recycled views move between rows. The holder cached in the view tag saves repeated view
     * lookups.
     */
    @SuppressWarnings("unchecked")
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        CardBuyViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new CardBuyViewHolder(this);
            convertView = inflater.inflate(R.layout.my_card_buy_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.my_card_description);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.invaluable_time);
            viewHolder.payView = (TextView) convertView.findViewById(R.id.my_card_total_traffic);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.mycard_item_button);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.mycard_item_arrow_img);
            viewHolder.listView = (ListView) convertView.findViewById(R.id.my_card_item_listview);
			viewHolder.tipView = (TextView) convertView.findViewById(R.id.bonus_my_use);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.bonus_friend_share);
			viewHolder.hintView = (TextView) convertView.findViewById(R.id.bonus_my_send);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.my_card_description_time);
			
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardBuyViewHolder) convertView.getTag();
        }
        convertView.setOnClickListener(null);
        CardInfo card = cards.get(position);
        selectedCard = card;
        
        viewHolder.tipView.setOnClickListener(new CardBuyBindClickListener(this, position, viewHolder));
        
        viewHolder.countView.setOnClickListener(new ShowContactsClickListener(this, position));

        viewHolder.hintView.setOnClickListener(new BonusDistributeClickListener(this, position));
        
        viewHolder.titleView.setText(card.getDescription());
        viewHolder.descView.setText(context.getResources().getString(R.string.phone_failer_time)
                + card.getExpireDate());
        viewHolder.payView.setText(context.getResources().getString(R.string.package_total_traffic)
                + card.getTotalValue() + "MB");
		viewHolder.timeView.setText(context.getResources().getString(R.string.package_buy_time)
		        + card.getBuydate());
        viewHolder.container.setOnClickListener(new ToggleItemClickListener(this, position));

        // With -1 every row collapses. The stored row shows the up icon, calls initLoading and
        // runs QueryCardDetailThread, and all other rows collapse. This runs on each rebind, so an
        // expanded row is queried again whenever the list redraws.
        if (itemState.get("position") == -1) {
            viewHolder.listView.setVisibility(View.GONE);
            viewHolder.iconView
                    .setBackgroundResource(com.talletia.traffic.R.drawable.zte_arow_btn);

        } else if (itemState.get("position") == position) {
            viewHolder.iconView.setBackgroundDrawable(context.getResources().getDrawable(
                    com.talletia.traffic.R.drawable.zte_icon_up));
            LoadingDialog.getInstance((MyGoodsActivity) context).initLoading();

            QueryCardDetailThread thread = new QueryCardDetailThread(this, position, viewHolder);
            thread.start();
        } else {
            viewHolder.iconView.setBackgroundResource(com.talletia.traffic.R.drawable.zte_arow_btn);
            viewHolder.listView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
