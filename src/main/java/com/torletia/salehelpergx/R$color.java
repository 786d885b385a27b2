/*
 * Lists int ids for 53 color resources, covering 2131034112 to 2131034164 with no gaps, so code
 * can name a color by constant rather than by raw number. Fields are sorted by name and not by id,
 * so the numeric order has no tie to the line order. Each field is a static final int with a
 * constant initializer, so Java copies the number into every class that uses it. A class compiled
 * against older values keeps those old numbers until it is recompiled.
 */
package com.torletia.salehelpergx;

public final class R$color {
    public static final int app_bg = 2131034157;
    public static final int app_div = 2131034158;
    /**
     * The four base_* ids form default and pressed pairs for a start and an end color. Each
     * pressed id sits two above its default partner: 2131034123 pairs with 2131034125, and
     * 2131034124 pairs with 2131034126.
     */
    public static final int base_end_color_default = 2131034124;
    public static final int base_end_color_pressed = 2131034126;
    public static final int base_start_color_default = 2131034123;
    public static final int base_start_color_pressed = 2131034125;
    public static final int black = 2131034119;
    public static final int btn_bg_normal_solid = 2131034151;
    public static final int btn_bg_select_solid = 2131034153;
    public static final int btn_bg_stroke = 2131034152;
    public static final int btn_main = 2131034154;
    public static final int c_nodata = 2131034161;
    public static final int c_nonet1 = 2131034159;
    public static final int c_nonet2 = 2131034160;
    public static final int content_color = 2131034135;
    public static final int customers_element_title = 2131034162;
    public static final int customers_title = 2131034163;
    public static final int dark_black = 2131034138;
    public static final int et_text = 2131034155;
    public static final int main_divider = 2131034131;
    /**
     * main_divider55 is a separate resource from main_divider, with the next id up (2131034132
     * against 2131034131).
     */
    public static final int main_divider55 = 2131034132;
    public static final int main_title_color = 2131034141;
    public static final int main_title_main_color = 2131034133;
    public static final int main_title_main_color_normal = 2131034134;
    public static final int myred = 2131034142;
    public static final int nonet_nor = 2131034113;
    public static final int nonet_pre = 2131034114;
    public static final int normol = 2131034117;
    public static final int progressbar_bg_color = 2131034140;
    public static final int progressbar_progress_color = 2131034139;
    /**
     * The five recommend_datail_* ids, spelled as they stand, take 2131034146 to 2131034150 in the
     * order succ, fail, accepted, waiting, doing. That order differs from their alphabetical order
     * in this class.
     */
    public static final int recommend_datail_accepted = 2131034148;
    public static final int recommend_datail_doing = 2131034150;
    public static final int recommend_datail_fail = 2131034147;
    public static final int recommend_datail_succ = 2131034146;
    public static final int recommend_datail_waiting = 2131034149;
    public static final int red_pink = 2131034136;
    public static final int red_pink2 = 2131034137;
    public static final int rounded_container_border = 2131034122;
    public static final int sel_moneytree = 2131034164;
    public static final int showdate = 2131034118;
    public static final int static_textcolor1 = 2131034143;
    public static final int static_textcolor2 = 2131034144;
    public static final int static_textcolor3 = 2131034145;
    public static final int tab_bg_unselected = 2131034129;
    public static final int table_title_bg = 2131034130;
    public static final int text_color_default = 2131034127;
    public static final int text_color_pressed = 2131034128;
    public static final int tran = 2131034115;
    public static final int transparent = 2131034121;
    public static final int tv_text = 2131034156;
    public static final int white = 2131034112;
    public static final int white_press = 2131034116;
    public static final int window_bg = 2131034120;
}
