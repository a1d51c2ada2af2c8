package com.talletia.aoe;

public final class R$string {
    /**
     * hello is entry 0 (2131099648, 0x7F060000) and app_name is entry 1. Search and search are
     * separate strings, 2131099652 and 2131099653.
     */
    public static final int app_name = 2131099649;
    public static final int hello = 2131099648;
    public static final int Exit = 2131099650;
    public static final int Layers = 2131099651;
    public static final int Search = 2131099652;
    
    
    public static final int search = 2131099653;
    public static final int input_empty = 2131099654;
    public static final int search_title = 2131099655;
    public static final int version_main_divider = 2131099656;
    public static final int version_inner_divider = 2131099657;
    public static final int version_build = 2131099658;
    public static final int colon = 2131099659;
    public static final int displace_of_colon = 2131099660;
    public static final int update_now = 2131099661;
    public static final int update_nexttime = 2131099662;
    public static final int common_update_info = 2131099663;
    public static final int must_update_info = 2131099664;
    
    public static final int about_message1 = 2131099665;
    public static final int about_message2 = 2131099666;
    public static final int about_message3 = 2131099667;
    public static final int help = 2131099668;
    public static final int privacy_notice = 2131099669;
}
