package com.tordadex.xmy_client.entity

import json.JsonField

data class HealthAdviceData(
    /** 营养摄入状况指导 */
    @field:JsonField("nutritionSuggest")
    val nutritionSuggest: String,
    /** 血压情况指导 */
    @field:JsonField("bpSuggest")
    val bpSuggest: String,
    /** 能量代谢情况指导 */
    @field:JsonField("energySuggest")
    val energySuggest: String,
    /** 蛋白质摄入情况指导 */
    @field:JsonField("proteinSuggest")
    val proteinSuggest: String,
    /** 脉率情况指导 */
    @field:JsonField("pulseSuggest")
    val pulseSuggest: String,
    /** 本病情况指导 */
    @field:JsonField("illSuggest")
    val illSuggest: String,
)
