package com.talletia.aoe.info;

import java.nio.ByteBuffer;

/**
 * Encoder result. len is the encoded byte count of data.
 */
public class AOGProtocolData {
    public ByteBuffer data;
    public int len;

    public ByteBuffer getData() {
        return data;
    }

    public void setData(ByteBuffer data) {
        this.data = data;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

}
