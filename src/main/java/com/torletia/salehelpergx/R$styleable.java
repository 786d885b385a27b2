/*
 * Groups R$attr ids into int arrays, one per custom view style, with index constants giving each
 * attribute's position in its array. With Android's obtainStyledAttributes, the returned
 * TypedArray is read at these indices. For example, title holds mid_text then back, so
 * title_mid_text is 0 and title_back is 1. Reordering an array without updating its constants
 * would make reads return the wrong attribute.
 */
package com.torletia.salehelpergx;

public final class R$styleable {
    public static final int lv_style_pro = 0;
    public static final int lv_style_iv_noresult = 1;
    public static final int swipelistviewstyle_right_width = 0;
    public static final int title_mid_text = 0;
    public static final int title_back = 1;
    public static final int mine_item_left_image = 0;
    public static final int mine_item_text = 1;
    public static final int mine_item_right_image = 2;
    public static final int mine_item_divline = 3;
    public static final int[] lv_style = {2130771975, 2130771976};
    public static final int[] swipelistviewstyle = {2130771968};
    public static final int[] title = {2130771969, 2130771970};
    public static final int[] mine_item = {2130771971, 2130771972, 2130771973, 2130771974};
}
