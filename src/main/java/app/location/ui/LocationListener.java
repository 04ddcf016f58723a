package app.location.ui;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.tordadex.xmy_client.component.location.AMapLocationActivity;

import app.locating.LocationResult;

public final class LocationListener implements app.locating.LocationListener
{
    public final AMapLocationActivity activity;

    @Override public final void onLocationChanged(final LocationResult result) {
        final AMapLocationActivity locationActivity = this.activity;
        // Only a non-null result whose errorCode is 0 is used; anything else leaves the stored location
        // unchanged.
        if (result != null && result.getErrorCode() == 0) {
            final LatLng location = new LatLng(result.getLatitude(), result.getLongitude());
            locationActivity.setLastLocation(location);
            // Posted to the main looper, so it runs on the UI thread 100 ms later: the camera moves
            // to the fix and the places around it fill the list.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                final AMap map = locationActivity.getAMapController();
                if (map != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 17.0f));
                }
                locationActivity.searchNearby(location);
            }, 100L);
        }
    }

    public LocationListener(final AMapLocationActivity activity) {
        this.activity = activity;
    }
}
