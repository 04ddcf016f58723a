package com.tordadex.xmy_client.component.shopping_confirm_order

import com.tordadex.xmy_client.entity.FamilyMemberResponseData

/**
 * Hands the picker's result back to the confirm-order page: the page sets the listener before it
 * opens ShoppingChoosePickerActivity, and the picker calls it with the chosen members.
 */
object ExpressCallbackHolder {
    var memberSelectListener: ((List<FamilyMemberResponseData>) -> Unit)? = null
}
