/*
 * Stand-in for the AMap search SDK's distance result (com.amap.api.services.route.DistanceResult),
 * which no registry serves: one item per origin.
 */
package search;

import java.util.List;

public class DistanceResult {
    private final List<DistanceItem> results;

    public DistanceResult(List<DistanceItem> results) {
        this.results = results;
    }

    public List<DistanceItem> getResults() { return results; }
}
