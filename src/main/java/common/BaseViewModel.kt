package common

import android.util.Log

import androidx.lifecycle.f0_2
import androidx.lifecycle.t_2

import com.tordadex.xmy_client.entity.BaseResponse

import kotlinx.coroutines.CoroutineExceptionHandler

open class BaseViewModel : f0_2() {
    /**
     * The lambda reads mutableError only when a coroutine fails, which happens after construction,
     * so declaring it further down works. Each failure is logged, then posted to error observers.
     */
    val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("BaseViewModel", "协程异常", throwable)
        mutableError.j(throwable)
    }
    val mutableErrorCode: t_2<Int> = t_2<Int>()

    /**
     * Same instance as mutableErrorCode; a value set through either name is seen through both.
     */
    val errorCode: t_2<Int> = mutableErrorCode
    val mutableError: t_2<Throwable> = t_2<Throwable>()

    val error: t_2<Throwable> = mutableError
    val mutableResponse: t_2<BaseResponse> = t_2<BaseResponse>()

    val response: t_2<BaseResponse> = mutableResponse

    val loadingState: t_2<Any> = t_2<Any>()

    val loadingStateOuter: t_2<Any> = t_2<Any>()
}
