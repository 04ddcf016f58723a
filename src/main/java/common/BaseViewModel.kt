/*
 * Gives view models a shared set of LiveData channels and a coroutine launcher whose uncaught
 * failures are logged and then published through error. Each public LiveData is the same object as
 * its mutable twin, not a read-only view, so observers and writers share one instance.
 */
package common

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tordadex.xmy_client.entity.BaseResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel() {
    val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("BaseViewModel", "协程异常", throwable)
        // postValue hands the throwable to the main thread, so the handler can run on any
        // dispatcher. Several failures posted before delivery collapse to the last one.
        mutableError.postValue(throwable)
    }
    val mutableErrorCode: MutableLiveData<Int> = MutableLiveData<Int>()

    val errorCode: MutableLiveData<Int> = mutableErrorCode
    val mutableError: MutableLiveData<Throwable> = MutableLiveData<Throwable>()

    val error: MutableLiveData<Throwable> = mutableError
    val mutableResponse: MutableLiveData<BaseResponse> = MutableLiveData<BaseResponse>()

    val response: MutableLiveData<BaseResponse> = mutableResponse

    val loadingState: MutableLiveData<Any> = MutableLiveData<Any>()

    val loadingStateOuter: MutableLiveData<Any> = MutableLiveData<Any>()

    /** The context the area code launches its blocks with: failures go to exceptionHandler. */
    @JvmField
    val dispatcher: CoroutineContext = exceptionHandler

    /** Starts a coroutine in viewModelScope whose failures go to exceptionHandler. */
    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(exceptionHandler, block = block)
}
