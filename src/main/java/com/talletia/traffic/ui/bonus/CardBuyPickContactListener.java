/*
 * Starts the system contact picker from the bind dialog. MyGoodsActivity receives the result under
 * request code 1001, and the adapter's pickHandler is handed to the activity through setHandler.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.MyGoodsActivity;

/**
 * 拾取通信录
 * 
 */
class CardBuyPickContactListener implements OnClickListener {

    final CardBuyBindClickListener owner;

    CardBuyPickContactListener(CardBuyBindClickListener owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View arg0) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // The adapter's context must be a MyGoodsActivity, or this cast throws.
        owner.owner.activity = (MyGoodsActivity) owner.owner.context;
        owner.owner.activity.startActivityForResult(intent, 1001);
        Toast.makeText(owner.owner.activity, owner.owner.context.getResources().getString(R.string.card_bind_contact_selectnumber), Toast.LENGTH_SHORT).show();
        owner.owner.activity.setHandler(owner.owner.pickHandler);
    }

}
