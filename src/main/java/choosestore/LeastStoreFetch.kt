package choosestore

import app.repository.DefaultNetworkRepository

class LeastStoreFetch(val latitude: Double, val longitude: Double, val radius: Int, val viewModel: ChooseStoreViewModel) {
    suspend operator fun invoke() {
        // Successful data is pushed to the store flow; any other response goes to error unchanged.
        DefaultNetworkRepository.api.getLeastStore(latitude, longitude, radius).also { response ->
            if (response.isSucceed()) {
                viewModel.mutableStores.emit(response.data)
            } else {
                viewModel.error.value = response
            }
        }
    }
}
