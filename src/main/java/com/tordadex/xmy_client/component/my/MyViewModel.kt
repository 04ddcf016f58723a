package com.tordadex.xmy_client.component.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.UserSession
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.UserData
import com.tordadex.xmy_client.entity.VipStatusResponse
import common.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The "my" tab's state: login state, user info, VIP status and coupon count. The suspend functions
 * are the blocks MyFragment launches.
 */
class MyViewModel : BaseViewModel() {
    private val mutableLoginState = MutableLiveData<Boolean>()
    val loginState: LiveData<Boolean> = mutableLoginState

    val mutableCouponCount = MutableLiveData<Int>()
    val couponCount: LiveData<Int> = mutableCouponCount

    private val mutableUserInfo = MutableSharedFlow<UserData>()
    val userInfo: Flow<UserData> = mutableUserInfo

    val mutableVipStatus = MutableStateFlow(VipStatusResponse())
    val vipStatus: Flow<VipStatusResponse> = mutableVipStatus

    /** Queries the profile of openId; on failure the whole response goes to mutableResponse. */
    suspend fun queryUserInfo(openId: String) {
        val response = DefaultNetworkRepository.getPersonalInfo(openId)
        if (response.success) {
            mutableUserInfo.emit(response.data)
        } else {
            mutableResponse.postValue(response)
        }
    }

    suspend fun queryVipStatus() {
        mutableVipStatus.value = DefaultNetworkRepository.getVipStatus()
    }

    suspend fun queryCouponCount() {
        val response = DefaultNetworkRepository.api.getCouponSumCount()
        if (response.success) {
            mutableCouponCount.postValue(response.data)
        }
    }

    /** Re-posts the login state; its observer in MyFragment then runs all the queries. */
    fun refresh() {
        mutableLoginState.postValue(UserSession.isLoggedIn())
    }
}
