/*
 * Serves one-shot location requests through a single process-wide instance and returns either
 * coordinates or an address string. Each public suspend call takes the mutex and rebuilds the
 * client through initLocationClient. It then attaches a one-time listener that holds the
 * coroutine's continuation and starts locating; the listener resumes the caller and stops the
 * client. The lock is held while the call is suspended, so a second request waits until the first
 * listener has resumed. A setup failure, a null result or a nonzero error code ends the call with
 * null for coordinates or an empty string for the address.
 */
package app.location.core

import android.content.Context
import android.util.Log
import app.locating.LocationClient
import app.locating.LocationClientOption
import app.locating.LocationListener
import app.locating.LocationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 定位管理器
 */
class LocationManager(private val appContext: Context) {
    
    private var client: LocationClient? = null
    /**
     * Exposes the same backing field that initLocationClient replaces on every request, so a
     * client set from outside is destroyed at the start of the next request.
     */
    var locationClient: LocationClient?
        get() = client
        set(value) { client = value }
    /**
     * One options object is shared by all requests and is set to the same values each time before
     * it is handed to the new client.
     */
    private val clientOption: LocationClientOption = LocationClientOption()
    /**
     * Lets only one of the two request methods run at a time; the lock stays held across
     * suspension until the listener resumes the continuation.
     */
    private val mutex = Mutex()

    companion object {
        @Volatile
        private var instance: LocationManager? = null

        fun getInstance(context: Context): LocationManager {
            // Double-checked creation: the volatile read skips locking once an instance exists,
            // and the second check inside synchronized stops two threads from each building one.
            // Only the application context is kept, and later calls with other contexts return the
            // first instance unchanged.
            return instance ?: synchronized(this) {
                instance ?: LocationManager(context.applicationContext).also { instance = it }
            }
        }

        private fun initLocationClient(manager: LocationManager) {
            try {
                Log.d("LocationManager", "开始初始化定位")

                // 清空已有的 client，重新创建
                if (manager.client != null) {
                    Log.d("LocationManager", "销毁已存在的locationClient")
                    manager.client?.destroy()
                    manager.client = null
                }

                // Both privacy calls run on every initialization, before the client is
                // constructed.
                Log.d("LocationManager", "设置隐私政策")
                LocationClient.updatePrivacyShow(manager.appContext)
                LocationClient.updatePrivacyAgree(manager.appContext)

                Log.d("LocationManager", "创建新的locationClient")
                manager.client = LocationClient(manager.appContext.applicationContext)

                manager.clientOption.apply {
                    Log.d("LocationManager", "配置定位参数")
                    // isOnceLocation asks for a single fix per startLocation call, which matches
                    // the one-listener-per-request flow.
                    locationMode = 3
                    isOnceLocation = true
                    isNeedAddress = true
                    isMockEnable = false
                    httpTimeOut = 20000L
                }

                manager.client?.setLocationOption(manager.clientOption)
                Log.d("LocationManager", "定位初始化完成")
            } catch (e: Exception) {
                Log.e("LocationManager", "初始化定位失败", e)
                e.printStackTrace()
                // Rethrown so that the catch in the calling request method resumes its
                // continuation with the fallback value.
                throw e
            }
        }
    }

    /**
     * 获取经纬度坐标（使用Mutex确保同一时间只有一个定位请求）
     */
    suspend fun getCurrentCoordinate(): LocationCoordinate? = mutex.withLock {
        Log.d("LocationManager", "🔒 获取定位锁成功，开始定位...")

        // The continuation is resumed either here on a setup failure or later by the listener when
        // the location arrives.
        suspendCancellableCoroutine { continuation ->
            try {
                Log.d("LocationManager", "===== 开始获取经纬度 =====")
                Log.d("LocationManager", "当前线程: ${Thread.currentThread().name}")

                Log.d("LocationManager", "开始初始化LocationClient...")
                initLocationClient(this)
                Log.d("LocationManager", "LocationClient初始化完成")

                client?.apply {
                    Log.d("LocationManager", "设置定位监听器...")

                    // The listener receives the client so it can stop locating after resuming.
                    val locationListener = CoordinateCallback(continuation, this)

                    setLocationListener(locationListener)
                    Log.d("LocationManager", "🚀 启动定位...")
                    startLocation()
                    Log.d("LocationManager", "startLocation()调用完成，等待回调...")

                } ?: run {
                    Log.e("LocationManager", "❌ locationClient为null，初始化失败")
                    // Resuming with null here releases the suspended caller and, with it, the
                    // mutex.
                    continuation.resume(null)
                }

            } catch (e: Exception) {
                Log.e("LocationManager", "❌ 获取经纬度异常", e)
                e.printStackTrace()
                continuation.resume(null)
            }
        }

    }

    /**
     * 获取详细地址
     */
    suspend fun getCurrentAddress(): String = mutex.withLock {
        suspendCancellableCoroutine { continuation ->
            try {
                Log.d("LocationManager", "开始获取详细地址")
                // Same flow as getCurrentCoordinate, but the listener yields the address text and
                // every failure path resumes with an empty string.
                initLocationClient(this)

                client?.apply {
                    val locationListener = AddressCallback(continuation, this)
                    setLocationListener(locationListener)
                    Log.d("LocationManager", "启动定位")
                    startLocation()
                } ?: run {
                    Log.e("LocationManager", "locationClient为null")
                    continuation.resume("")
                }

            } catch (e: Exception) {
                Log.e("LocationManager", "获取定位异常", e)
                e.printStackTrace()
                continuation.resume("")
            }
        }
    }

    /**
     * 定位坐标回调
     */
    private class CoordinateCallback(
        private val continuation: CancellableContinuation<LocationCoordinate?>,
        private val client: LocationClient
    ) : LocationListener {
        override fun onLocationChanged(result: LocationResult?) {
            Log.d("LocationManager", "===== 收到定位回调 =====")
            Log.d("LocationManager", "回调线程: ${Thread.currentThread().name}")
            
            result?.let {
                Log.d("LocationManager", "定位结果详情: errorCode=${it.errorCode}, errorInfo=${it.getErrorInfo()}")
                Log.d("LocationManager", "坐标信息: latitude=${it.latitude}, longitude=${it.longitude}")
                Log.d("LocationManager", "其他信息: accuracy=${it.getAccuracy()}, provider=${it.provider}")

                // Only error code 0 counts as success; any other code, like a null result,
                // produces null.
                if (it.errorCode == 0) {
                    Log.d("LocationManager", "✅ 定位成功！创建坐标对象...")
                    val coordinate = LocationCoordinate(it.latitude, it.longitude)

                    Log.d("LocationManager", "调用continuation.resume(coordinate)")
                    continuation.resume(coordinate)
                } else {
                    Log.e("LocationManager", "❌ 定位失败: errorCode=${it.errorCode}, errorInfo=${it.getErrorInfo()}")
                    Log.d("LocationManager", "调用continuation.resume(null)")
                    continuation.resume(null)
                }
            } ?: run {
                Log.e("LocationManager", "❌ 定位结果为null")
                Log.d("LocationManager", "调用continuation.resume(null)")
                continuation.resume(null)
            }

            Log.d("LocationManager", "停止定位...")
            // Stopping happens after resuming on every branch, so the single-fix client is halted
            // whether or not a coordinate was produced.
            client.stopLocation()
            Log.d("LocationManager", "定位已停止")
        }
    }

    /**
     * 定位地址回调
     */
    private class AddressCallback(
        private val continuation: CancellableContinuation<String>,
        private val client: LocationClient
    ) : LocationListener {
        override fun onLocationChanged(result: LocationResult?) {
            Log.d("LocationManager", "收到定位回调")

            result?.let {
                Log.d("LocationManager", "定位结果: errorCode=${it.errorCode}, errorInfo=${it.getErrorInfo()}")

                if (it.errorCode == 0) {
                    // A successful fix without an address still resumes with an empty string, so
                    // callers cannot tell it apart from a failure by the value alone.
                    val address = it.address ?: ""
                    Log.d("LocationManager", "原始地址: $address")
                    continuation.resume(address)
                } else {
                    Log.e("LocationManager", "定位失败: ${it.getErrorInfo()}")
                    continuation.resume("")
                }
            } ?: run {
                Log.e("LocationManager", "定位结果为null")
                continuation.resume("")
            }

            client.stopLocation()
        }
    }
}
