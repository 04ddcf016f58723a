package mall

import kotlinx.coroutines.CoroutineScope

/**
 * The block the mall page launches to load the goods types; the types flow then selects the
 * first type, which loads its goods.
 */
class GoodsLoader(private val viewModel: ShoppingMallViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadGoodsTypes()
    }
}
