package com.talletia.aoe;

public final class R$xml
{
    /**
     * XML resources use type 0x04: 2130968576 is 0x7F040000, entry 0.
     */
    public static final int app_pushstate_option_confirm_selector = 2130968576;
    public static final int app_pushstate_option_return_selector = 2130968577;
}
