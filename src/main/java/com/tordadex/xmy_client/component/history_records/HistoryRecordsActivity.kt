/*
 * Shows the history records screen by setting the inherited toolbar to a white background, a black
 * navigation icon and the history records title.
 */
package com.tordadex.xmy_client.component.history_records

import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityHistoryRecordsBinding
import app.ui2.BaseToolbarActivity

class HistoryRecordsActivity : BaseToolbarActivity<ActivityHistoryRecordsBinding>() {

    override fun initView() {
        super.initView()

        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.history_records))

    }

}
