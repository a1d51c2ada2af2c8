package com.talletia.aoe;

public final class R {
    public static final class array {
        /**
         * 2131034112 is 0x7F050000: package 0x7F, type 0x05, entry 0.
         */
        public static final int aoi_env_type_array = 2131034112;
    }

    /**
     * Empty; this package declares no attribute resource IDs.
     */
    public static final class attr {
    }

    /**
     * Drawable IDs are 0x7F02 in the high half plus an entry index: 2130837504 is 0x7F020000, entry 0,
     * and black is entry 16. Each value must match the packaged resource table, or lookups hit the
     * wrong resource or throw Resources.NotFoundException.
     */
    public static final class drawable {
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

    public static final class id {
        /**
         * View IDs run consecutively from 2131165184 (0x7F070000), with the entry index in the low 16
         * bits; Button_Register, 2131165200, is entry 16. Values must stay unique and match the
         * packaged layouts, or findViewById returns null or the wrong view.
         */
        public static final int about_message = 2131165184;
        public static final int help_page = 2131165185;
        public static final int privacy_license = 2131165186;
        public static final int MediaController01 = 2131165187;
        public static final int widget30 = 2131165188;
        public static final int aoePushSettingTitle = 2131165189;
        public static final int aoePushSettingTitleText = 2131165190;
        public static final int aoePushStateSettingOptoinGridView = 2131165191;
        public static final int aoePushSettingListView = 2131165192;
        public static final int appListItemMainLinear = 2131165193;
        public static final int appListItemRelative = 2131165194;
        public static final int pushOnText = 2131165195;
        public static final int appPushSettingCB = 2131165196;
        public static final int appList = 2131165197;
        public static final int appName = 2131165198;
        public static final int appInformation = 2131165199;


        public static final int Button_Register = 2131165200;
        public static final int Button_Start = 2131165201;
        public static final int Button_Send = 2131165202;
        public static final int layout1 = 2131165203;
        public static final int myMapView1 = 2131165204;
        public static final int myTextView = 2131165205;
        public static final int myEditText = 2131165206;
        public static final int myButton_search = 2131165207;
        public static final int mySpinner = 2131165208;

        public static final int simpleGridItemRelativeLayout = 2131165209;
        public static final int simpleGridItemImage = 2131165210;

        public static final int update_relative = 2131165211;
        public static final int updateInfo = 2131165212;
        public static final int updateChooseLine = 2131165213;
        public static final int updatePositiveButton = 2131165214;
        public static final int updateNegativeButton = 2131165215;
    }

    public static final class layout {
        /**
         * Layout IDs use type 0x03: 2130903040 is 0x7F030000, entries 0 to 7.
         */
        public static final int about_us            = 2130903040;
        public static final int aoe_push_setting    = 2130903041;
        public static final int app_list_item       = 2130903042;
        public static final int main         = 2130903043;
        public static final int map          = 2130903044;
        public static final int search       = 2130903045;
        public static final int simple_grid_item = 2130903046;
        public static final int update_info = 2130903047;
    }

    public static final class string {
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

    public static final class xml {
        /**
         * XML resources use type 0x04: 2130968576 is 0x7F040000, entry 0.
         */
        public static final int app_pushstate_option_confirm_selector = 2130968576;
        public static final int app_pushstate_option_return_selector = 2130968577;
    }
}
