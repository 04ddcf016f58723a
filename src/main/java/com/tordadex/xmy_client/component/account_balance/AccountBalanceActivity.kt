/*
 * Account balance screen that only styles the shared toolbar in initView, with a white background,
 * a black navigation icon and the account_balance title.
 */
package com.tordadex.xmy_client.component.account_balance

import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityAccoutBalanceBinding

class AccountBalanceActivity : BaseToolbarActivity<ActivityAccoutBalanceBinding>() {

    override fun initView() {
        super.initView()
        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.account_balance))
    }
}
