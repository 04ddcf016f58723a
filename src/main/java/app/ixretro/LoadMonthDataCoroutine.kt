package app.ixretro

import app.repository.DefaultNetworkRepository

/**
 * 加载月视图数据
 * @param date		所选日期
 * @param deviceNo	设备号
 * @param type		类型
 */
suspend fun IxreTroPageViewModel.loadMonthData(
	date: String,
	deviceNo: String,
	type: Int
) {
	// Unlike the daily and weekly loaders, exceptions here reach the caller.
	DefaultNetworkRepository.api.getIxreTroMonth(
		date = date,
		deviceNo = deviceNo,
		type = type
	).let {
		if (it.success) monthlyFlowPublic.emit(it)
		else mutableResponse.postValue(it)
	}
}
