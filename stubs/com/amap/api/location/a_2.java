// Stand-in for the AMap location SDK 2.x (com.amap.api.location), under the obfuscated names the
// code calls. It is a device that reports the position given by the JVM system property
// "amap.location", format "province,city[,district]", e.g. -Damap.location=广东省,广州市,天河区.
// See a_2 for what it reports and when.
//
// a_2 = AMapLocationClient. After a() (startLocation) it reports on the main thread through the
// listener: with the property set, a fix whose f() is the province, e() the city and d() the
// district (error code 0); with the property absent, error code 13 and no position; with the
// property set but empty, nothing at all (no fix arrives, so the caller's timeout runs). Unless
// the option asks for one location only, it reports again every interval until b() or e().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {

    private final Handler main = new Handler(Looper.getMainLooper());
    private e listener;
    private c option = new c();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String setting = System.getProperty("amap.location");
            if (setting != null && setting.trim().length() == 0)
                return;
            AMapLocation location = new AMapLocation(setting, option.needAddress);
            if (listener != null)
                listener.a(location);
            if (listener != null && !option.onceLocation)
                main.postDelayed(this, option.interval);
        }
    };

    public a_2(Context context) {
    }

    /** setLocationListener */
    public void a(e listener) {
        this.listener = listener;
    }

    /** setLocationOption */
    public void a(c option) {
        this.option = option;
    }

    /** startLocation */
    public void a() {
        main.removeCallbacks(report);
        main.post(report);
    }

    /** stopLocation */
    public void b() {
        main.removeCallbacks(report);
    }

    /** onDestroy */
    public void e() {
        main.removeCallbacks(report);
        listener = null;
    }
}
