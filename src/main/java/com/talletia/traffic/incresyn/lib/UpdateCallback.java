/*
 * Single-method callback that an update step invokes to ask for a retry.
 */
package com.talletia.traffic.incresyn.lib;

public interface UpdateCallback {

    public void retry();

}
