package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key must match the incoming field name exactly, so keep the keys as written even
 * where the spelling is unusual. Fields without ? are declared non-null. realPrice arrives as a
 * String, while itemPrice and the normal, second and third prices are Doubles.
 */
data class ItemReal(@SerializedName("id") val id : Int,
                    @SerializedName("orderTypeId") val orderTypeId : String?,
                    @SerializedName("realPrice") val realPrice : String?,
                    @SerializedName("itemImg") val itemImg : String,
                    @SerializedName("attentionImg") val attentionImg : String?,
                    @SerializedName("desc") val desc : String?,
                    @SerializedName("ifNeedPhoto") val ifNeedPhoto : String?,
                    @SerializedName("ifNeedExportPhoto") val ifNeedExportPhoto : String?,
                    @SerializedName("ord") val ord : Int,
                    @SerializedName("itemName") val itemName : String,
                    @SerializedName("itemDesc") val itemDesc : String,
                    @SerializedName("itemPrice") val itemPrice : Double,
                    @SerializedName("createTime") val createTime : String?,
                    @SerializedName("updateTime") val updateTime : String?,
                    @SerializedName("chargeType") val chargeType : String?,
                    @SerializedName("normalPrice") val normalPrice : Double,
                    @SerializedName("secondPrice") val secondPrice : Double,
                    @SerializedName("thirdPrice") val thirdPrice : Double,
                    @SerializedName("workTime") val workTime : String?,
                    @SerializedName("stroreServerCunt") val stroreServerCunt : Int,
                    @SerializedName("homeServerCunt") val homeServerCunt : Int,
                    @SerializedName("level") val level : Int)
