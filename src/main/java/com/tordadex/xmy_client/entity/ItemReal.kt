package com.tordadex.xmy_client.entity

import json.JsonName

/**
 * Each JsonName key must match the incoming field name exactly, so keep the keys as written even
 * where the spelling is unusual. Fields without ? are declared non-null. realPrice arrives as a
 * String, while itemPrice and the normal, second and third prices are Doubles.
 */
data class ItemReal(@JsonName("id") val id : Int,
                    @JsonName("orderTypeId") val orderTypeId : String?,
                    @JsonName("realPrice") val realPrice : String?,
                    @JsonName("itemImg") val itemImg : String,
                    @JsonName("attentionImg") val attentionImg : String?,
                    @JsonName("desc") val desc : String?,
                    @JsonName("ifNeedPhoto") val ifNeedPhoto : String?,
                    @JsonName("ifNeedExportPhoto") val ifNeedExportPhoto : String?,
                    @JsonName("ord") val ord : Int,
                    @JsonName("itemName") val itemName : String,
                    @JsonName("itemDesc") val itemDesc : String,
                    @JsonName("itemPrice") val itemPrice : Double,
                    @JsonName("createTime") val createTime : String?,
                    @JsonName("updateTime") val updateTime : String?,
                    @JsonName("chargeType") val chargeType : String?,
                    @JsonName("normalPrice") val normalPrice : Double,
                    @JsonName("secondPrice") val secondPrice : Double,
                    @JsonName("thirdPrice") val thirdPrice : Double,
                    @JsonName("workTime") val workTime : String?,
                    @JsonName("stroreServerCunt") val stroreServerCunt : Int,
                    @JsonName("homeServerCunt") val homeServerCunt : Int,
                    @JsonName("level") val level : Int)
