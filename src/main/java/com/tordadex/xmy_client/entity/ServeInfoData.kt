package com.tordadex.xmy_client.entity

import json.JsonField

data class ServeInfoData(
    @JsonField("id") val id: Int,
    @JsonField("orderItemName") val orderItemName: String?,
    @JsonField("typeName") val typeName: String,
    @JsonField("itemPrice") val itemPrice: Double,
    @JsonField("serverHourPrice") val serverHourPrice: Double?,
    @JsonField("serverCunt") val serverCunt: Int,
    @JsonField("attentionImg") val attentionImg: String,
    @JsonField("itemDesc") val itemDesc: String,
    @JsonField("storeId") val storeId: Int?,
    @JsonField("isNeedPhoto") val isNeedPhoto: Int,
    @JsonField("itemName") val itemName: String,
    @JsonField("itemIcon") val itemIcon: String,
    @JsonField("kind") val kind: Int?,
    @JsonField("level") val level: Int,
    @JsonField("isFinish") val isFinish: Int?,
    @JsonField("createTime") val createTime: String?,
    @JsonField("updateTime") val updateTime: String?,
    @JsonField("subitems") val subitems: Any?
)
