/*
 * AlertDialogBase subclass tied to a CardPayController. It passes its messages and title straight
 * to the base constructor, and its runTask reports progress value 0 to the controller's callback.
 */
package com.talletia.traffic.util;

import android.app.Activity;
import android.text.SpannableStringBuilder;

class TimedMessageDialog extends AlertDialogBase
{

    final CardPayController controller;

    TimedMessageDialog(CardPayController controller, Activity activity, String message, SpannableStringBuilder message2, SpannableStringBuilder title)
    {
        super(activity, message, message2, title);
        this.controller = controller;
    }

    @Override
    void runTask()
    {
        controller.callback.onProgress(0);
    }
}
