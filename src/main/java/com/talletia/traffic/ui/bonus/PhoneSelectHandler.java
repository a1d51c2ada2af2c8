/*
 * Receives a picked contact as a list of maps with "ItemName" and "ItemPhone" keys and fills the
 * CardBindAdapter bind dialog. A single entry goes straight into the name and phone fields.
 * Several entries open a number-choice dialog in place of the bind dialog, and
 * PhoneSelectClickListener handles its buttons.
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

class PhoneSelectHandler extends Handler {
	
	final CardBindAdapter owner;
	
	PhoneSelectHandler(CardBindAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		List<HashMap<String, CharSequence>> list = (ArrayList<HashMap<String, CharSequence>>) msg.obj;

		// Nothing happens if the dialog's name or input views were never set, or if the list is
		// null or empty.
		if (owner.contactName == null || owner.inputLayout == null) {
			return;
		}

		if (list == null || list.size() == 0) {
			return;
		}

		// 取出号码
		if (list.size() > 1) {
			StringBuffer sb = new StringBuffer();
			for (HashMap<String, CharSequence> map : list) {
				sb.append(map.get("ItemPhone"));
				sb.append("&");
			}

			// Joining with "&" and then splitting gives one element per entry: phones "123" and
			// "456" become "123&456&" and then ["123", "456"], because split drops the trailing
			// empty string.
			String[] numbers = sb.toString().split("&");

			owner.unbindDialog = new Dialog(owner.context, R.style.alertdialog);
			View container = View.inflate(owner.context, R.layout.phone_bind_select_dialog, null);
			owner.unbindDialog.setContentView(container);
			owner.unbindDialog.setCancelable(false);
			owner.unbindDialog.setCanceledOnTouchOutside(false);
			owner.unbindDialog.show();

			TextView titleView = (TextView) container.findViewById(R.id.phone_selcet_dialog_title);
			CharSequence name = list.get(0).get("ItemName");
			titleView.setText("\"" + name
					+ owner.context.getResources().getString(R.string.card_bind_dialog_selectnumber));

			ListView selectView = (ListView) container.findViewById(R.id.contact_select);
			PhoneSelectAdapter adapter = new PhoneSelectAdapter(owner.context, numbers);
			selectView.setAdapter(adapter);

			Button confirmButton = (Button) container.findViewById(R.id.button_select_confirm);
			Button cancelButton = (Button) container.findViewById(R.id.button_select_cancel);
			PhoneSelectClickListener listener = new PhoneSelectClickListener(this, list, numbers, adapter);
			confirmButton.setOnClickListener(listener);
			cancelButton.setOnClickListener(listener);

			owner.unbindDialog.show();
			// The bind dialog is hidden while the choice is made; PhoneSelectClickListener shows
			// it again.
			owner.bindDialog.dismiss();
		} else {
			owner.inputLayout.setVisibility(View.VISIBLE);
			owner.contactName.setText(list.get(0).get("ItemName"));
			owner.phoneInput.setText(list.get(0).get("ItemPhone"));
		}

	}
	
}
