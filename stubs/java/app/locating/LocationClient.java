/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient), which no
 * registry serves. It does not locate anything: it reports the position it was given through
 * setPosition, and an error when it has none or the app lacks location permission. Each
 * startLocation() is answered by exactly one callback to the listener set at that time, on the main
 * thread.
 */
package app.locating;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private static LocationResult givenPosition;

    /** Sets the position every later start reports; the address in AMap's form (province, city, district, street). */
    public static synchronized void setPosition(double latitude, double longitude, String address) {
        givenPosition = new LocationResult(0, "success", latitude, longitude, 10f, "lbs", address);
    }

    /** Forgets the position: later starts report an error. */
    public static synchronized void clearPosition() {
        givenPosition = null;
    }

    public static void updatePrivacyShow(Context context) {
    }

    public static void updatePrivacyAgree(Context context) {
    }

    private final Context context;
    private LocationListener listener;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(LocationClientOption option) {
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final LocationListener target = listener;
        final LocationResult result = currentResult();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onLocationChanged(result);
            }
        });
    }

    public void stopLocation() {
    }

    /** A start already made still gets its one callback, so a caller waiting on it is never left hanging. */
    public void destroy() {
        listener = null;
    }

    private LocationResult currentResult() {
        boolean permitted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted) {
            return new LocationResult(12, "缺少定位权限", 0, 0, 0f, null, null);
        }
        synchronized (LocationClient.class) {
            if (givenPosition == null) {
                return new LocationResult(13, "定位失败：没有可报告的位置", 0, 0, 0f, null, null);
            }
            return givenPosition;
        }
    }
}
