// Stand-in for the AMap location SDK 2.x (com.amap.api.location). It is a device that reports
// the position given by the JVM system property "amap.location", format
// "province,city[,district]", e.g. -Damap.location=广东省,广州市,天河区.
// See AMapLocationClient for what it reports and when.
//
// AMapLocationClientOption: the device honours the interval, once-only and need-address
// settings; mode, WiFi scan and mock settings change nothing here.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving
    }

    boolean needAddress = true;
    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    /** In ms. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
