/*
 * Button handler for the storage-error alert: it dismisses the dialog, calls flush2 and then
 * close2 on the image disk cache for the updater's activity, and exits through ActivityStack.
 */
package com.talletia.traffic.util;

import android.content.DialogInterface;

import com.talletia.traffic.service.ImageDiskCache;

class ClearDataClickListener implements DialogInterface.OnClickListener {
  final ApkUpdater owner;

  ClearDataClickListener(ApkUpdater apkUpdater) {
    this.owner = apkUpdater;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    ImageDiskCache.getInstance(owner.activity, false).flush2();
    // Release resource
    ImageDiskCache.getInstance(owner.activity, false).close2();
    ActivityStack.getInstance().exitApp();
  }
}
