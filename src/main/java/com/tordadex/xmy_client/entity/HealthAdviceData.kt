/*
 * Holds six guidance texts on nutrition, blood pressure, energy metabolism, protein intake, pulse
 * rate and the main illness.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

/**
 * The field target puts each JSON name on the backing field that Gson fills by reflection; every
 * name equals its property name.
 */
data class HealthAdviceData(
    /** 营养摄入状况指导 */
    @field:SerializedName("nutritionSuggest")
    val nutritionSuggest: String,
    /** 血压情况指导 */
    @field:SerializedName("bpSuggest")
    val bpSuggest: String,
    /** 能量代谢情况指导 */
    @field:SerializedName("energySuggest")
    val energySuggest: String,
    /** 蛋白质摄入情况指导 */
    @field:SerializedName("proteinSuggest")
    val proteinSuggest: String,
    /** 脉率情况指导 */
    @field:SerializedName("pulseSuggest")
    val pulseSuggest: String,
    /** 本病情况指导 */
    @field:SerializedName("illSuggest")
    val illSuggest: String,
)
