/*
 * Plain holder of a start value, a step and an integer list.
 */
package com.tordadex.xmy_client.entity

data class RrData(
    val start: Int,
    val step: Int,
    val list: List<Int>
)
