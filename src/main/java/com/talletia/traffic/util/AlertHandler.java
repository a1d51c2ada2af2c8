/*
 * Passes a process name from a worker thread to this handler's thread, where HijackDetector shows
 * the warning overlay for it.
 */
package com.talletia.traffic.util;

import android.os.Handler;
import android.os.Message;

class AlertHandler extends Handler {
    private final HijackDetector detector;

    AlertHandler(HijackDetector instance) {
        this.detector = instance;
    }

    public void handleMessage(Message message) {
        detector.showHijackDialog((String) message.obj);
    }
}
