// Stand-in for the AMap location SDK 2.x (com.amap.api.location), under the obfuscated names the
// code calls. It is a device that reports the position given by the JVM system property
// "amap.location", format "province,city[,district]", e.g. -Damap.location=广东省,广州市,天河区.
// See a_2 for what it reports and when.
//
// AMapLocation: one report. Getters under the names the code calls: a() location type,
// b() error code (0 = a fix), c() error text, f() province, e() city, d() district; the other
// address getters (g() to l()) have nothing to report and give "".
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;
    private String province = "";
    private String city = "";
    private String district = "";

    AMapLocation(String setting, boolean needAddress) {
        super("lbs");
        if (setting == null) {
            errorCode = 13;
            errorInfo = "定位失败，没有可用的位置信息（未设置 amap.location）";
            return;
        }
        errorCode = 0;
        errorInfo = "success";
        if (needAddress) {
            String[] parts = setting.split(",");
            province = parts[0].trim();
            if (parts.length > 1)
                city = parts[1].trim();
            if (parts.length > 2)
                district = parts[2].trim();
        }
    }

    /** getLocationType: 1 (GPS) for a fix, 0 for none */
    public int a() {
        return errorCode == 0 ? 1 : 0;
    }

    /** getErrorCode */
    public int b() {
        return errorCode;
    }

    /** getErrorInfo */
    public String c() {
        return errorInfo;
    }

    public String d() {
        return district;
    }

    public String e() {
        return city;
    }

    public String f() {
        return province;
    }

    public String g() {
        return "";
    }

    public String h() {
        return "";
    }

    public String i() {
        return "";
    }

    public String j() {
        return "";
    }

    public String k() {
        return "";
    }

    public String l() {
        return "";
    }
}
