/*
 * Opens the order confirmation dialog for one card type when its row's button is tapped. It
 * records the card as the adapter's selected type and builds a message with the card description
 * highlighted. It fills a single-choice payment list and wires confirm and cancel listeners that
 * share the dialog.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardType;

class ApplyOrderClickListener implements OnClickListener{

	final CardType cardType;
	final PackageApplyAdapter owner;
	
	ApplyOrderClickListener(PackageApplyAdapter owner,CardType cardType){
		this.owner = owner;
		this.cardType = cardType;
	}
	
	@Override
	public void onClick(View v) {
		// Stored on the adapter so the later code-verification request knows which card to order.
		owner.selectedType = cardType;
		final Dialog dialog = new Dialog(owner.context,R.style.alertdialog);
		View contentDialogView = View.inflate(owner.context, R.layout.network_order_alert_dialog, null);
        dialog.setContentView(contentDialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView descTitle = (TextView)contentDialogView.findViewById(R.id.dialog_title);
        TextView descView = (TextView)contentDialogView.findViewById(R.id.dialog_desc);
        String desc_1 = owner.context.getResources().getString(R.string.card_apply_first);
        String desc_2 = cardType.getDescription();
        String desc_3 = owner.context.getResources().getString(R.string.card_unbind_third);
        // The highlighted range runs from the end of desc_1 to the end of desc_2; with a desc_1 of
        // 5 characters and a desc_2 of 3, characters 5 to 8 are colored.
        SpannableString spanString = new SpannableString(desc_1+desc_2+desc_3);
        // highlight the card description
        spanString.setSpan(new ForegroundColorSpan(Color.rgb(223,77,101)), desc_1.length(), (desc_1+desc_2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descView.setText(spanString);
        descTitle.setText(owner.context.getResources().getString(R.string.card_apply_title));
        
        ListView paySelectList = (ListView)contentDialogView.findViewById(R.id.dialog_pay_select);
        // The payment adapter is created once and reused by every later order dialog.
        if(owner.payAdapter==null){
        	owner.payAdapter = new CardBindAdapter2(owner,owner.context,owner.payNames,owner.payIcons);
        }
        // Resetting to 0 makes each new dialog start on the first payment option, which the
        // confirm listener treats as the verification-code path.
        owner.payIndex = 0;
        paySelectList.setAdapter(owner.payAdapter);
        paySelectList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        
		Button confirmBtn = (Button)contentDialogView.findViewById(R.id.dialog_confirm);
		Button cancelBtn = (Button)contentDialogView.findViewById(R.id.dialog_cancel);
		confirmBtn.setOnClickListener(new ApplyConfirmClickListener(this,dialog));
		cancelBtn.setOnClickListener(new ApplyCancelClickListener(this,dialog));
		
	}
}
