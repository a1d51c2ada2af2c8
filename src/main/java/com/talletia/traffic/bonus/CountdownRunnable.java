/*
 * Background loop that sends an empty message to placeholderHandler about once a second while the
 * static countdown is above zero. The loop ends only when countdown is lowered elsewhere, and any
 * exception during the sleep is logged without stopping the loop.
 */
package com.talletia.traffic.bonus;

class CountdownRunnable implements Runnable {
    CountdownRunnable(OrderPayManager page ) {
        this.orderPayManager = page;
    }

    @Override
    public void run() {
        while (OrderPayManager.countdown > 0) {
            try {
                OrderPayManager.placeholderHandler.sendEmptyMessage(0);
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final OrderPayManager orderPayManager;
}
