package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class j_2 extends a_2 {

    /**
     * 消息
     */
    public WXMediaMessage b;

    /**
     * 发送的目标场景
     */
    public int c;

    public j_2() {}

    /**
     * 获取该请求的类型
     */
    @Override
    public int a() {
        // Type code of this request; m_2 returns 4.
        return 2;
    }

    /**
     * 将该请求的信息 Bundle 化
     * @param bundle 用于存储该请求信息的 Bundle 对象
     */
    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        // Written after super.a, so keys from p_2.a(b) replace same-named keys from the
        // superclass.
        bundle.putAll(p_2.a(b));
        // The same key b(Bundle) reads back; renaming one side breaks the round trip.
        bundle.putInt("_wxapi_sendmessagetowx_req_scene", c);
    }

    /**
     * 从 bundle 中解析 Req 请求数据
     * @param bundle 用于存储该请求信息的 Bundle 对象
     */
    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        b = p_2.a(bundle);
        c = bundle.getInt("_wxapi_sendmessagetowx_req_scene");
    }

    /**
     * 检查请求参数
     */
    @Override
    final boolean b() {
        if (b == null) {
            com.tencent.mm.sdk.platformtools.c_2.a("MicroMsg.SDK.SendMessageToWX.Req", "checkArgs fail ,message is null");
            return false;
        }
        
        return b.checkArgs();
    }

}
