/*
 * Holds the shared flows that the day, week and month loader functions emit successful results
 * into, while failures go to the inherited mutableResponse.
 */
package app.ixretro

import common.BaseViewModel
import com.tordadex.xmy_client.entity.IxreTroData
import com.tordadex.xmy_client.entity.IxreTroMonthResponse
import com.tordadex.xmy_client.entity.IxreTroWeekResponse
import kotlinx.coroutines.flow.MutableSharedFlow

class IxreTroPageViewModel : BaseViewModel() {

	/**
	 * With no replay or buffer, a value emitted while nobody collects is lost.
	 */
	private val _dailyFlow = MutableSharedFlow<IxreTroData?>()
	val dailyFlowPublic: MutableSharedFlow<IxreTroData?>
		get() = _dailyFlow

	private val _weeklyFlow = MutableSharedFlow<IxreTroWeekResponse>()
	val weeklyFlowPublic: MutableSharedFlow<IxreTroWeekResponse>
		get() = _weeklyFlow

	private val _monthlyFlow = MutableSharedFlow<IxreTroMonthResponse>()
	val monthlyFlowPublic: MutableSharedFlow<IxreTroMonthResponse>
		get() = _monthlyFlow

}
