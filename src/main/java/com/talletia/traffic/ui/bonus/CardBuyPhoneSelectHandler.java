/*
 * Receives a contact's phone entries, a list of maps with ItemName and ItemPhone keys, and fills
 * the bind form with them. A single entry is copied straight into the name and phone fields.
 * Several entries open a picker dialog whose buttons go to CardBuyPhoneSelectListener.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CardBuyPhoneSelectHandler extends Handler{

	final CardBuyAdapter page;
	
	CardBuyPhoneSelectHandler(CardBuyAdapter page){
		this.page = page;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg){
		List<HashMap<String,String>> phoneList = (ArrayList<HashMap<String,String>>)msg.obj; 
		// Nothing happens when the bind form views are not yet set or the contact has no numbers.
		if(page.contactNameView==null||page.contactRow==null||phoneList==null||phoneList.size()==0){
			return;
		}
		if(phoneList.size()>1){
			// Numbers are joined with & and split again; for two entries A and B the text A&B&
			// splits into A and B, because split drops the trailing empty piece.
			StringBuffer pBuffer = new StringBuffer();
			for(HashMap<String, String> mhash:phoneList){
				String phoneNo = mhash.get("ItemPhone");
				pBuffer.append(phoneNo).append("&");
			}
			String[] phones = pBuffer.toString().split("&");
			page.phoneSelectDialog = new Dialog(page.context,R.style.alertdialog);
			View dialogView = View.inflate(page.context, R.layout.phone_bind_select_dialog, null);
			page.phoneSelectDialog.setContentView(dialogView);
			// The picker cannot be closed with back or an outside touch, so the listener's buttons
			// are the only way to close it and bring back the bind dialog.
			page.phoneSelectDialog.setCancelable(false);
			page.phoneSelectDialog.setCanceledOnTouchOutside(false);			
			page.phoneSelectDialog.show();
			TextView tv_title=(TextView)dialogView.findViewById(R.id.phone_selcet_dialog_title);
			// The title starts with a double quote followed by the name of the first entry.
			tv_title.setText("\""+phoneList.get(0).get("ItemName")+page.context.getResources().getString(R.string.card_bind_dialog_selectnumber));
			ListView lv=(ListView)dialogView.findViewById(R.id.contact_select);
			PhoneSelectAdapter pAdapter = new PhoneSelectAdapter(page.context, phones);
			lv.setAdapter(pAdapter);
			Button btn_confirm = (Button)dialogView.findViewById(R.id.button_select_confirm);
			Button btn_cancel = (Button)dialogView.findViewById(R.id.button_select_cancel);
			CardBuyPhoneSelectListener listener = new CardBuyPhoneSelectListener(this,phoneList,phones,pAdapter);
			btn_confirm.setOnClickListener(listener);
			btn_cancel.setOnClickListener(listener);
			page.phoneSelectDialog.show();
			// The bind dialog is hidden while the picker is open. CardBuyPhoneSelectListener shows
			// it again.
			page.bindDialog.dismiss();
		}else{
			page.contactRow.setVisibility(View.VISIBLE);
			page.contactNameView.setText(phoneList.get(0).get("ItemName"));
			page.phoneInput.setText(phoneList.get(0).get("ItemPhone"));
		}
	}
}
