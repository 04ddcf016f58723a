/*
 * Stand-in for the AMap search SDK's place (com.amap.api.services.core.PoiItem), which no registry
 * serves. distance is in metres from the search bound's centre (0 without a bound).
 */
package app.poisearch;

import app.poi.LatLonPoint;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private final int distance;

    public PoiItem(String title, String snippet, LatLonPoint latLonPoint) {
        this(title, snippet, latLonPoint, 0);
    }

    public PoiItem(String title, String snippet, LatLonPoint latLonPoint, int distance) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.distance = distance;
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public int getDistance() { return distance; }
}
