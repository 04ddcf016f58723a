/*
 * Fills the goods detail screen from the GoodsItem passed as the "goods" intent extra: an image
 * banner that does not auto-loop, the name, price, sales count and a description image. If the
 * extra is missing, nothing is filled. GoodsPageChangeListener keeps the banner counter in step
 * with the page shown, and the buy button passes its clicks to ClickDispatcher.
 */
package com.tordadex.xmy_client.component.goods_detail

import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseToolbarActivity
import com.bumptech.glide.Glide
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityGoodsDetailBinding
import com.tordadex.xmy_client.entity.GoodsItem
import goods.detail.GoodsDetailViewModel

class GoodsDetailActivity : BaseToolbarActivity<ActivityGoodsDetailBinding>() {

    override fun initData() {
        super.initData()
        val viewModel = ViewModelProvider(this)[GoodsDetailViewModel::class.java]
        observeState(viewModel)

        val goodItemData: GoodsItem? = intent.getParcelableExtra("goods")
        goodItemData?.let {
            //展示轮播图
            val goodsImages: List<String> = listOfNotNull(it.icon, it.imgDesc).filter { it.isNotEmpty() }
            val banner = binding.ivGoodsImage
            banner.setAdapter(GoodsImageAdapter(goodsImages))
            banner.addOnPageChangeListener(GoodsPageChangeListener(goodsImages, this))
            banner.isAutoLoop(false)
            binding.tvBannerCount.text = "1/" + goodsImages.size
            //展示商品名称
            binding.tvGoodsName.text = it.commodityName
            //展示商品价格
            val displayPrice: String = if (it.realPrice.toInt().toDouble() == it.realPrice.toDouble()) {
                it.realPrice.toInt().toString()
            } else {
                it.realPrice.toString()
            }
            binding.tvPrice.text = displayPrice
            //展示已售数量
            binding.tvSales.text = "已售" + (it.sales ?: 0)
            //使用Glide加载商品图片
            Glide.with(this)
                .load(it.imgDesc)
                .into(binding.ivGoodsDesc)
        }

    }

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        val pageTitle = getString(R.string.goods_detail)
        setToolbarTitle(pageTitle)
    }

    override fun initListener() {
        super.initListener()
        binding.btnBuy.setOnClickListener(app.click.ClickDispatcher(this, 14))
    }

}
