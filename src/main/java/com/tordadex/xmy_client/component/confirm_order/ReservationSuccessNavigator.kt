/*
 * Callback that opens ReservationSuccessActivity whatever Boolean result it receives.
 */
package com.tordadex.xmy_client.component.confirm_order

import com.tordadex.xmy_client.component.reservation_success.ReservationSuccessActivity

class ReservationSuccessNavigator(
    private val activity: ConfirmOrderActivity
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        activity.startActivity(ReservationSuccessActivity::class.java)
    }
}
