/*
 * Stand-in for the AMap search SDK's result page (com.amap.api.services.poisearch.PoiResult), which
 * no registry serves.
 */
package app.poisearch;

import java.util.List;

public class PoiSearchResult {
    private final List<PoiItem> pois;

    public PoiSearchResult(List<PoiItem> pois) {
        this.pois = pois;
    }

    public List<PoiItem> getPois() { return pois; }
}
