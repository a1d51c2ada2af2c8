/*
 * Clears the phone input; BuyThread posts it 500 ms after a white-list result other than 0 or 2.
 */
package com.talletia.traffic.bonus;

class ClearPhoneInputDelayedRunnable implements Runnable {
    ClearPhoneInputDelayedRunnable(BuyThread parent) {
        this.thread = parent;
    }

    @Override
    public void run() {
        this.thread.clickListener.manager.phoneInput.setText("");
    }

    final BuyThread thread;
}
