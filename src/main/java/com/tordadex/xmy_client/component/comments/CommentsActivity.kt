/*
 * Toolbar screen for comments: after the base setup it whitens the toolbar, tints the navigation
 * icon black and sets the comments title.
 */
package com.tordadex.xmy_client.component.comments

import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityCommentsBinding

class CommentsActivity: BaseToolbarActivity<ActivityCommentsBinding>() {
    override fun initView() {
        super.initView()

        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.comments))
    }
}
