/*
 * Builds and runs a full-screen contact picker dialog over an Activity. The constructor loads the
 * white list and the application's number-to-name map, shows the dialog, binds its views, and
 * posts message 0 so DialogHandler fills the list later on the looper. Selection state lives in
 * selectedContacts and is changed by row taps, tip taps and manually added numbers. Each change is
 * pushed to the confirm button's count and the scrolling tip bar through refreshSelectedTips. The
 * helper checks compare selected numbers with country codes stripped.
 */
package com.talletia.traffic.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.WhiteListItem;
import com.talletia.traffic.contact.util.ContactBean;
import com.talletia.traffic.contact.util.SideBar;
import com.talletia.traffic.crash.CrashApplication;
import com.talletia.traffic.ui.ProgressBarDialog;
import com.talletia.traffic.util.PhoneNumberUtil;
import com.talletia.traffic.util.WhiteListManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactSelectDialog {

	/**
	 * Host activity; it supplies the window, the application and resources.
	 */
	Activity activity;
	CrashApplication app;
	private final int zero=0;
	public final int limit=4;
	/**
	 * Copy of the application's contact list, filled by DialogHandler; manual numbers are inserted
	 * at index 0.
	 */
	public ArrayList<ContactBean> contacts;
	public Dialog dialog;
	public Handler handler;
	public TextView titleView;
	public TextView sureButton;
	public EditText numberInput;
	public HorizontalScrollView tipScrollView;
	public LinearLayout tipLayout;
	public TextView noneTipView;
	public TextView confirmButton;
	public ListView listView;
	public ContactAdapter adapter;
	public SideBar sideBar;
	public TextView positionView;
	public WindowManager windowManager;
	/**
	 * Number ranges that a typed number must fall into before it is accepted.
	 */
	public List<WhiteListItem> whiteList;
	/**
	 * Number-to-name map from the application; addManualNumber both reads and extends it.
	 */
	public Map<String, String> contactNameMap;
	/**
	 * Contacts currently picked, in pick order; this order drives the tip bar.
	 */
	public List<ContactBean> selectedContacts=new ArrayList<ContactBean>();
	public WhiteListManager whiteListLoader;
	private View.OnClickListener tipClickListener;
	private TextWatcher inputWatcher;

	public ContactSelectDialog(Activity activity) {
		super();
		this.tipClickListener=new SelectedTipClickListener(this);
		// The handler, watcher and tip listener are created before showDialog because initViews
		// registers them and sends message 0. A default Handler binds to the constructing thread's
		// Looper, so the dialog must be built on a thread that has one.
		this.handler=new DialogHandler(this);
		this.inputWatcher=new NumberInputWatcher(this);
		this.activity = activity;
		this.windowManager=(WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
		this.app=(CrashApplication) this.activity.getApplication();
		this.whiteListLoader = new WhiteListManager(activity);
		this.whiteList = whiteListLoader.getWhiteList();
		this.contactNameMap=app.getContactBeanMap();
		this.showDialog();
	}

	/**
	 * Sizes the dialog window to the whole screen below the status bar. Height is the screen
	 * height minus the top of the visible frame, e.g. 1920 − 72 = 1848, and width is the full
	 * screen width.
	 */
	private void adjustLayout(ViewGroup.LayoutParams p){
		DisplayMetrics dm = new DisplayMetrics();  
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int statusBarHeight = 0;    
		Rect frame = new Rect();    
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
		statusBarHeight= frame.top;  
		int contentViewHeight = dm.heightPixels - statusBarHeight;
		p.height= contentViewHeight;
		p.width=dm.widthPixels;
	}
	
	private void showDialog() {
		this.dialog = new Dialog(activity, R.style.alertdialog);
		View view = View.inflate(activity, R.layout.contact_select_dialog,  
		        null);  
		this.dialog.setContentView(view);
		this.dialog.setCanceledOnTouchOutside(false);  
		WindowManager.LayoutParams p = this.dialog.getWindow().getAttributes();  
		// The params are edited in place before show, so the window opens at that size.
		this.adjustLayout(p);
		this.dialog.show(); 
		// Views are looked up after setContentView, and the list itself is filled asynchronously
		// through message 0.
		initViews();
	}
	
	private void initViews(){
		this.titleView=(TextView) this.dialog.findViewById(R.id.contact_dialog_title);
		this.titleView.setText("选择联系人");
		this.sureButton=(TextView) this.dialog.findViewById(R.id.contact_sure);
		this.numberInput=(EditText) this.dialog.findViewById(R.id.contact_input_number);
		this.numberInput.addTextChangedListener(this.inputWatcher);
		this.tipScrollView=(HorizontalScrollView) this.dialog.findViewById(R.id.contact_tip_hv);
		this.tipLayout=(LinearLayout) this.dialog.findViewById(R.id.contact_tip_tx);
		this.sureButton.setOnClickListener(new SureClickListener(this));
		this.noneTipView=(TextView) this.dialog.findViewById(R.id.contact_none);
		this.confirmButton=(TextView) this.dialog.findViewById(R.id.dialog_confirm);
		this.listView=(ListView) this.dialog.findViewById(R.id.contact_select_listview);
		this.handler.sendEmptyMessage(zero);
	}
	
	/**
	 * Validates the typed number and adds it as a pre-selected pseudo contact. Spaces,
	 * non-breaking spaces and '+' are removed and a leading "86" is dropped, so "+86 138 0000
	 * 0000" becomes "13800000000". The rest must parse as a long, or the input is cleared.
	 */
	final void addManualNumber() {
		String contact = this.numberInput.getText().toString().replace(" ", "").replace("\u00A0", "").replace("+", "");
		if(contact.indexOf("86")==0){
			contact=contact.substring(2);
		}
		if (!"".equals(contact)) {
			long longValue;
			try {
				longValue = Long.parseLong(contact);
			} catch (NumberFormatException e) {
				this.numberInput.setText("");
				Toast.makeText(activity, "号码格式不正确，请新输入！", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				return;
			}
			ProgressBarDialog.getInstance(activity).showSafely();
			// Range match is inclusive at both ends: value+1 > begin means value >= begin, and
			// value < end+1 means value <= end, so with 100..200 both 100 and 200 pass. The first
			// matching range ends the method.
			for (WhiteListItem whiteListItem : whiteList) {
				if (longValue+1 > whiteListItem.getBeginsection()
						&& longValue < whiteListItem.getEndsection()+1) {
					// 手输号码跟通话录联系人的号码一样，就不需要保存。记住number为联系人
					if (contactNameMap.containsKey(contact)) {
						Toast.makeText(
								activity,
								"此号为通讯录中\""
										+ contactNameMap.get(contact)
										+ "\"的号码，可直接选择该联系人哦~",
								Toast.LENGTH_LONG).show();
						ProgressBarDialog
						.getInstance(activity).dismissSafely();
						return;
					} else {
						ContactBean bean = new ContactBean();
						bean.setName("手输号码");
						bean.setNumber(contact);
						bean.setLabel("#");
						bean.setFlag(1);
						// Inserted at the front with flag 1, so it shows checked at the top;
						// message 4 redraws the list and hides the empty hint. Putting it in
						// contactNameMap sends a repeat of the same number into the branch above.
						this.contacts.add(0, bean);
						this.selectedContacts.add(bean);
						this.contactNameMap.put(contact, "手输号码");
						this.refreshSelectedTips();
						this.handler.sendEmptyMessage(4);
						this.numberInput.setText("");
						Toast.makeText(activity, "号码\"" + contact + "\"添加成功!",
								Toast.LENGTH_SHORT).show();
						ProgressBarDialog
						.getInstance(activity).dismissSafely();
						return;
					}
				}
			}
			// Reached only when no white-list range contains the number.
			Toast.makeText(activity, activity.getResources().getString(R.string.change_bonus_send), Toast.LENGTH_SHORT).show();
			ProgressBarDialog.getInstance(activity).dismissSafely();
		} else {
			Toast.makeText(activity, "请先输入手机号码！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Syncs the confirm label's count and the tip bar with selectedContacts. Any "(n)" suffix is
	 * cut first, so "OK(2)" becomes "OK" and then "OK(3)". With no selection the bar is hidden and
	 * the count is set to 0 without rebuilding the tips.
	 */
	public void refreshSelectedTips(){
		String old_confirm = (String) this.confirmButton.getText();
		if(old_confirm.contains("(")){
			old_confirm = old_confirm.substring(
					zero,
					old_confirm.indexOf("("));
		}
		if(this.selectedContacts == null 
				|| this.selectedContacts.size() == zero){
			this.tipScrollView.setVisibility(View.GONE);
			this.confirmButton.setText(old_confirm+"("+zero+")");
			return;
		}
		if(this.confirmButton != null){
			this.confirmButton.setText(old_confirm+"("+this.selectedContacts.size()+")");
		}
		// Rebuilt from scratch each time, with one tappable TextView per contact tagged with its
		// bean for SelectedTipClickListener.
		this.tipLayout.removeAllViews();
		TextView v=new TextView(activity);
		v.setText("已选：");
		v.setTextColor(0xFF505050);
		this.tipLayout.addView(v);
		for (ContactBean contact : this.selectedContacts) {
			String content = contact.getName()+"("+contact.getNumber()+")；";
			TextView tv=new TextView(activity);
			tv.setText(content);
			tv.setTextColor(0xFF505050);
			tv.setTag(contact);
			this.tipLayout.addView(tv);
			tv.setOnClickListener(this.tipClickListener);
		}
		this.tipScrollView.setVisibility(View.VISIBLE);
	}
	
    /**
     * 判断是否已经添加过本号码
     * */
    public boolean containsNumber(String number){
    	// Returns true when any selected contact's number equals the given one after
    	// removeCountryCode on both. An empty selection or a null input gives false, and selected
    	// beans without a number are skipped.
    	boolean flag = false;
    	if(this.selectedContacts.size() == 0){
    		return false;
    	}
    	if(number==null){
    		return false;
    	}
    	for (ContactBean t : this.selectedContacts) {
    		if(t.getNumber() == null){
    			continue;
    		}
    		String n1 = PhoneNumberUtil.getInstance().removeCountryCode(t.getNumber());
    		String n2 = PhoneNumberUtil.getInstance().removeCountryCode(number);
    		if(n1.equals(n2)){
    			flag = true;
    			break;
    		}
    	}
    	return flag;
    }
    
    /**
     * 判断是否有重复的号码
     * @return 如果有重复的号码返回true，没有则返回false
     */
    public boolean hasDuplicateNumber() {
    	if (selectedContacts == null || selectedContacts.size() <= 0) {
    		return false;
    	}
        // HashSet.add returns false for a value already present, so the first repeat of a
        // country-code-stripped number returns true at once.
        Set noDuplicateCollection = new HashSet();
        /**
         * 重复的号码定义为国内号码一致，国际号码不区分国籍仅判断后面的号码是否一致
         */
        for(ContactBean t:selectedContacts){
        	if (!noDuplicateCollection.add(
        			PhoneNumberUtil.getInstance().removeCountryCode(t.getNumber()))) {
        		return true;
        	}
        }
        return false;
    }
}
