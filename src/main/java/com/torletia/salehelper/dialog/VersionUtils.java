/*
 * Static helpers. One reads the installed app's versionName and returns "" when it is absent or
 * the lookup fails. The other checks an eleven-digit phone number against a fixed pattern.
 */
package com.torletia.salehelper.dialog;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.regex.Pattern;

public class VersionUtils {
    public static Message lastMessage;

    static {
        lastMessage = null;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static boolean isPhoneNumber(String phone) {
        // The whole string must match: a 1, then one of 3, 5, 7 or 8, then nine digits, eleven in
        // all; longer or shorter input fails.
        return matchesPattern("1[3578][0-9]{9}", phone);
    }

    private static boolean matchesPattern(String regex, String input) {
        return Pattern.compile(regex).matcher(input).matches();
    }
}
