/*
 * Callback interface that hands one int value to its implementer.
 */
package com.talletia.traffic.ui;

public interface ValueCallback {
   void onValue(int value);
}
