/*
 * A view model for the reservation confirm screen, holding the state it observes as public shared
 * flows and LiveData. queryRemainingQuantity fetches on the IO dispatcher and posts either the
 * count or the whole failed response. uploadFileArray is a suspend call that both returns the
 * joined URLs and publishes an UploadResult. The family-member, scheme, payment and coupon calls
 * each start a helper object that is handed this view model. Every holder here is mutable and
 * public, and each paired name points at the same instance.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.confirmorder.listeners.ObtainPrepayIdCoroutine
import app.confirmorder.listeners.QueryAdditionalSchemesCoroutine
import app.confirmorder.listeners.QueryFamilyMembersCoroutine
import app.confirmorder.listeners.UseCouponsGenerateOrderCoroutine
import app.network.UploadService
import app.repository.DefaultNetworkRepository
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import com.tordadex.xmy_client.entity.SchemeItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import retrofit2.HttpException
import java.io.IOException

/**
 * 预约界面ViewModel
 */
class ConfirmOrderViewModel : BaseViewModel() {
    /**
     * 剩余数量状态流
     */
    val remainingCountState = MutableSharedFlow<Any>()
    /**
     * Same object as remainingCountState, not a read-only view. A MutableSharedFlow built with no
     * arguments keeps no replay, so anything emitted while nobody collects is lost.
     */
    val remainingCountStateFlow = remainingCountState

    /**
     * 剩余数量实时数据
     */
    val remainingCountLiveData = MutableLiveData<Int>()
    /**
     * Alias of remainingCountLiveData. Writers and observers share one LiveData.
     */
    val remainingCount = remainingCountLiveData

    /**
     * 预约状态状态流
     */
    val reservationStatusState = MutableSharedFlow<List<FamilyMemberResponseData>>()
    /**
     * Alias of the same flow. Items emitted before the screen starts collecting are dropped.
     */
    val reservationStatusFlow = reservationStatusState

    /**
     * 支付状态流
     */
    val payFlowState = MutableSharedFlow<Any>()
    val payFlow = payFlowState

    /**
     * 提交中实时数据
     */
    val submittingLiveData = MutableLiveData<Boolean>()
    /**
     * Alias of submittingLiveData, the same instance.
     */
    val submitting = submittingLiveData

    /**
     * 上传URL实时数据
     */
    val uploadUrlLiveData = MutableLiveData<String>()
    /**
     * Alias of uploadUrlLiveData. errorMessageLive below is this object too, so error text and any
     * URL share one stream.
     */
    val uploadUrl = uploadUrlLiveData

    /**
     * Messages for the user; a "DIALOG:" prefix asks for a dialog. The prepay checks write them
     * under the name uploadUrlLiveData, so this is the same instance.
     */
    val errorMessageLive = uploadUrlLiveData

    /**
     * 附加服务方案
     */
    val additionalSchemesFlow = MutableSharedFlow<List<SchemeItem>>()

    /**
     * 上传结果实时数据
     */
    val uploadResultLiveData = MutableLiveData<UploadResult>()
    val uploadResult = uploadResultLiveData

    /**
     * 查询剩余数量
     */
    fun queryRemainingQuantity(id: String) {
        // The work runs on the IO dispatcher, which is why both branches use postValue. Calling
        // setValue off the main thread throws.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                DefaultNetworkRepository.api.getReservationRemainingQuantity(id).let {
                    if (it.isSucceed) {
                        remainingCountLiveData.postValue(it.counts)
                    } else {
                        // A non-success reply goes to mutableResponse as the whole response
                        // object, not only its count.
                        mutableResponse.postValue(it)
                    }
                }
            } catch (e: HttpException) {
                // Only HTTP and I/O failures are caught, and they are only logged. No LiveData
                // receives a value in that case.
                Log.e(TAG, "查询剩余数量失败(${e.code()})", e)
            } catch (e: IOException) {
                Log.e(TAG, "查询剩余数量失败: ${e.message}", e)
            }
        }
    }

    /**
     * 上传结果密封类
     */
    sealed class UploadResult {
        data class Success(val url: String) : UploadResult()
        data class Error(val message: String) : UploadResult()
    }

    /**
     * 上传服务实例，延迟初始化
     */
    private val apiProvider by lazy { UploadService.UploadServiceFactory.createService() }

    /**
     * 上传多个文件
     *
     * @param files 多个文件的Part数组
     * @param isRename 是否重命名文件
     * @param moduleName 模块名称
     * @param objectType 对象类型，默认为0
     * @param plat 平台
     * @param projectName 项目名称
     * @param storeId 门店ID
     * @param serverType 服务器类型
     * @return 上传成功后以逗号分隔的URL，失败时为null
     */
    suspend fun uploadFileArray(
        files: Array<MultipartBody.Part>,
        isRename: String,
        moduleName: String,
        objectType: Int = 0,
        plat: String,
        projectName: String,
        storeId: Int?,
        serverType: String?
    ): String? {
        Log.d(TAG, "开始上传文件数组，参数：\n文件数量: ${files.size}\nisRename: $isRename\nmoudleName: $moduleName\nobjectType: $objectType\nplat: $plat\nprojectName: $projectName\nstoreId: $storeId")

        return try {
            // An empty array returns null before any request and leaves uploadResultLiveData
            // unchanged.
            if (files.isEmpty()) {
                Log.e(TAG, "至少需要一个文件")
                return null
            }

            // 使用文件数组上传
            val response = apiProvider.upload(files, isRename, moduleName, objectType, plat, projectName, storeId, serverType)

            Log.d(TAG, "文件数组上传响应: success=${response.isSuccessful}, message=${response.msg}")
            Log.d(TAG, "响应原始字段: success=${response.success}, msg=${response.message}, errCode=${response.errCode}")
            Log.d(TAG, "响应数据检查: data=${response.data}")

            if (response.isSuccessful) {
                val data = response.data
                Log.d(TAG, "data是否为null: ${data == null}")
                if (data != null) {
                    Log.d(TAG, "data.data是否为null: ${data.data == null}")
                    Log.d(TAG, "data.data大小: ${data.data?.size ?: 0}")
                }

                // Success needs both a success flag and a non-empty list. Two items with
                // requestUrl "u1" and "u2" produce "u1,u2".
                if (data != null && !data.data.isEmpty()) {
                    // 提取所有上传成功的URL
                    val urls = data.data.joinToString(",") { it.requestUrl }
                    Log.d(TAG, "文件数组上传成功，返回URLs: $urls")
                    Log.d(TAG, "上传的文件数量: ${data.data.size}")
                    data.data.forEachIndexed { index, bean ->
                        Log.d(TAG, "文件${index + 1}: id=${bean.id}, url=${bean.requestUrl}")
                    }
                    // setValue is used here and in every branch below, so callers must run this
                    // suspend function on the main thread.
                    uploadResultLiveData.value = UploadResult.Success(urls)
                    urls
                } else {
                    val errorMsg = "上传成功但返回数据为空或无文件 - data=${data}, data.data大小=${data?.data?.size ?: 0}"
                    Log.e(TAG, errorMsg)
                    uploadResultLiveData.value = UploadResult.Error(errorMsg)
                    null
                }
            } else {
                // 服务器返回错误
                val errorMsg = response.msg ?: "上传失败，服务器未返回具体错误信息"
                Log.e(TAG, "服务器返回失败: errCode=${response.errCode}, message=$errorMsg")
                uploadResultLiveData.value = UploadResult.Error(errorMsg)
                null
            }
        } catch (e: HttpException) {
            // 处理HTTP异常
            val errorMsg = "网络请求失败(${e.code()}): ${e.response()?.errorBody()?.string() ?: e.message()}"
            Log.e(TAG, "HTTP错误: $errorMsg", e)
            uploadResultLiveData.value = UploadResult.Error(errorMsg)
            null
        } catch (e: IOException) {
            // 处理网络连接异常
            val errorMsg = "网络连接失败: ${e.message}"
            Log.e(TAG, errorMsg, e)
            uploadResultLiveData.value = UploadResult.Error(errorMsg)
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 处理其他异常
            val errorMsg = "上传失败: ${e.message}"
            Log.e(TAG, errorMsg, e)
            uploadResultLiveData.value = UploadResult.Error(errorMsg)
            null
        }
    }

    /**
     * 查询家庭成员，结果发到reservationStatusFlow
     */
    fun queryFamilyMembers(openId: String?) {
        // A null openId is passed on as an empty string.
        launch { QueryFamilyMembersCoroutine(openId ?: "", this@ConfirmOrderViewModel).execute() }
    }

    /**
     * 查询订单可选的附加服务方案，结果发到additionalSchemesFlow
     */
    fun invokeQueryAdditionalSchemes(orderNo: String) {
        launch { QueryAdditionalSchemesCoroutine(orderNo, this@ConfirmOrderViewModel).execute() }
    }

    /**
     * 获取服务订单的预支付信息，结果发到payFlow。vipPackageId is the prepay type; useCoupon asks for
     * the vital-signs check first.
     */
    fun launchPayment(
        bloodPressure: String,
        olderId: Int,
        openId: String,
        orderNo: String,
        orderTime: String,
        pulse: String,
        spo: String,
        vipPackageId: Int,
        useCoupon: Boolean,
        imageUrls: String,
        selectedSchemeIds: IntArray?
    ) {
        launch {
            // The constructor takes useCoupon first and spo before pulse, unlike this method's
            // parameter order. Keep the positions aligned when editing.
            ObtainPrepayIdCoroutine(
                useCoupon, bloodPressure, spo, pulse, this@ConfirmOrderViewModel, olderId, openId,
                orderNo, orderTime, vipPackageId, imageUrls, selectedSchemeIds
            ).execute()
        }
    }

    /**
     * 使用优惠券生成预约订单，成功时submittingLiveData为true
     */
    fun launchUseCoupons(olderId: Int, openId: String, orderTime: String, couponIds: IntArray, couponId: Int, imageUrls: String) {
        launch {
            UseCouponsGenerateOrderCoroutine(olderId, openId, orderTime, couponIds, couponId, imageUrls, this@ConfirmOrderViewModel).execute()
        }
    }

    companion object {
        private const val TAG = "ConfirmOrderViewModel"
    }
}
