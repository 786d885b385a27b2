// Stand-in for the AMap location SDK 2.x (com.amap.api.location), under the obfuscated names the
// code calls. It is a device that reports the position given by the JVM system property
// "amap.location", format "province,city[,district]", e.g. -Damap.location=广东省,广州市,天河区.
// See a_2 for what it reports and when.
//
// c = AMapLocationClientOption. The device honours the interval, once-only and need-address
// settings; mode, WiFi scan and mock settings change nothing here.
package com.amap.api.location;

public class c {

    boolean needAddress = true;
    boolean onceLocation;
    long interval = 2000;

    /** setLocationMode */
    public c a(d mode) {
        return this;
    }

    /** setNeedAddress */
    public c c(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** setOnceLocation */
    public c b(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** setWifiActiveScan */
    public c d(boolean wifiActiveScan) {
        return this;
    }

    /** setMockEnable */
    public c a(boolean mockEnable) {
        return this;
    }

    /** setInterval, in ms */
    public c a(long interval) {
        this.interval = interval;
        return this;
    }
}
