package com.torletia.salehelper.dialog;

import android.view.View;

import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.model.LoginUser;

import java.util.List;

/**
 * Process-wide mutable state, not constants: every field is public static and non-final.
 * tabRecommend goes to acceptRecommend, and extraIsBack is the intent extra key that
 * LoginClickListener sets.
 */
public class AppConstants {

    public static String sessionKey = "";
    public static String provinceId = "";
    public static String notificationId = "";
    public static LoginUser currentUser = null;
    public static boolean isVisitor = false;

    public static String tabRecommend = "recommend";
    public static int tabIndex = 0;
    public static boolean autoRefresh = true;
    public static List dataList;
    public static String businessRecommendTab = "business_recommend";
    public static String extraIsBack = "isback";

    public static MainActivity mainActivity;

    public static View primaryView;
    public static View secondaryView;

    public static String lastCity = "";
    public static String lastArea = "";
    public static String lastKeyword = "";
    public static String lastTitle = "";

    public static String tabSearch = "search";


    public static String tabMyFav = "my_fav";

}
