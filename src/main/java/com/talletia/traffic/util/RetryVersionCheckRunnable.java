/*
 * Delayed report of progress code 3, posted when the server record has no version code.
 */
package com.talletia.traffic.util;

class RetryVersionCheckRunnable implements Runnable {
  final UpdateHandler owner;

  RetryVersionCheckRunnable(UpdateHandler updateHandler) {
    this.owner = updateHandler;
  }

  @Override
  public void run() {
    this.owner.owner.callback.onProgressChanged(3);
  }
}
