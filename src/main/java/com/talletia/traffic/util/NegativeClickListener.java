/*
 * Negative button of the full-update dialog. For an optional update it lets the app continue
 * through onFinished; for a forced update it exits through ActivityStack and then kills its own
 * process.
 */
package com.talletia.traffic.util;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
  final UpdateHandler owner;

  NegativeClickListener(UpdateHandler updateHandler) {
    this.owner = updateHandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (!this.owner.owner.forceUpdate) {
      this.owner.owner.callback.onFinished();
    } else {
      ActivityStack.getInstance().exitApp();
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }
}
