/*
 * Clears the phone input when run; AuthCodeHandler posts it 500 ms after reporting a malformed
 * phone number.
 */
package com.talletia.traffic.bonus;

class ClearAuthInputRunnable implements Runnable {
    ClearAuthInputRunnable(AuthCodeHandler authCodeHandler) {
        this.handler = authCodeHandler;
    }

    @Override
    public void run() {
        this.handler.manager.phoneInput.setText("");
    }

    final AuthCodeHandler handler;
}
