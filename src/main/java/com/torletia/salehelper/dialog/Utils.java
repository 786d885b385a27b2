/*
 * Static helpers: EditText input checks that report problems through toasts or field errors,
 * string and URL helpers, the app's version name, a network check and a cached preferences file.
 * The only shared state is the preferences reference, which is filled on first use.
 */
package com.torletia.salehelper.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.util.Log;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    private static android.content.SharedPreferences preferences;

    /**
     * 验证手机号码
     */
    public static boolean validatePhoneInput(Context context, EditText etPhone) {
        // Checks stop at the first failure, each with its own toast. The empty check uses the
        // untrimmed text, so a single space passes it, trims to length 0 and gets the length
        // message.
        boolean isVaild = false;
        if ("".equals(etPhone.getText().toString())) {
            ToastUtil.show(context, "请填写手机号码!");
        } else if (etPhone.getText().toString().trim().length() != 11) {
            ToastUtil.show(context, "手机号码长度不对!");
        } else if (!isPhoneNumber(etPhone.getText().toString().trim())) {
            ToastUtil.show(context, "请输入正确的手机号码!");
        } else {
            isVaild = true;
        }
        return isVaild;
    }

    /**
     * 验证用户输入是否为空
     */
    public static boolean validateNotEmpty(EditText txt) {
        // Whitespace-only text counts as empty. A valid field has its error cleared, so the check
        // can run again after edits.
        boolean isVaild = true;
        if (txt.getText().toString().trim().length() == 0) {
            txt.setError(Html
                    .fromHtml("<font color='0xFF0030'>不能为空</font>"));
            isVaild = false;
        } else {
            txt.setError(null);
        }
        return isVaild;
    }

    /**
     * Both fields are compared after trimming, so "abc " matches "abc"; a mismatch puts the error
     * on the second field.
     */
    public static boolean validatePasswordMatch(EditText txtPassword,
                                                EditText txtpasswordagain) {
        boolean isVaild = true;
        if (!txtPassword.getText().toString().trim()
                .equals(txtpasswordagain.getText().toString().trim())) {
            txtpasswordagain.setError(Html.fromHtml("<font color='0xFF0030'>两次密码不一致</font>"));
            isVaild = false;
        }
        return isVaild;
    }

    /**
     * 验证验证码
     */
    public static boolean validateCaptcha(EditText txt, String rand) {
        // The trimmed text must equal rand exactly, including case; an empty field gets the empty
        // message first.
        boolean isVaild = false;
        String txtstr = txt.getText().toString().trim();
        if ("".equals(txtstr)) {
            txt.setError(Html.fromHtml("<font color='0xFF0030'>不能为空</font>"));
        } else if (!txtstr.equals(rand)) {
            txt.setError(Html.fromHtml("<font color='0xFF0030'>验证码有误</font>"));
        } else {
            isVaild = true;
        }
        return isVaild;
    }

    /**
     * 字符串有效性
     */
    public static boolean isNotEmpty(String myString) {
        // Rejects null, the empty string, whitespace-only text and the word null once trimmed, so
        // " null " gives false.
        if (myString != null && myString.length() != 0
                && !"".equals(myString.trim()) && !"null".equals(myString.trim())) {
            return true;
        }

        return false;
    }

    /**
     * 匹配模式
     */
    private static boolean matchesPattern(String regex, String phone) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 获取应用版本名称，获取失败时返回空字符串
     */
    public static String getVersionName(Context context) {
        // Returns an empty string when the package lookup throws or when the version name is null
        // or empty.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static boolean validatePassword(EditText txt) {
        boolean isVaild = true;
        // Accepts 6 to 20 characters of any kind, but the lookaheads reject text made only of
        // digits, only of ASCII letters, or only of _, # and @. Example: 123456 and abcdef fail,
        // abc123 passes.
        String regex = "(?!^\\d+$)(?!^[a-zA-Z]+$)(?!^[_#@]+$).{6,20}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(txt.getText().toString().trim());
        if (!matcher.matches()) {
            txt.setError(Html
                    .fromHtml("<font color='0xFF0030'>密码由数字和字母6-20位组成</font>"));
            isVaild = false;
        }
        return isVaild;
    }

    /**
     * 验证手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        // The whole input must be 11 characters: a 1, one of 3, 5, 7 or 8, then nine digits.
        return matchesPattern("1[3578][0-9]{9}", phone);
    }

    public static String urlEncode(String content) {
        // Null, blank or "null" input gives an empty string through isNotEmpty. URLEncoder turns a
        // space into +, so "a b" becomes "a+b"; if encoding throws, the input is returned as is.
        if (!isNotEmpty(content))
            return "";
        try {
            return java.net.URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            return content;
        }
    }

    public static String urlDecode(String content) {
        // Empty input is handled as in urlEncode. A malformed escape such as a lone % makes the
        // decoder throw, and the raw input is returned.
        if (!isNotEmpty(content))
            return "";
        try {
            return java.net.URLDecoder.decode(content, "UTF-8");
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns true only when some network is CONNECTED and is Wi-Fi or mobile; other types are
        // skipped, and a missing manager or array gives false.
        boolean isConnected = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo[] mNetworkInfos = mConnectivityManager
                    .getAllNetworkInfo();
            if (mNetworkInfos != null) {
                for (int i = 0; i < mNetworkInfos.length; i++) {
                    if (mNetworkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (mNetworkInfos[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            isConnected = true;
                            break;
                        }
                        if (mNetworkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            isConnected = true;
                            break;
                        }
                    }
                }
            }
        }
        return isConnected;
    }

    public static SharedPreferences getPreferences(Context context) {
        // The first call's context opens the private config file; later calls return the cached
        // object and ignore their context.
        if (preferences == null) {
            preferences = context.getSharedPreferences("config",
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String truncateDecimals(String input) {
        if (input != null) {
            // Keeps at most two characters after the last dot, with no rounding: in 12.3456 the
            // dot is at index 2, so the cut is at 5 and gives 12.34, while 12.3 stays whole. Null
            // and dot-free input come back unchanged.
            if (input.indexOf(".") != -1) {
                int index = input.lastIndexOf(".");
                index = index + 3 < input.length() ? index + 3 : input.length();
                return input.substring(0, index);
            }
        }
        return input;
    }
}
