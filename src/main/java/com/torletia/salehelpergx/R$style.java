/*
 * Assigns int ids to 58 style and theme resources, covering 2131296256 to 2131296313 with each
 * value in that range used exactly once. Fields are listed by name, so the ids do not follow line
 * order. AppBaseTheme is 2131296256, but AppBaseTheme1 on the next line is 2131296260, and
 * mydialog holds the top value. As constant fields, these numbers are compiled into each class
 * that reads them.
 */
package com.torletia.salehelpergx;

public final class R$style {
    /**
     * AppBaseTheme, AppTheme, dialog2 and NoTitleBarTheme hold the four lowest ids, 2131296256 to
     * 2131296259, even though their names sit far apart in the sorted list.
     */
    public static final int AppBaseTheme = 2131296256;
    public static final int AppBaseTheme1 = 2131296260;
    public static final int AppTheme = 2131296257;
    public static final int NoTitleBarTheme = 2131296259;
    public static final int back_flv = 2131296261;
    public static final int back_text = 2131296262;
    public static final int commite_modify = 2131296266;
    public static final int commite_ok = 2131296265;
    /**
     * customer1 and its three customer1_out_title_* variants hold the consecutive ids 2131296309
     * to 2131296312, in left, mid, right order.
     */
    public static final int customer1 = 2131296309;
    public static final int customer1_out_title_left = 2131296310;
    public static final int customer1_out_title_mid = 2131296311;
    public static final int customer1_out_title_right = 2131296312;
    public static final int dialog1 = 2131296296;
    public static final int dialog2 = 2131296258;
    public static final int dialog_agree = 2131296270;
    public static final int dialog_btn_meta = 2131296298;
    public static final int dialog_btn_single = 2131296272;
    public static final int dialog_btn_single_data = 2131296293;
    public static final int dialog_date = 2131296294;
    public static final int dialog_fullscreen = 2131296299;
    public static final int dialog_info = 2131296271;
    public static final int dialog_prompt = 2131296297;
    public static final int div = 2131296278;
    public static final int down_radius1_black_style = 2131296308;
    public static final int findPwd_input = 2131296264;
    public static final int findPwd_menu = 2131296263;
    public static final int manager_three_iten = 2131296273;
    public static final int menu_title = 2131296274;
    /**
     * The modify_address_* ids are not in name order. tv_title is 2131296276 and tv_content is
     * 2131296277, while tv_title_new jumps to 2131296280, past modity_bank_ll at 2131296279.
     */
    public static final int modify_address_ll = 2131296275;
    public static final int modify_address_tv_content = 2131296277;
    public static final int modify_address_tv_title = 2131296276;
    public static final int modify_address_tv_title_new = 2131296280;
    public static final int modity_bank_ll = 2131296279;
    public static final int mycom_main_item_div = 2131296283;
    public static final int mycom_main_item_flv = 2131296284;
    public static final int mycom_main_item_rl = 2131296281;
    public static final int mycom_main_item_title = 2131296282;
    public static final int mycommission = 2131296285;
    public static final int mycommission_item = 2131296295;
    public static final int mydialog = 2131296313;
    public static final int rec_static_item = 2131296300;
    public static final int recommend_detail_item = 2131296303;
    public static final int recommend_phone_charge = 2131296302;
    public static final int recommend_record = 2131296301;
    public static final int regist1_input = 2131296269;
    public static final int regist1_item_rl = 2131296267;
    public static final int regist1_menu = 2131296268;
    /**
     * The select_data_* group spans 2131296286 to 2131296292. select_data_title holds the lowest
     * id and select_data_flv the highest, so flv2 sits below flv.
     */
    public static final int select_data_btn = 2131296288;
    public static final int select_data_date = 2131296290;
    public static final int select_data_date_main = 2131296291;
    public static final int select_data_flv = 2131296292;
    public static final int select_data_flv2 = 2131296289;
    public static final int select_data_ll = 2131296287;
    public static final int select_data_title = 2131296286;
    /**
     * The three smart_recommend_vp_title_* ids are consecutive, 2131296304 to 2131296306, in left,
     * mid, right order.
     */
    public static final int smart_recommend_vp_title_left = 2131296304;
    public static final int smart_recommend_vp_title_mid = 2131296305;
    public static final int smart_recommend_vp_title_right = 2131296306;
    public static final int text_dark_14sp = 2131296307;
}
