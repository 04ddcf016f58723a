package com.tordadex.xmy_client.entity

/**
 * Nullable fields may be absent. id, olderId, userName, deviceNo, storeId, type, createTime and
 * updateTime are required, and both times stay unparsed strings.
 */
data class DeviceNoData (
    /** 流水号id */
    val id:Int,
    /** 前置注册ID */
    val olderId:Int,
    /** 活体端-老人姓名 */
    val userName:String,
    /** 活体端-老人手机号码 */
    val userTel:String?,
    /** 设备号 */
    val deviceNo:String,
    /** 门店id */
    val storeId:Int,
    /** 设备类型 */
    val type:Int,
    /** 联系人1-微信名 */
    val wx_concat1:String?,
    /** 联系人1-联系电话 */
    val concatTel1:String?,
    /** 联系人2-微信名 */
    val wx_concat2:String?,
    /** 联系人2-联系电话 */
    val concatTel2:String?,
    /** 联系人3-微信名 */
    val wx_concat3:String?,
    /** 联系人3-联系电话 */
    val concatTel3:String?,
    /** 登录联系人手机号码 */
    val concatMobile:String?,
    /** 联系人姓名 */
    val concatName:String?,
    /** 设备绑定协议 */
    val agreementFile:String?,
    /** 维护人员id */
    val operaterId:Int?,
    /** 当前状态 */
    val status:Int?,
    /** 创建时间 */
    val createTime:String,
    /** 更新时间 */
    val updateTime:String
)
