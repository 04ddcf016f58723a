/*
 * Holds one store record, decoded from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel writes every constructor field in
 * declaration order, and Creator.createFromParcel reads them back in that same order to rebuild
 * the object. The write sequence, the read sequence and the constructor parameter order must stay
 * aligned; adding, removing or moving a field means editing all three together.
 */
package com.tordadex.xmy_client.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * description ： 门店数据类
 */
data class NearbyStore(
    @SerializedName("id") val id: Int,                         // 门店ID
    @SerializedName("storeName") val storeName: String,         // 门店名称
    @SerializedName("shortName") val shortName: String? = null,    // 门店简称
    @SerializedName("storeType") val storeType: String? = null,    // 门店类型
    @SerializedName("concatTel") val concatTel: String? = null,    // 联系电话
    @SerializedName("manager") val manager: String? = null,       // 负责人
    @SerializedName("address") val address: String,              // 门店地址
    @SerializedName("longitude") val longitude: Double,           // 经度
    @SerializedName("latitude") val latitude: Double,            // 纬度
    @SerializedName("distance") val distance: Double,            // 距离
    @SerializedName("distanceStr") val distanceStr: String,         // 距离字符串
    @SerializedName("licenseImgUrl") val licenseImgUrl: String? = null, // 营业执照图片URL
    @SerializedName("bankName") val bankName: String? = null,      // 银行名称
    @SerializedName("bankAccount") val bankAccount: String? = null,   // 银行账号
    @SerializedName("bankCustName") val bankCustName: String? = null,  // 银行客户姓名
    @SerializedName("state") val state: String? = null,          // 状态
    @SerializedName("storeIcon") val storeIcon: String? = null,     // 门店图标URL
    @SerializedName("businessStartTime") val businessStartTime: String? = null, // 营业开始时间
    @SerializedName("businessEndTime") val businessEndTime: String? = null,   // 营业结束时间
    @SerializedName("businessStartTimeStr") val businessStartTimeStr: String? = null,// 营业开始时间字符串
    @SerializedName("businessEndTimeStr") val businessEndTimeStr: String? = null,  // 营业结束时间字符串
    @SerializedName("workState") val workState: String? = null,      // 工作状态
    @SerializedName("reason") val reason: String? = null,         // 原因
    @SerializedName("serviceType") val serviceType: String? = null,   // 服务类型
    @SerializedName("createTime") val createTime: String? = null,     // 创建时间
    @SerializedName("updateTime") val updateTime: String? = null,     // 更新时间
    @SerializedName("bannerImgs") val bannerImgs: String? = null,     // 横幅图片
    @SerializedName("storePack") val storePack: String? = null,
    @SerializedName("packs") val packs: String? = null,
    @SerializedName("serviceItems") val serviceItems: String? = null, // 服务项目
    @SerializedName("tendTypes") val tendTypes: String? = null
) : Parcelable {
    // Returns 0 because the fields are only an Int, Doubles and Strings, with no file descriptors
    // that would need the CONTENTS_FILE_DESCRIPTOR flag.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel data carries no field names, so the reader relies purely on position. Each value is
    // written in constructor order: one Int, then six Strings (storeName through address), then
    // three Doubles, then the remaining Strings from distanceStr to tendTypes. The flags argument
    // is ignored.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(storeName)
        out.writeString(shortName)
        out.writeString(storeType)
        out.writeString(concatTel)
        out.writeString(manager)
        out.writeString(address)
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

    // Android finds this class through the CREATOR field below and uses it to rebuild instances
    // from a Parcel.
    class Creator : Parcelable.Creator<NearbyStore> {
        override fun createFromParcel(parcel: Parcel): NearbyStore {
            // Kotlin evaluates arguments left to right, so each read fills the constructor
            // parameter at the same position as the matching write. The three readString()!! calls
            // feed the non-null storeName, address and distanceStr. If the parcel holds null at
            // any of those positions, the call throws a NullPointerException.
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
         * Gives the framework an array sized for a parcelled list, with every slot set to null
         * until it is filled.
         */
        override fun newArray(size: Int): Array<NearbyStore?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a public static field on NearbyStore rather than a getter on
    // the companion object. Android's Parcelable lookup expects a field in that form.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NearbyStore> = Creator()
    }
}
