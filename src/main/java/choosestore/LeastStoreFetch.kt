package choosestore

import app.repository.DefaultNetworkRepository

class LeastStoreFetch(val latitude: Double, val longitude: Double, val serviceType: Int, val viewModel: ChooseStoreViewModel) {
    suspend operator fun invoke() {
        // Successful data is pushed to the store flow; any other response goes to mutableResponse unchanged.
        DefaultNetworkRepository.api.getStores(longitude, latitude, serviceType).also { response ->
            if (response.isSucceed()) {
                viewModel.mutableStores.emit(response.data)
            } else {
                viewModel.mutableResponse.value = response
            }
        }
    }
}
