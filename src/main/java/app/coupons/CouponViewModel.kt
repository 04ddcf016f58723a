/*
 * Loads coupons from the network and publishes two derived lists as state flows: the coupons for
 * the selected tab, and those with status 1 and type 2. queryCoupon stores the full result in a
 * private flow, then calls filterByStatus with the current selectedTab value. A later tab change
 * reaches the filtered list only when the caller calls filterByStatus again. Unsuccessful
 * responses go to mutableResponse, and exceptions thrown in the coroutine go to exceptionHandler.
 */
package app.coupons

import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.CouponItem
import com.tordadex.xmy_client.entity.CouponResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CouponViewModel : BaseViewModel() {

    private val _allCoupons = MutableStateFlow(listOf<CouponItem>())
    private val _filteredCoupons = MutableStateFlow(listOf<CouponItem>())
    val filteredCoupons: StateFlow<List<CouponItem>> = _filteredCoupons
    private val _usableCoupons = MutableStateFlow(listOf<CouponItem>())
    val usableCoupons: StateFlow<List<CouponItem>> = _usableCoupons

    private val _selectedTab = MutableStateFlow(0)
    val selectedTab: MutableStateFlow<Int> = _selectedTab

    fun filterByStatus(tabPosition: Int) {
        // Maps the tab position to the coupon status shown on that tab
        val status = when (tabPosition) {
            // For example, filterByStatus(2) keeps only coupons with status 3. Before any
            // successful query the source list is empty, so the result is empty too.
            1 -> 2
            2 -> 3
            else -> 1
        }
        _filteredCoupons.value = _allCoupons.value.filter { it.status == status }
    }

    fun queryCoupon() {
        viewModelScope.launch(exceptionHandler) {
            val response: CouponResponse =
                DefaultNetworkRepository.api.getCoupons(couponType = null, status = null)

            if (response.success) {
                // When success is true but data is null, nothing is updated and the earlier lists
                // stay as they were.
                response.data?.let { result: List<CouponItem> ->
                    _allCoupons.value = result
                    filterByStatus(selectedTab.value)
                    val notUsedCoupons: List<CouponItem> = result.filter {
                        it.status == 1 && it.couponType == 2
                    }
                    _usableCoupons.value = notUsedCoupons
                }
            } else {
                mutableResponse.value = response
            }
        }
    }
}
