/*
 * Factory for e_2 objects. Each call builds a new o_2 from the context and app id, and the lazily
 * created static instance is not what gets returned.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n_2 {

    private static n_2 a = null;

    private n_2() {
    }

    public static e_2 a(final Context context, final String appId) {
        if (a == null) {
            a = new n_2();
        }
        return new o_2(context, appId);
    }

    public static e_2 a(final Context context, final String appId, final boolean checkSignature) {
        if (a == null) {
            a = new n_2();
        }
        // Same as the two-argument form, but passes the signature-check flag on to o_2.
        return new o_2(context, appId, checkSignature);
    }

}
