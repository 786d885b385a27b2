// Stand-in for the AMap location SDK 2.x (com.amap.api.location). It is a device that reports
// the position given by the JVM system property "amap.location", format
// "province,city[,district]", e.g. -Damap.location=广东省,广州市,天河区.
// See AMapLocationClient for what it reports and when.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
