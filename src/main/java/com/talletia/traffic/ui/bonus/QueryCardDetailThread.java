/*
 * Loads details for an expanded row off the UI thread and passes the row's holder to queryHandler,
 * with what and holder.index set to the row position. When queryPosition equals this row, the
 * query is skipped once, queryPosition resets to -1, and the existing bindCardInfo is kept.
 */
package com.talletia.traffic.ui.bonus;

import android.os.Message;

import com.talletia.traffic.util.DataSourceFactory;

/**
 * 查询详情的异步线程
 * 
 */
class QueryCardDetailThread extends Thread {

    final CardBuyAdapter owner;

    final int position;

    final CardBuyViewHolder holder;

    QueryCardDetailThread(CardBuyAdapter owner, int position, CardBuyViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
	public void run() {
        if (owner.queryPosition != position) {
            owner.bindCardInfo = DataSourceFactory.getDataSource().queryCardInfo(
                    owner.cards.get(position), 0);
        } else {
            owner.queryPosition = -1;
        }

        Message msg = new Message();
        holder.index = position;
        msg.obj = holder;
        msg.what = position;
        owner.queryHandler.sendMessage(msg);
    }

}
