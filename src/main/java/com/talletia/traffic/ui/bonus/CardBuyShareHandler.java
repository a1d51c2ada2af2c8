/*
 * Handles UI-thread messages for the contact sharing dialog. what 0 attaches contactAdapter to the
 * list and shows the no-contact text only when friendList is empty. what 1 is sent by
 * ShareToFriendsThread after its last request; it hides the loading dialog, shows a completion
 * toast and closes the contact dialog.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.MyGoodsActivity;

/**
 * 绑定消息处理器
 * 
 */
class CardBuyShareHandler extends Handler {

    final CardBuyAdapter owner;

    CardBuyShareHandler(CardBuyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
			owner.contactListView.setAdapter(owner.contactAdapter);
			if (owner.friendList.size() > 0) {
				if (owner.noContactView.isShown()) {
					owner.noContactView.setVisibility(View.GONE);
				}
			} else {
				owner.noContactView.setVisibility(View.VISIBLE);
			}
            break;
        case 1:
			LoadingDialog.getInstance((MyGoodsActivity) owner.context).dismissLoading();
			Toast.makeText(owner.context, "好友分享完成", Toast.LENGTH_SHORT).show();
			owner.contactSelectDialog.dismiss();
        default:
            break;
        }
    }

}
