// Stand-in for the AMap location SDK 2.x (com.amap.api.location), under the obfuscated names the
// code calls. It is a device that reports the position given by the JVM system property
// "amap.location", format "province,city[,district]", e.g. -Damap.location=广东省,广州市,天河区.
// See a_2 for what it reports and when.
//
// d = AMapLocationClientOption.AMapLocationMode.
package com.amap.api.location;

public enum d {
    Battery_Saving
}
