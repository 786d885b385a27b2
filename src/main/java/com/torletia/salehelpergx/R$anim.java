/*
 * Maps eight animation resource names to int ids, 2130968576 through 2130968583, one apart. As
 * constant fields, these numbers are compiled into every class that reads them.
 */
package com.torletia.salehelpergx;

public final class R$anim {
    public static final int activity_ani_enter = 2130968576;
    public static final int activity_ani_exist = 2130968577;
    public static final int custom_dialog_enter = 2130968578;
    public static final int custom_dialog_exit = 2130968579;
    public static final int slide_in_from_bottom = 2130968580;
    public static final int slide_in_from_top = 2130968581;
    public static final int slide_out_to_bottom = 2130968582;
    public static final int slide_out_to_top = 2130968583;
}
