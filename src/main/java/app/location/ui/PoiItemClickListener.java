/*
 * Row-tap callback for the place list. It implements the Kotlin function type Function1 in Java so
 * the list can call it with the tapped PoiItem. The stored point, stored title, marker and camera
 * are all updated from that one item.
 */
package app.location.ui;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.tordadex.xmy_client.component.location.AMapLocationActivity;

import app.poisearch.PoiItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tapped row becomes the chosen place: its point and title are kept, the marker moves there and
 * the camera follows.
 */
public final class PoiItemClickListener implements Function1<PoiItem, Unit> {
    public final AMapLocationActivity activity;

    public PoiItemClickListener(final AMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override public final Unit invoke(final PoiItem poi) {
        // Converts the item's lat/lon point into the map library's LatLng, which the marker and
        // camera take.
        final LatLng latLng = new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
        activity.setLastLocation(latLng);
        activity.setSelectedTitle(poi.getTitle());
        activity.addMarker(latLng, poi.getTitle());
        final AMap map = activity.getAMapController();
        // With no map controller, the stored point, title and marker still change; only the camera
        // stays where it is.
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
        // A Java implementation of Function1 returning Unit must return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
