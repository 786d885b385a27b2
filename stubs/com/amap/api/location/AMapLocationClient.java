// Stand-in for the AMap location SDK 2.x (com.amap.api.location). It is a device that reports
// the position given by the JVM system property "amap.location", format
// "province,city[,district]", e.g. -Damap.location=广东省,广州市,天河区.
//
// AMapLocationClient: after startLocation it reports on the main thread through the listener:
// with the property set, a fix with the province and city (error code 0); with the property
// absent, error code 13 and no position; with the property set but empty, nothing at all (no fix
// arrives, so the caller's timeout runs). Unless the option asks for one location only, it
// reports again every interval until stopLocation or onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String setting = System.getProperty("amap.location");
            if (setting != null && setting.trim().length() == 0)
                return;
            AMapLocation location = new AMapLocation(setting, option.needAddress);
            if (listener != null)
                listener.onLocationChanged(location);
            if (listener != null && !option.onceLocation)
                main.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        main.removeCallbacks(report);
        listener = null;
    }
}
