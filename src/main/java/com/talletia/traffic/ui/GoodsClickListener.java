/*
 * Handles the goods screen buttons. Back finishes the activity and refresh reloads the current
 * page. Each of the three tab buttons sets pageIndex (1 card list, 2 bonus sends, 0 phone buy),
 * reloads data, and shows its own view while hiding the other two.
 */
package com.talletia.traffic.ui;

import android.view.View;

import com.talletia.traffic.R;

class GoodsClickListener implements View.OnClickListener {
	
	final MyGoodsActivity activity;
	
	GoodsClickListener(MyGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
    	case R.id.img_goods_back:
			activity.finish();
    		break;
		case R.id.img_goods_refresh: 
    		// Reloads with the pageIndex already in place, so the current tab is refreshed.
    		activity.initData();
    		break;
		case R.id.my_card_bind_btn:
			// pageIndex is set before initData; GoodsDataLoader picks its request from this value.
			activity.pageIndex = 1;
    		activity.initData();   		
    		// Views switch only when this tab's view is hidden, so tapping the current tab just
    		// reloads it.
    		if(!activity.useCardLayout.isShown()) {
    			activity.switchTab(1);    	
    			activity.useCardLayout.setVisibility(View.VISIBLE);
        		activity.phoneBuyList.setVisibility(View.GONE);
        		activity.bonusScroll.setVisibility(View.GONE);
    		}
    		
			break;
		case R.id.my_bonus_send_btn: 
			activity.pageIndex = 2;
    		activity.initData();   		
    		if(!activity.bonusScroll.isShown()) {
    			activity.switchTab(2);
    			activity.bonusScroll.setVisibility(View.VISIBLE);
    			activity.useCardLayout.setVisibility(View.GONE);
    			activity.phoneBuyList.setVisibility(View.GONE);
    		}
			break;
		case R.id.my_phone_buy_btn:
			activity.pageIndex = 0;
    		activity.initData();   		
    		if(!activity.phoneBuyList.isShown()) {
    			activity.switchTab(0);
    			activity.phoneBuyList.setVisibility(View.VISIBLE);
    			activity.useCardLayout.setVisibility(View.GONE);
    			activity.bonusScroll.setVisibility(View.GONE);
    		}
			break;
		default:
			break;
		}
	}

}
