// Stand-in for the AMap location SDK 2.x (com.amap.api.location). It is a device that reports
// the position given by the JVM system property "amap.location", format
// "province,city[,district]", e.g. -Damap.location=广东省,广州市,天河区.
// See AMapLocationClient for what it reports and when.
//
// AMapLocation: one report: the error code (0 = a fix) and its text, the province and the city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;
    private String province = "";
    private String city = "";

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
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
