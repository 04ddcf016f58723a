/*
 * Stand-in for the AMap search SDK's place search (com.amap.api.services.poisearch.PoiSearch), which
 * no registry serves. It searches the places it holds (setPlaces): those whose title or snippet
 * contains the keyword (an empty keyword keeps all) and that lie within the bound (no bound keeps
 * all), nearest first, one page of the query. It answers with code 1000 on the main thread.
 */
package app.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.poi.LatLonPoint;

/**
 * Filters the places in one shared static list, filled by setPlaces, by the query's keyword and
 * the bound's radius, then sorts them nearest first and returns one page. The AMap SDK sends the
 * search to its web service instead, and here the query's type and city and the context are
 * ignored.
 */
public class PoiSearch {
    private static final List<PoiItem> places = new ArrayList<>();

    /** Replaces the places every later search looks through. */
    public static synchronized void setPlaces(List<PoiItem> newPlaces) {
        places.clear();
        places.addAll(newPlaces);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiSearchResult result, int rCode);
    }

    public static class PoiSearchQuery {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        public PoiSearchQuery(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        /** 1-based. */
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    public static class PoiSearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public PoiSearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final PoiSearchQuery query;
    private PoiSearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, PoiSearchQuery query) {
        this.query = query;
    }

    public void setBound(PoiSearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchAsync() {
        final OnPoiSearchListener target = listener;
        // The whole search runs on the calling thread before anything is posted, and only the
        // listener call waits for the main thread; the SDK's searchAsync does not block its
        // caller.
        final PoiSearchResult result = new PoiSearchResult(search());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                // 1000 is AMap's success code, and this stub reports it for every search.
                target.onPoiSearched(result, 1000);
            }
        });
    }

    private List<PoiItem> search() {
        String keyword = query.keyword == null ? "" : query.keyword;
        List<PoiItem> found = new ArrayList<>();
        synchronized (PoiSearch.class) {
            for (PoiItem place : places) {
                boolean matches = keyword.isEmpty()
                        || (place.getTitle() != null && place.getTitle().contains(keyword))
                        || (place.getSnippet() != null && place.getSnippet().contains(keyword));
                if (!matches) continue;
                int distance = 0;
                if (bound != null) {
                    distance = Math.round(AMapUtils.calculateLineDistance(
                            new LatLng(bound.center.getLatitude(), bound.center.getLongitude()),
                            new LatLng(place.getLatLonPoint().getLatitude(), place.getLatLonPoint().getLongitude())));
                    if (distance > bound.radiusInMeters) continue;
                }
                found.add(new PoiItem(place.getTitle(), place.getSnippet(), place.getLatLonPoint(), distance));
            }
        }
        Collections.sort(found, Comparator.comparingInt(PoiItem::getDistance));
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return from >= to ? new ArrayList<>() : new ArrayList<>(found.subList(from, to));
    }
}
