/*
 * Shares the selected card with each friend in the static selectedFriends list. It calls bindCard
 * once per friend with a traffic value of 0.0, one request at a time on this thread. Each response
 * gets its own toast, showing success or the failure description and code; a null response shows
 * nothing. When the loop ends, what 1 goes to shareHandler to close the loading and contact
 * dialogs.
 */
package com.talletia.traffic.ui.bonus;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.beans.Friends;
import com.talletia.traffic.beans.ResponseInfo;
import com.talletia.traffic.util.DataSourceFactory;

/**
 * 异步分享到好友
 * 
 */
class ShareToFriendsThread extends Thread {

    final ShareConfirmClickListener owner;

    ShareToFriendsThread(ShareConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
	public void run() {
        ResponseInfo response = null;
        CardInfo card = new CardInfo();
        card.setCardId(owner.owner.selectedCard.getCardId());
        card.setCardPin(owner.owner.selectedCard.getCardPin());

        // Iterates the static list directly, so the list must not change while this thread runs.
        for (Friends friend : CardBuyAdapter.selectedFriends) {
            response = DataSourceFactory.getDataSource().bindCard(
                    owner.owner.normalizePhone(friend.getFriendPhone()), card, 0.0);
            if (response != null && response.getRltCode() == 0) {
                owner.owner.toaster.postMessage(0, "号码“" + friend.getFriendPhone() + "”"
                        + owner.owner.context.getResources().getString(R.string.card_bind_success_tip), null);
            } else if (response != null) {
                owner.owner.toaster.postMessage(1, "绑定号码“" + friend.getFriendPhone()
                        + "”：" + response.getDescription() + "(" + response.getRltCode() + ")",
                        owner.owner.context.getResources().getString(R.string.card_bind_title_tips));
            }
        }
		owner.owner.shareHandler.sendEmptyMessage(1);
    }
}
