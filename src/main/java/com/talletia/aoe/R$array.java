package com.talletia.aoe;

public final class R$array
{
    /**
     * 2131034112 is 0x7F050000: package 0x7F, type 0x05, entry 0.
     */
    public static final int aoi_env_type_array = 2131034112;
}
