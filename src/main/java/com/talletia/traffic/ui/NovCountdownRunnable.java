/*
 * Drives the countdown by sending an empty message to the grab handler and then sleeping one
 * second, repeating while leftSeconds stays above zero.
 */
package com.talletia.traffic.ui;

class NovCountdownRunnable implements Runnable {

    NovCountdownRunnable(BonusNovActActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Ticks once per second until the countdown reaches zero
        while (activity.leftSeconds > 0L) {
            try {
                // For example, starting at 3 it sends three messages; once the handler has brought
                // the value to 0, the loop test fails and the thread ends.
                activity.grabHandler.sendEmptyMessage(0);
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BonusNovActActivity activity;
}
