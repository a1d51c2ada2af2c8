/*
 * Callback interface with one no-argument method that signals an action has finished.
 */
package com.talletia.traffic.ui;

public interface ActionCallback {
   void onComplete();
}
