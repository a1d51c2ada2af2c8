/*
 * Opens the system contact picker from the bind dialog, treating the adapter's context as a
 * MyGoodsActivity. It registers the adapter's resultHandler on that activity so the picked result
 * can reach the dialog.
 */
package com.talletia.traffic.ui.bonus;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.MyGoodsActivity;

class PickContactClickListener implements View.OnClickListener {
    final BindCardClickListener bindClick;

    PickContactClickListener(BindCardClickListener bindClick) {
        this.bindClick = bindClick;
    }

    @Override
    public void onClick(View v) {
        Intent pickContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The cast fails unless the adapter was created with a MyGoodsActivity as its context.
        bindClick.adapter.activity = ((MyGoodsActivity) bindClick.adapter.context);
        bindClick.adapter.activity.startActivityForResult(pickContacts, 1001);
        Toast.makeText(
                bindClick.adapter.activity,
                bindClick.adapter.context.getResources().getString(R.string.card_bind_contact_selectnumber),
                Toast.LENGTH_SHORT).show();
        bindClick.adapter.activity.setHandler(bindClick.adapter.resultHandler);
    }
}
