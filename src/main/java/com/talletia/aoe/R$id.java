package com.talletia.aoe;

public final class R$id
{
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
