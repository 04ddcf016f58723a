/*
 * Debounces search-box edits into POI keyword searches started on the activity's coroutine scope,
 * with results delivered to the activity as the search listener.
 */
package app.location.ui

import android.text.Editable
import android.text.TextWatcher
import com.tordadex.xmy_client.component.location.AMapLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.poi.LatLonPoint
import app.poisearch.PoiSearch

class SearchTextWatcher(private val activity: AMapLocationActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Each edit cancels the pending job, so only text left unchanged for 300 ms reaches the
        // search.
        activity.searchJob?.cancel()
        activity.searchJob = activity.scope.launch {
            // 输入防抖
            delay(300)
            val keyword = s?.toString() ?: return@launch
            if (keyword.isNotEmpty()) {
                val query = PoiSearch.PoiSearchQuery(keyword, "", "")
                query.pageSize = 20
                query.pageNum = 1
                val search = PoiSearch(activity, query)
                // The search is bounded to a 5000 radius around the last known location only when
                // one exists; otherwise no bound is set.
                activity.lastLocation?.let { loc ->
                    search.setBound(PoiSearch.PoiSearchBound(LatLonPoint(loc.latitude, loc.longitude), 5000))
                }
                search.setOnPoiSearchListener(activity)
                search.searchAsync()
            } else {
                // Cleared text empties the list on the main thread, which resets the selection to
                // -1.
                withContext(Dispatchers.Main) {
                    activity.poiAdapter.setItems(emptyList())
                }
            }
        }
    }
}
