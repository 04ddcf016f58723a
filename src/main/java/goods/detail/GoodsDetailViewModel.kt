package goods.detail

import common.BaseViewModel

/** 商品详情ViewModel. The page shows the goods passed in, so it loads nothing itself. */
class GoodsDetailViewModel : BaseViewModel()
