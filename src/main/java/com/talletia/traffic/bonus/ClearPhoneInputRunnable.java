/*
 * Clears the phone input; BuyThread posts it 500 ms after the white-list check returns 2.
 */
package com.talletia.traffic.bonus;

class ClearPhoneInputRunnable implements Runnable {
    ClearPhoneInputRunnable(BuyThread parent) {
        this.thread = parent;
    }

    @Override
    public void run() {
        this.thread.clickListener.manager.phoneInput.setText("");
    }

    final BuyThread thread;
}
