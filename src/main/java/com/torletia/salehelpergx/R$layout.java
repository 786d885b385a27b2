/*
 * Assigns int ids to 142 layout resources, from 2130903040 for aactivity_test to 2130903181 for
 * welcome4. Unlike the color and style tables, the names are sorted alphabetically and the ids
 * climb by exactly one per entry. An entry's id therefore equals 2130903040 plus its zero-based
 * position: activity_main, the thirteenth entry, is 2130903040 + 12 = 2130903052. Callers should
 * rely on the constant names rather than these numbers, which are inlined into each class compiled
 * against them.
 */
package com.torletia.salehelpergx;

public final class R$layout {
    /**
     * aactivity_test, with its doubled leading a, sorts ahead of every activity_* name and so
     * holds the lowest id in the table.
     */
    public static final int aactivity_test = 2130903040;
    /**
     * The activity_* entries take 50 consecutive ids, 2130903041 for activity_about up to
     * 2130903090 for activity_welcome.
     */
    public static final int activity_about = 2130903041;
    public static final int activity_advice = 2130903042;
    public static final int activity_appdetail = 2130903043;
    public static final int activity_commissionaccount = 2130903044;
    public static final int activity_fav = 2130903045;
    /**
     * activity_find_password_act and its _next variant are two separate resources with adjacent
     * ids, 2130903046 and 2130903047.
     */
    public static final int activity_find_password_act = 2130903046;
    public static final int activity_find_password_act_next = 2130903047;
    public static final int activity_help = 2130903048;
    public static final int activity_helpdetail = 2130903049;
    public static final int activity_location = 2130903050;
    public static final int activity_login = 2130903051;
    public static final int activity_main = 2130903052;
    public static final int activity_mainrecdetail = 2130903053;
    public static final int activity_maintypes = 2130903054;
    /**
     * activity_mainydg, activity_mainyjyj and activity_mainytj are distinct from main_ydg,
     * main_yjyj and main_ytj further down. The first group holds 2130903055 to 2130903057, and the
     * second holds 2130903157 to 2130903159.
     */
    public static final int activity_mainydg = 2130903055;
    public static final int activity_mainyjyj = 2130903056;
    public static final int activity_mainytj = 2130903057;
    public static final int activity_modifyaddress = 2130903058;
    public static final int activity_modifyalpay = 2130903059;
    public static final int activity_modifybank = 2130903060;
    public static final int activity_modifyname = 2130903061;
    public static final int activity_modifypassword = 2130903062;
    public static final int activity_modifyphone = 2130903063;
    public static final int activity_mycomm = 2130903064;
    public static final int activity_mycommaddvalue = 2130903065;
    public static final int activity_mycommapp = 2130903066;
    public static final int activity_mycommapphelp = 2130903067;
    public static final int activity_myrecommend = 2130903068;
    public static final int activity_myrecommendaddvalue = 2130903069;
    public static final int activity_myrecommendapp = 2130903070;
    public static final int activity_myrecommendphonecharge = 2130903071;
    public static final int activity_productdetail = 2130903072;
    public static final int activity_products = 2130903073;
    public static final int activity_qrcodedownload = 2130903074;
    public static final int activity_recommenddetail = 2130903075;
    public static final int activity_regist = 2130903076;
    public static final int activity_reserve = 2130903077;
    public static final int activity_search = 2130903078;
    public static final int activity_smartrecommend = 2130903079;
    public static final int activity_softwarefunction = 2130903080;
    public static final int activity_splash = 2130903081;
    public static final int activity_sysmsgdetail = 2130903082;
    public static final int activity_systemmessage = 2130903083;
    public static final int activity_taguser = 2130903084;
    public static final int activity_unlogin = 2130903085;
    public static final int activity_updatedesc = 2130903086;
    public static final int activity_updatedetail = 2130903087;
    public static final int activity_userinfo = 2130903088;
    public static final int activity_web = 2130903089;
    public static final int activity_welcome = 2130903090;
    public static final int agreement_desc = 2130903091;
    public static final int applist = 2130903092;
    public static final int bank_select = 2130903093;
    public static final int base = 2130903094;
    public static final int bp_products = 2130903095;
    public static final int chenk_referencer = 2130903096;
    public static final int custom = 2130903097;
    public static final int customer_info = 2130903098;
    public static final int customtitle = 2130903099;
    /**
     * The dialog_* ids run from 2130903100 to 2130903110. dlg_close, download_dialog,
     * progress_dialog and update_dialog fall outside that run because their names sort under other
     * letters.
     */
    public static final int dialog_action_finish = 2130903100;
    public static final int dialog_date = 2130903101;
    public static final int dialog_fl = 2130903102;
    public static final int dialog_need_login = 2130903103;
    public static final int dialog_open_direct_close = 2130903104;
    public static final int dialog_open_select = 2130903105;
    public static final int dialog_open_sms_close = 2130903106;
    public static final int dialog_open_type = 2130903107;
    public static final int dialog_open_ver = 2130903108;
    public static final int dialog_open_ver_close = 2130903109;
    public static final int dialog_period = 2130903110;
    public static final int div_phones = 2130903111;
    public static final int dlg_close = 2130903112;
    public static final int download_dialog = 2130903113;
    /**
     * fm1 to fm4 take 2130903114 to 2130903117 in numeric order, and welcome1 to welcome4 do the
     * same. The digit suffix matches the order here only while each family stays at single digits,
     * since in string order a name such as fm10 would fall between fm1 and fm2.
     */
    public static final int fm1 = 2130903114;
    public static final int fm2 = 2130903115;
    public static final int fm3 = 2130903116;
    public static final int fm4 = 2130903117;
    public static final int footer = 2130903118;
    public static final int footer_search = 2130903119;
    public static final int general_webview = 2130903120;
    public static final int getui_notification = 2130903121;
    public static final int help_list = 2130903122;
    /**
     * The include_* entries hold 2130903123 to 2130903127. Their names stand as written,
     * include_ok_cancle among them.
     */
    public static final int include_main_item_div = 2130903123;
    public static final int include_mycommission_div = 2130903124;
    public static final int include_mycommission_item_div = 2130903125;
    public static final int include_ok_cancle = 2130903126;
    public static final int include_recommendsmart = 2130903127;
    public static final int increment_popup_dialog = 2130903128;
    /**
     * The item_* entries take 24 ids, 2130903129 to 2130903152. item_loca and item_loca_sel are
     * separate resources with their own ids, and so are item_product, item_product_class and
     * item_product_new.
     */
    public static final int item_bank = 2130903129;
    public static final int item_flag = 2130903130;
    public static final int item_help = 2130903131;
    public static final int item_loca = 2130903132;
    public static final int item_loca_sel = 2130903133;
    public static final int item_maintype = 2130903134;
    public static final int item_my_com_valueadd = 2130903135;
    public static final int item_my_recommend_addvalue = 2130903136;
    public static final int item_my_recommend_phone_charge = 2130903137;
    public static final int item_myapp_commission = 2130903138;
    public static final int item_out = 2130903139;
    public static final int item_phones = 2130903140;
    public static final int item_product = 2130903141;
    public static final int item_product_class = 2130903142;
    public static final int item_product_new = 2130903143;
    public static final int item_rbm = 2130903144;
    public static final int item_recommend_static = 2130903145;
    public static final int item_reg = 2130903146;
    public static final int item_search = 2130903147;
    public static final int item_smart_recommend = 2130903148;
    public static final int item_smart_recommend_app = 2130903149;
    public static final int item_sysmsg = 2130903150;
    public static final int item_update = 2130903151;
    public static final int item_ydg = 2130903152;
    public static final int layout_app_pic = 2130903153;
    public static final int layout_customlv = 2130903154;
    public static final int layout_error = 2130903155;
    public static final int layout_nonet = 2130903156;
    public static final int main_ydg = 2130903157;
    public static final int main_yjyj = 2130903158;
    public static final int main_ytj = 2130903159;
    public static final int maintype = 2130903160;
    public static final int moneytree_element = 2130903161;
    public static final int moneytree_prolist = 2130903162;
    public static final int my_com_valueadd_item = 2130903163;
    public static final int notification_inc = 2130903164;
    public static final int out_contentview = 2130903165;
    public static final int phonesr = 2130903166;
    public static final int pop_drap = 2130903167;
    public static final int productlist = 2130903168;
    public static final int progress_dialog = 2130903169;
    public static final int proviceselect = 2130903170;
    /**
     * refresh and refresh_top_item are separate layouts with adjacent ids, 2130903171 and
     * 2130903172.
     */
    public static final int refresh = 2130903171;
    public static final int refresh_top_item = 2130903172;
    public static final int reserve_pager = 2130903173;
    public static final int scrollview_header = 2130903174;
    public static final int total_preferences = 2130903175;
    public static final int total_trend = 2130903176;
    public static final int update_dialog = 2130903177;
    /**
     * welcome1 to welcome4 close the table with the four highest layout ids, 2130903178 to
     * 2130903181.
     */
    public static final int welcome1 = 2130903178;
    public static final int welcome2 = 2130903179;
    public static final int welcome3 = 2130903180;
    public static final int welcome4 = 2130903181;
}
