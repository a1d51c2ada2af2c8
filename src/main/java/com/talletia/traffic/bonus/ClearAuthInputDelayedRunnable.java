/*
 * Clears the phone input when run; AuthCodeHandler posts it 500 ms after a phone check returns
 * what 3.
 */
package com.talletia.traffic.bonus;

class ClearAuthInputDelayedRunnable implements Runnable {
    ClearAuthInputDelayedRunnable(AuthCodeHandler authCodeHandler) {
        this.handler = authCodeHandler;
    }

    @Override
    public void run() {
        this.handler.manager.phoneInput.setText("");
    }

    final AuthCodeHandler handler;
}
