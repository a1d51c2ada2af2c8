/*
 * Handles a drag swap in the card package list. It moves the dragged package to its new index and
 * refreshes the adapter at once, then starts CardPriorityThread to save the new order, handing it
 * a copy of the old order for rollback.
 */
package com.talletia.traffic.ui;

import com.talletia.traffic.beans.CardPackage;

import java.util.ArrayList;

/**
 * 卡套餐优先级调整对调接口回调
 *
 */
class CardPriorityCallback implements TouchListSwapListener {
	
	final MyGoodsActivity activity;
	
	CardPriorityCallback(MyGoodsActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onItemSwapped(int source, int dest)
    {
    	// The shallow copy is taken before the move so CardPriorityThread can put the previous
    	// order back if saving fails.
    	ArrayList<CardPackage> list = (ArrayList<CardPackage>) activity.cardPackages.clone(); //用于失败恢复
    	CardPackage tmp = activity.cardPackages.get(source);
    	// Remove then insert moves one item rather than swapping two: source 0 and dest 2 on
    	// [A,B,C] give [B,C,A].
    	activity.cardPackages.remove(source);
    	activity.cardPackages.add(dest, tmp);
        activity.goodsAdapter.notifyDataSetChanged();
        new CardPriorityThread(this, list).start();
    }

}
