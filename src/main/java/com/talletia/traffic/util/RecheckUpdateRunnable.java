/*
 * Posted two seconds after no update applies; it reports completion through the updater's
 * callback.
 */
package com.talletia.traffic.util;

class RecheckUpdateRunnable implements Runnable {
  final UpdateHandler owner;

  RecheckUpdateRunnable(UpdateHandler updateHandler) {
    this.owner = updateHandler;
  }

  @Override
  public void run() {
    this.owner.owner.callback.onFinished();
  }
}
