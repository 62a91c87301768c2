// Stand-in for the Tencent location SDK (not served). There is no positioning here: a fix exists
// only when the setting (System property zx.location = "latitude,longitude[,accuracy]") gives one;
// otherwise each request is answered ERROR_UNKNOWN, "no fix". Answers come on the looper given, or
// the main looper; updates repeat at the request's interval until removed.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /**
     * The request is ignored and 0 is returned whatever happens, whereas the SDK's own call can
     * return non-zero codes for setup errors.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        Handler handler = looper != null ? new Handler(looper) : mainHandler;
        handler.post(() -> deliver(listener));
        return 0;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        long interval = Math.max(1000L, request.getInterval());
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                deliver(listener);
                if (updates.get(listener) == this) {
                    mainHandler.postDelayed(this, interval);
                }
            }
        };
        updates.put(listener, tick);
        mainHandler.post(tick);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) {
            mainHandler.removeCallbacks(tick);
        }
    }

    private static void deliver(TencentLocationListener listener) {
        TencentLocation fix = fromSetting(System.getProperty("zx.location"));
        if (fix != null) {
            listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
        } else {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no fix");
        }
    }

    private static TencentLocation fromSetting(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            final double latitude = Double.parseDouble(parts[0].trim());
            final double longitude = Double.parseDouble(parts[1].trim());
            final float accuracy = parts.length > 2 ? Float.parseFloat(parts[2].trim()) : 0f;
            return new TencentLocation() {
                @Override
                public double getLatitude() {
                    return latitude;
                }

                @Override
                public double getLongitude() {
                    return longitude;
                }

                @Override
                public float getAccuracy() {
                    return accuracy;
                }

                @Override
                public String getProvider() {
                    return "setting";
                }
            };
        } catch (RuntimeException e) {
            return null;
        }
    }
}
