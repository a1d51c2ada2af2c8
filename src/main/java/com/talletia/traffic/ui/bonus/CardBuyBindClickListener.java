/*
 * Opens the bind dialog for one card row. It stores the dialog and every input view in the
 * adapter's fields, because the pick, confirm and cancel listeners it creates, and later the bind
 * thread, reach them through this listener's owner. The traffic field is prefilled with the card's
 * total value.
 */
package com.talletia.traffic.ui.bonus;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.traffic.R;

/**
 * 弹出绑定对话框
 * 
 */
class CardBuyBindClickListener implements OnClickListener {

    final CardBuyAdapter owner;

    final int position;

    final CardBuyViewHolder holder;

    CardBuyBindClickListener(CardBuyAdapter owner, int position, CardBuyViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
	public void onClick(View arg0) {
        // Makes this row's card the one the bind thread will send.
        owner.selectedCard = owner.cards.get(position);

        owner.bindDialog = new Dialog(owner.context, R.style.alertdialog);
        View container =  View.inflate(owner.context, R.layout.phone_bind_alert_dialog, null);
        owner.bindDialog.setContentView(container); 
        owner.bindDialog.setCanceledOnTouchOutside(false);
		owner.bindDialog.show();

        owner.bindTitleView = (TextView) container.findViewById(R.id.phone_bind_title);
		owner.bindTitleView.setText(owner.context.getResources().getString(
            com.talletia.traffic.R.string.card_bind_title_tips));
        
        owner.phoneInput = (EditText) container.findViewById(R.id.input_phone);

		// If the last queried details show the user's own number as already bound, only a toast
		// appears and the phone field stays editable. Otherwise the field is filled with ownPhone
		// and locked. bindCardInfo holds whichever card was queried last.
		if (owner.bindCardInfo != null && owner.bindCardInfo.getBindCardList() != null
		        && owner.bindCardInfo.isBoundTo(owner.ownPhone)) {
			Toast.makeText(owner.context, "当前登录用手机号码已绑定", Toast.LENGTH_SHORT).show();
		} else {
			owner.phoneInput.setText(owner.ownPhone);
			owner.phoneInput.setEnabled(false);
		}
        
        owner.trafficInput = (EditText) container.findViewById(R.id.input_max_traffic);
        owner.trafficInput.setText(String.valueOf(owner.selectedCard.getTotalValue()));
        owner.contactRow = (LinearLayout) container.findViewById(R.id.ln0);
        owner.contactNameView = (TextView) container.findViewById(R.id.contact_name);
        owner.contactButton = (LinearLayout) container.findViewById(R.id.contact_button);
		owner.contactButton.setOnClickListener(new CardBuyPickContactListener(this));
        owner.confirmBindButton = (Button) container.findViewById(R.id.dialog_confirm);
		owner.confirmBindButton.setOnClickListener(new ConfirmBindClickListener(this));
        owner.cancelBindButton = (Button) container.findViewById(R.id.dialog_cancel);
		owner.cancelBindButton.setOnClickListener(new CancelBindClickListener(this));
    }

}
