package com.torletia.salehelper.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    /** 是否打印log */
    private static boolean enabled = true;

    /**
     * 日志打印
     * 
     * @param tag TAG
     * @param msg 打印的信息
     */
    public static void debug(String tag, String msg) {
        // Messages reach Log.d only while enabled is true; otherwise they are dropped.
        if (enabled) {
            Log.d(tag, msg);
        }
    }

}
