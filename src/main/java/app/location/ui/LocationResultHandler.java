package app.location.ui;

import android.util.Log;

import androidx.core.widget.NestedScrollView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.tordadex.xmy_client.component.location.AMapLocationActivity;

import java.util.Collections;

public final class LocationResultHandler implements AMap.OnMapClickListener, NestedScrollView.OnScrollChangeListener {
    public final AMapLocationActivity activity;

    @Override public final void onMapClick(final LatLng location) {
        final AMapLocationActivity locationActivity = this.activity;

        locationActivity.setLastLocation(location);
        final AMap map = locationActivity.getAMapController();
        // Without a map only the camera move is skipped; the marker and results are still updated.
        // The list is emptied, so the tapped point is the place 完成 hands back.
        if (map != null) {
            final CameraUpdate updatePacket = CameraUpdateFactory.newLatLngZoom(location, 17.0f);
            try {
                map.animateCamera(updatePacket);
            } catch (Throwable e) {
                // Camera failures are logged and swallowed, so the steps below always run.
                Log.e("AMap", "animateCamera", e);
            }
        }
        locationActivity.addMarker(location, "");
        locationActivity.poiAdapter.setItems(Collections.emptyList());
    }

    /** Scrolling the list changes nothing else. */
    @Override public final void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
    }

    public LocationResultHandler(final AMapLocationActivity activity) {
        this.activity = activity;
    }
}
