/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored fragment
 * reference is not used.
 */
package com.talletia.traffic.ui;

import android.content.DialogInterface;

class RightFragmentDialogListener implements DialogInterface.OnClickListener {

    final RightFragment fragment;

    RightFragmentDialogListener(RightFragment rightFragment) {
        fragment = rightFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
