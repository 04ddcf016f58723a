package mall

import androidx.lifecycle.viewModelScope
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.GoodsItem
import com.tordadex.xmy_client.entity.GoodsType
import com.tordadex.xmy_client.entity.NearbyStore
import common.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 商城页ViewModel: goods types, the goods of the selected type and the nearby stores. The flows
 * are StateFlows, so a collector started later still gets the last list. Failed responses go to
 * mutableResponse.
 */
class ShoppingMallViewModel : BaseViewModel() {

    private val _mallTypes = MutableStateFlow<List<GoodsType>>(emptyList())
    val mallTypes: StateFlow<List<GoodsType>> = _mallTypes

    private val _goods = MutableStateFlow<List<GoodsItem>>(emptyList())
    val goodsFlow: StateFlow<List<GoodsItem>> = _goods

    private val _nearbyStores = MutableStateFlow<List<NearbyStore>>(emptyList())
    val nearbyStores: StateFlow<List<NearbyStore>> = _nearbyStores

    /** The pickup point the user shops at; null until a store list arrives or one is chosen. */
    var selectedStore: NearbyStore? = null

    /** The last store list fetched. */
    var stores: List<NearbyStore> = emptyList()
        private set

    fun selectStore(store: NearbyStore) {
        selectedStore = store
    }

    /** 获取商品类别 */
    suspend fun loadGoodsTypes() {
        val response = DefaultNetworkRepository.api.getGoodsTypes()
        if (response.isSucceed) {
            _mallTypes.value = response.data ?: emptyList()
        } else {
            mutableResponse.postValue(response)
        }
    }

    /** 获取某类别的商品 */
    fun selectGoodsType(typeId: Int) {
        viewModelScope.launch(exceptionHandler) {
            val response = DefaultNetworkRepository.api.getGoods(typeId, null)
            if (response.isSucceed) {
                _goods.value = response.data ?: emptyList()
            } else {
                mutableResponse.postValue(response)
            }
        }
    }

    /** 获取附近商城. Exceptions reach the caller. */
    suspend fun fetchNearbyStores(lat: Double, lng: Double) {
        val response = DefaultNetworkRepository.api.getNearbyShoppingMalls(lat, lng)
        if (response.isSucceed) {
            stores = response.data ?: emptyList()
            _nearbyStores.value = stores
        } else {
            mutableResponse.postValue(response)
        }
    }
}
