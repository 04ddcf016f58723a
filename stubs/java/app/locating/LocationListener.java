/*
 * Stand-in for the AMap location SDK's listener (com.amap.api.location.AMapLocationListener), which
 * no registry serves.
 */
package app.locating;

public interface LocationListener {
    void onLocationChanged(LocationResult result);
}
