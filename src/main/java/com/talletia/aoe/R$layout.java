package com.talletia.aoe;

public final class R$layout {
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
