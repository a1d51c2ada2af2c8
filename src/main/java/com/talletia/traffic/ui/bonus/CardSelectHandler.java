/*
 * Finishes loading a card row's bound numbers on the UI thread. It closes the loading dialog and,
 * if the row holder still shows the requested position, attaches a bind adapter to the row's inner
 * list.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.beans.CardInfo;
import com.talletia.traffic.ui.ListViewHeightUtil;
import com.talletia.traffic.ui.LoadingDialog;
import com.talletia.traffic.ui.MyGoodsActivity;

class CardSelectHandler extends Handler{
	
	final CardBuyAdapter page;
	
	CardSelectHandler(CardBuyAdapter page){
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg){
		LoadingDialog.getInstance((MyGoodsActivity)page.context).dismissLoading();
		CardBuyViewHolder holder = (CardBuyViewHolder)msg.obj;
		// msg.what carries the requested position; a recycled holder now at another index is left
		// alone.
		if(holder.index==msg.what){
			if(page.bindCardInfo==null){
				Toast.makeText(page.context, page.context.getResources().getString(R.string.phone_bind_tip), Toast.LENGTH_SHORT).show();
			}else{
				// The new adapter becomes the page's active one, which the bind update handler
				// refreshes.
				page.owner = new CardBindAdapter(page.context,page.cards.get(msg.what),page.bindCardInfo,msg.what);
				page.activeIndex = msg.what;
				holder.listView.setAdapter(page.owner);
				// Adjusted after setting the adapter so it measures the new content.
				ListViewHeightUtil.adjustHeight(holder.listView, page.context);
				page.owner.setHandler(page.toastHandler);
				holder.listView.setVisibility(View.VISIBLE);
			}

		}
	}
}
