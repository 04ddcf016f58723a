/*
 * Goods type record tied to a store and operator, with timestamps.
 */
package com.tordadex.xmy_client.entity

data class GoodsType(
    val id: Int,
    val typeName: String,
    val belangType: Int,
    val storeId: Int,
    val operaterId: Int,
    val createTime: String,
    val udpateTime: String
)
