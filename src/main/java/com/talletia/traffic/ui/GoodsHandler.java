/*
 * Turns a load result into list content after dismissing the loading dialog, which happens for any
 * message. The what code names the list: 0 phone-buy goods, 1 card packages, 2 bonus sends,
 * matching the codes GoodsDataLoader sends. A null list shows that page's tip toast and leaves the
 * current adapter alone; otherwise the list view gets the data. Unknown codes only dismiss the
 * dialog.
 */
package com.talletia.traffic.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talletia.traffic.R;
import com.talletia.traffic.ui.bonus.CardBuyAdapter;
import com.talletia.traffic.ui.bonus.MyBonusSendAdapter;
import com.talletia.traffic.ui.bonus.PriorityAdjustAdapter;

/**
 * 获取套餐信息
 *
 */
class GoodsHandler extends Handler {
	
	final MyGoodsActivity activity;
	
	GoodsHandler(MyGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg)  
    {  
		// Dismissal comes first so the dialog closes even on a null result or an unknown code.
		LoadingDialog.getInstance(activity).dismissLoading();
        switch (msg.what)  
        {  
            case 0:
                if (activity.cardInfos == null)  
                {  
                    Toast.makeText(activity.getApplicationContext(),  
                    		activity.getResources().getString(R.string.phone_buy_tip), Toast.LENGTH_SHORT).show();  
                }  
                else{  
                    if (activity.cardBindAdapter == null)  
                    {
                    	// Both branches build a fresh CardBuyAdapter from cardInfos and set it on
                    	// phoneBuyList, so any old adapter is replaced.
                    	activity.cardBindAdapter = new CardBuyAdapter(activity, activity.cardInfos);
                        activity.phoneBuyList.setAdapter(activity.cardBindAdapter);
                    }  
                    else  
                    {
                    	activity.cardBindAdapter = new CardBuyAdapter(activity, activity.cardInfos);
                        activity.phoneBuyList.setAdapter(activity.cardBindAdapter);
                    	activity.cardBindAdapter.notifyDataSetChanged();  
                    }
                    
                    // cardBindHandler is attached after every rebuild, so each new adapter gets
                    // it.
                    activity.cardBindAdapter.setHandler(activity.cardBindHandler);
                }
                break;    
            case 1:
                if (activity.cardPackages == null)  
                {  
                    Toast.makeText(activity.getApplicationContext(),  
                    		activity.getResources().getString(R.string.card_use_tip), Toast.LENGTH_SHORT).show();  
                }  
                else{  
                    // The card adapter is created once and then reused, with later loads passing
                    // the new list through setCards. requestCallback is set as the drag callback
                    // on every non-null load. This case also arrives from CardPriorityThread after
                    // a failed reorder, with cardPackages already restored.
                    if (activity.goodsAdapter == null)  
                    {
                    	activity.goodsAdapter = new PriorityAdjustAdapter(activity, activity.cardPackages);
                    	activity.cardBindList.setAdapter(activity.goodsAdapter);
                    }  
                    else  
                    {
                    	activity.goodsAdapter.setCards(activity.cardPackages);
                        activity.goodsAdapter.notifyDataSetChanged();  
                    }
                    //拖动回调
                    activity.cardBindList.setCallback(activity.requestCallback);
                }
                break;
            case 2:
                if (activity.bonusSends == null)  
                {  
                    Toast.makeText(activity.getApplicationContext(),
                    		activity.getResources().getString(R.string.bonus_send_tip), Toast.LENGTH_SHORT).show();  
                }  
                else{  
                    if (activity.cardAdapter == null)  
                    {
                    	// As in case 0, a new MyBonusSendAdapter is built in both branches,
                    	// replacing any previous one.
                    	activity.cardAdapter = new MyBonusSendAdapter(activity, activity.bonusSends);
                        activity.bonusList.setAdapter(activity.cardAdapter);
                    }  
                    else  
                    {
                    	activity.cardAdapter = new MyBonusSendAdapter(activity, activity.bonusSends);
                        activity.bonusList.setAdapter(activity.cardAdapter);
                    	activity.cardAdapter.notifyDataSetChanged();  
                    }
                }
                break;
        }  
    }
    
}
