package choosestore

import common.BaseViewModel
import com.tordadex.xmy_client.entity.StoreInfo
import kotlinx.coroutines.flow.MutableSharedFlow

class ChooseStoreViewModel : BaseViewModel() {
    /**
     * There is no replay, so a list emitted before anyone collects is dropped.
     */
    val mutableStores = MutableSharedFlow<List<StoreInfo>>()
    val stores = mutableStores

    /** Loads the stores near this point that offer the service type into [stores]. */
    fun getNearbyStores(longitude: Double, latitude: Double, serviceType: Int) {
        launch { LeastStoreFetch(latitude, longitude, serviceType, this@ChooseStoreViewModel)() }
    }
}
