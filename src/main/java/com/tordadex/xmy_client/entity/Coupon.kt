/*
 * Describes one coupon: a Double amount, useCondition and validityPeriod as text, and status and
 * couponType as integers.
 */
package com.tordadex.xmy_client.entity

data class Coupon(
    val id: Int,
    val name: String,
    val amount: Double,
    val useCondition: String,
    val validityPeriod: String,
    val status: Int,
    val couponType: Int
)
