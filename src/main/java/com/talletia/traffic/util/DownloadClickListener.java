/*
 * Positive button of the full-update dialog; it starts the download on the ApkUpdater reached
 * through the handler, using the URL captured when the dialog was built.
 */
package com.talletia.traffic.util;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
  final UpdateHandler owner;
  final String downloadUrl;

  DownloadClickListener(UpdateHandler updateHandler, String url) {
    this.owner = updateHandler;
    this.downloadUrl = url;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.owner.owner.startDownload(this.downloadUrl);
  }
}
