/*
 * Full-screen image pager: it reads the URL list and start index from the launching intent, shows
 * them in a ViewPager2 and keeps a one-based "n/total" indicator in step with the selected page.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.confirmorder.listeners.PreviewImageAdapter
import com.tordadex.xmy_client.R

/**
 * 图片预览Activity
 */
class ImagePreviewActivity : AppCompatActivity() {
    private lateinit var viewPager: ViewPager2
    private lateinit var tvIndicator: TextView
    private var imageUrls = arrayListOf<String>()
    private var currentPosition = ImagePreviewActivity.DEFAULT_POSITION

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        setContentView(R.layout.activity_image_preview)

        // A missing extra yields an empty list instead of null.
        imageUrls = intent.getStringArrayListExtra("extra_images") ?: arrayListOf()
        currentPosition = intent.getIntExtra("extra_current_position", DEFAULT_POSITION)

        viewPager = findViewById(R.id.viewPager)
        tvIndicator = findViewById(R.id.tvIndicator)

        // The adapter gets a callback that closes this screen.
        val adapter = PreviewImageAdapter(imageUrls, { finish() })
        viewPager.adapter = adapter

        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false)
        // Set by hand, since the page callback is registered only afterwards.
        updateIndicator(currentPosition)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
    }

    private fun updateIndicator(position: Int) {
        // Position 2 of 5 images shows 3/5.
        tvIndicator.text = "${position + 1}/${imageUrls.size}"
    }
}
