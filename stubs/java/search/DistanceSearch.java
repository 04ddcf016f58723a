/*
 * Stand-in for the AMap search SDK's distance search (com.amap.api.services.route.DistanceSearch),
 * which no registry serves. It measures the straight line from each origin to the destination
 * (AMapUtils, map2d) and, for any type other than 0 (straight line), lengthens it by a fixed factor
 * for the road. It answers with code 1000 on the main thread, or 1901 when the query lacks a point.
 */
package search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.poi.LatLonPoint;

public class DistanceSearch {
    private static final float ROUTE_FACTOR = 1.2f;

    public interface Listener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> from = new ArrayList<>();
        private LatLonPoint to;
        private int type = 1;

        public List<LatLonPoint> getFrom() { return from; }
        public void setFrom(List<LatLonPoint> from) { this.from = from; }
        public LatLonPoint getTo() { return to; }
        public void setTo(LatLonPoint to) { this.to = to; }
        /** 0 straight line, 1 driving, 3 walking. */
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }

    private Listener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(Listener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final Listener target = listener;
        DistanceResult result = null;
        int code = 1901;
        if (query.to != null && query.from != null && !query.from.isEmpty()) {
            List<DistanceItem> items = new ArrayList<>();
            LatLng destination = new LatLng(query.to.getLatitude(), query.to.getLongitude());
            for (LatLonPoint origin : query.from) {
                float metres = AMapUtils.calculateLineDistance(new LatLng(origin.getLatitude(), origin.getLongitude()), destination);
                items.add(new DistanceItem(query.type == 0 ? metres : metres * ROUTE_FACTOR));
            }
            result = new DistanceResult(items);
            code = 1000;
        }
        final DistanceResult answer = result;
        final int answerCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onDistanceSearched(answer, answerCode);
            }
        });
    }
}
