/*
 * Integer samples plus start and step values; the list is mutable, so holders may edit it.
 */
package com.tordadex.xmy_client.entity

data class HrData(val start: Int, val step: Int, val list: MutableList<Int>)
