package com.tordadex.xmy_client.entity

import android.os.Parcel
import android.os.Parcelable
import f5.b_2

/**
 * description ： 门店数据类
 */
data class NearbyStore(
    @b_2("id") val id: Int,                         // 门店ID
    @b_2("storeName") val storeName: String,         // 门店名称
    @b_2("shortName") val shortName: String? = null,    // 门店简称
    @b_2("storeType") val storeType: String? = null,    // 门店类型
    @b_2("concatTel") val concatTel: String? = null,    // 联系电话
    @b_2("manager") val manager: String? = null,       // 负责人
    @b_2("address") val address: String,              // 门店地址
    @b_2("longitude") val longitude: Double,           // 经度
    @b_2("latitude") val latitude: Double,            // 纬度
    @b_2("distance") val distance: Double,            // 距离
    @b_2("distanceStr") val distanceStr: String,         // 距离字符串
    @b_2("licenseImgUrl") val licenseImgUrl: String? = null, // 营业执照图片URL
    @b_2("bankName") val bankName: String? = null,      // 银行名称
    @b_2("bankAccount") val bankAccount: String? = null,   // 银行账号
    @b_2("bankCustName") val bankCustName: String? = null,  // 银行客户姓名
    @b_2("state") val state: String? = null,          // 状态
    @b_2("storeIcon") val storeIcon: String? = null,     // 门店图标URL
    @b_2("businessStartTime") val businessStartTime: String? = null, // 营业开始时间
    @b_2("businessEndTime") val businessEndTime: String? = null,   // 营业结束时间
    @b_2("businessStartTimeStr") val businessStartTimeStr: String? = null,// 营业开始时间字符串
    @b_2("businessEndTimeStr") val businessEndTimeStr: String? = null,  // 营业结束时间字符串
    @b_2("workState") val workState: String? = null,      // 工作状态
    @b_2("reason") val reason: String? = null,         // 原因
    @b_2("serviceType") val serviceType: String? = null,   // 服务类型
    @b_2("createTime") val createTime: String? = null,     // 创建时间
    @b_2("updateTime") val updateTime: String? = null,     // 更新时间
    @b_2("bannerImgs") val bannerImgs: String? = null,     // 横幅图片
    @b_2("storePack") val storePack: String? = null,
    @b_2("packs") val packs: String? = null,
    @b_2("serviceItems") val serviceItems: String? = null, // 服务项目
    @b_2("tendTypes") val tendTypes: String? = null
) : Parcelable {
    // No field holds a file descriptor, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Fields are written in primary-constructor order because the Creator reads them back
    // positionally; adding, removing or reordering a field here without the same change in the
    // Creator shifts every later value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(storeName)
        out.writeString(shortName)
        out.writeString(storeType)
        out.writeString(concatTel)
        out.writeString(manager)
        out.writeString(address)
        // Longitude, latitude and distance are written as doubles and must be read back with
        // readDouble at the same positions.
        out.writeDouble(longitude)
        out.writeDouble(latitude)
        out.writeDouble(distance)
        out.writeString(distanceStr)
        out.writeString(licenseImgUrl)
        out.writeString(bankName)
        out.writeString(bankAccount)
        out.writeString(bankCustName)
        out.writeString(state)
        out.writeString(storeIcon)
        out.writeString(businessStartTime)
        out.writeString(businessEndTime)
        out.writeString(businessStartTimeStr)
        out.writeString(businessEndTimeStr)
        out.writeString(workState)
        out.writeString(reason)
        out.writeString(serviceType)
        out.writeString(createTime)
        out.writeString(updateTime)
        out.writeString(bannerImgs)
        out.writeString(storePack)
        out.writeString(packs)
        out.writeString(serviceItems)
        out.writeString(tendTypes)
    }

    class Creator : Parcelable.Creator<NearbyStore> {
        override fun createFromParcel(parcel: Parcel): NearbyStore {
            // The arguments follow the constructor order, which matches the write order, 31 values
            // in all. The !! on storeName, address and distanceStr holds only while the write
            // order matches, since these properties are non-null when written; any drift in order
            // can give wrong values or a NullPointerException.
            return NearbyStore(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<NearbyStore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NearbyStore> = Creator()
    }
}
