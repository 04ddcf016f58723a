/*
 * Holds one store record as read from JSON by Gson and lets it travel between Android components
 * as a Parcelable. Gson fills the two Raw time fields from the JSON keys businessStartTime and
 * businessEndTime. writeToParcel writes every property in declaration order, and
 * Creator.createFromParcel reads them back in that same order to rebuild the object. CREATOR
 * exposes that Creator under the name the Parcelable mechanism expects.
 */
package com.tordadex.xmy_client.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 门店信息模型
 */
data class StoreInfo(
    val id: Int,
    val storeName: String,
    val shortName: String,
    val storeType: Int,
    val concatTel: String?,
    val manager: String?,
    val address: String,
    val longitude: Double,
    val latitude: Double,
    val distance: Double,
    val distanceStr: String,
    val licenseImgUrl: String?,
    val bankName: String?,
    val bankAccount: String?,
    val bankCustName: String?,
    val state: Int,
    val storeIcon: String?,
    @field:SerializedName("businessStartTime")
    val businessStartTimeRaw: String?,
    @field:SerializedName("businessEndTime")
    val businessEndTimeRaw: String?,
    val businessStartTimeStr: String?,
    val businessEndTimeStr: String?,
    val workState: String?,
    val reason: String?,
    val serviceType: Int,
    val createTime: String?,
    val updateTime: String?,
    val bannerImgs: String?,
    val storePack: String?,
    val packs: String?,
    val serviceItems: String?,
    val tendTypes: List<String> = emptyList()
) : Parcelable {
    /**
     * A Parcel stores values by position, not by name, so the order and write type of each call
     * here must match the reads in createFromParcel exactly. Adding or moving a property means
     * changing both methods at the same position. writeString also accepts null, which the
     * nullable properties rely on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(storeName)
        parcel.writeString(shortName)
        parcel.writeInt(storeType)
        parcel.writeString(concatTel)
        parcel.writeString(manager)
        parcel.writeString(address)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeDouble(distance)
        parcel.writeString(distanceStr)
        parcel.writeString(licenseImgUrl)
        parcel.writeString(bankName)
        parcel.writeString(bankAccount)
        parcel.writeString(bankCustName)
        parcel.writeInt(state)
        parcel.writeString(storeIcon)
        parcel.writeString(businessStartTimeRaw)
        parcel.writeString(businessEndTimeRaw)
        parcel.writeString(businessStartTimeStr)
        parcel.writeString(businessEndTimeStr)
        parcel.writeString(workState)
        parcel.writeString(reason)
        parcel.writeInt(serviceType)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(bannerImgs)
        parcel.writeString(storePack)
        parcel.writeString(packs)
        parcel.writeString(serviceItems)
        parcel.writeStringList(tendTypes)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StoreInfo> {
        /**
         * Reads back in the same order as writeToParcel. The !! on storeName, shortName, address,
         * distanceStr and tendTypes holds only for parcels written by writeToParcel, which wrote
         * them from non-null properties. An empty tendTypes list is written with length 0 and
         * comes back as an empty list, not null.
         */
        override fun createFromParcel(parcel: Parcel): StoreInfo {
            return StoreInfo(
                id = parcel.readInt(),
                storeName = parcel.readString()!!,
                shortName = parcel.readString()!!,
                storeType = parcel.readInt(),
                concatTel = parcel.readString(),
                manager = parcel.readString(),
                address = parcel.readString()!!,
                longitude = parcel.readDouble(),
                latitude = parcel.readDouble(),
                distance = parcel.readDouble(),
                distanceStr = parcel.readString()!!,
                licenseImgUrl = parcel.readString(),
                bankName = parcel.readString(),
                bankAccount = parcel.readString(),
                bankCustName = parcel.readString(),
                state = parcel.readInt(),
                storeIcon = parcel.readString(),
                businessStartTimeRaw = parcel.readString(),
                businessEndTimeRaw = parcel.readString(),
                businessStartTimeStr = parcel.readString(),
                businessEndTimeStr = parcel.readString(),
                workState = parcel.readString(),
                reason = parcel.readString(),
                serviceType = parcel.readInt(),
                createTime = parcel.readString(),
                updateTime = parcel.readString(),
                bannerImgs = parcel.readString(),
                storePack = parcel.readString(),
                packs = parcel.readString(),
                serviceItems = parcel.readString(),
                tendTypes = parcel.createStringArrayList()!!
            )
        }

        /**
         * Returns an array of size nulls that the framework fills in when it unparcels a StoreInfo
         * array.
         */
        override fun newArray(size: Int): Array<StoreInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreInfo> = Creator()
    }
}
