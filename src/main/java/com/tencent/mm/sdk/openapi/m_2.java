/*
 * Request of type 4 that carries a media message, moved to and from a Bundle. b() rejects the
 * request when the message is missing and otherwise defers to the message's own checkArgs.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class m_2 extends a_2 {

    public WXMediaMessage b;

    public m_2() {
    }

    public m_2(Bundle bundle) {
        b(bundle);
    }

    @Override
    public int a() {
        return 4;
    }

    @Override
    public void a(Bundle bundle) {
        Bundle messageBundle = p_2.a(b);
        // The superclass fields are written into the message's bundle, and that bundle is then
        // merged into the caller's.
        super.a(messageBundle);
        bundle.putAll(messageBundle);
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        b = p_2.a(bundle);
    }

    @Override
    final boolean b() {
        if (b == null) {
            return false;
        }
        return b.checkArgs();
    }

}
