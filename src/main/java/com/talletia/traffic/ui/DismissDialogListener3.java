package com.talletia.traffic.ui;

import android.content.DialogInterface;

/**
 * Button handler that only closes its dialog. The fragment reference is not used.
 */
class DismissDialogListener3 implements DialogInterface.OnClickListener {

    final RightFragment fragment;

    DismissDialogListener3(RightFragment rightFragment) {
        fragment = rightFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
