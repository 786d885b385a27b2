package com.torletia.salehelpergx;

/**
 * Gives int ids to nine custom view attributes, 2130771968 through 2130771976. The same numbers
 * reappear inside the arrays of R$styleable, which group them per view style.
 */
public final class R$attr {
    public static final int back = 2130771970;
    public static final int divline = 2130771974;
    public static final int iv_noresult = 2130771976;
    public static final int left_image = 2130771971;
    public static final int mid_text = 2130771969;
    public static final int pro = 2130771975;
    public static final int right_image = 2130771973;
    public static final int right_width = 2130771968;
    public static final int text = 2130771972;
}
