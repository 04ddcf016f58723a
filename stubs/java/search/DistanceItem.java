/*
 * Stand-in for the AMap search SDK's distance item (com.amap.api.services.route.DistanceItem), which
 * no registry serves. distance is in metres.
 */
package search;

public class DistanceItem {
    private final float distance;

    public DistanceItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() { return distance; }
}
