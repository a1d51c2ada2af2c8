/*
 * Confirms app exit from the right-side fragment. It closes the image disk cache, asks
 * ActivityStack to exit the app, and then kills the current process.
 */
package com.talletia.traffic.ui;

import android.content.DialogInterface;

import com.talletia.traffic.service.ImageDiskCache;
import com.talletia.traffic.util.ActivityStack;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final RightFragment fragment;

    ExitConfirmListener(RightFragment rightFragment) {
        fragment = rightFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        ImageDiskCache cache = ImageDiskCache.getInstance(fragment.activity, false);
        cache.close2();
        ActivityStack.getInstance().exitApp();
        // Killing the process must come last: the cache close and the app exit both run while the
        // process is still alive, and nothing after this call would execute.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
