package app.location.core

/**
 * 定位结果数据类
 */
data class LocationCoordinate(val latitude: Double, val longitude: Double)
