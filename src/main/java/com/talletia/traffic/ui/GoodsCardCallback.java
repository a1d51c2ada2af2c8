/*
 * Drops a card package removed from the touch list through the adapter's removeCard, then
 * refreshes the list.
 */
package com.talletia.traffic.ui;

/**
 * 卡套餐删除回调
 *
 */
class GoodsCardCallback implements TouchListRemoveListener {
	
	final MyGoodsActivity activity;
	
	GoodsCardCallback(MyGoodsActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onItemRemoved(int pos)
    {
    	activity.goodsAdapter.removeCard(pos);
    	activity.goodsAdapter.notifyDataSetChanged();
    }
}
