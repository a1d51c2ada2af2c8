package com.talletia.aoe;

/**
 * Drawable IDs are 0x7F02 in the high half plus an entry index: 2130837504 is 0x7F020000, entry 0,
 * and black is entry 16. Each value must match the packaged resource table, or lookups hit the
 * wrong resource or throw Resources.NotFoundException.
 */
public final class R$drawable {
    public static final int app_item_background       = 2130837504;
    public static final int app_item_background_click = 2130837505;
    public static final int bg                        = 2130837506;
    public static final int checkbox_nor              = 2130837507;
    public static final int checkbox_on               = 2130837508;
    public static final int common_title_background   = 2130837509;
    public static final int icon                      = 2130837510;
    public static final int option_background         = 2130837511;
    public static final int option_confirm            = 2130837512;
    public static final int option_confirm_click      = 2130837513;
    public static final int option_return           = 2130837514;
    public static final int option_return_click         = 2130837515;
    public static final int truststore                = 2130837516;
    public static final int darkgray             = 2130837517;
    public static final int white           = 2130837518;
    public static final int blue            = 2130837519;
    public static final int black          = 2130837520;
}
