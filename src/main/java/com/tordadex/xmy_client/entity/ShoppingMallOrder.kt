/*
 * Holds one mall order and implements Parcelable by hand. writeToParcel writes the properties in
 * declaration order, and the secondary constructor reads them back in exactly that order; CREATOR
 * calls that constructor. A Parcel carries no field names, so adding, removing or reordering a
 * property needs matching edits to the primary constructor, the Parcel constructor and
 * writeToParcel. Non-null Ints and Doubles use fixed-width writes, and strings go through
 * writeString and readString, which carry null.
 */
package com.tordadex.xmy_client.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One mall order as mallOrder/gol returns it and as the order screens pass it on. Property names
 * are the JSON keys ("cunt", "pickUpLatitute", ...). Nullable numbers are written with
 * writeValue, so the Parcel constructor must read them back with readValue in the same order.
 */
data class ShoppingMallOrder(
    val id: Int,
    val mallId: Int,
    val mallName: String?,
    val typeName: String?,
    val olderId: Int,
    val olderName: String,
    val userId: Int,
    val userName: String?,
    val cunt: Int,
    val totalFare: Double,
    val actualFare: Double,
    val costBeans: Int,
    val deductionFare: Double,
    val mallIcon: String?,
    val storeId: Int,
    val storeName: String?,
    val storeMobile: String?,
    val storeIcon: String?,
    val orderNo: String,
    val writeOffCode: String?,
    val belongType: Int,
    val createTime: String?,
    val createTimeStr: String?,
    val payTime: String?,
    val payTimeStr: String?,
    val orderState: Int,
    val orderInfo: Int,
    val pickUpAddress: String?,
    val pickUpLatitute: Double?,
    val pickUpLongitute: Double?,
    val olderAddress: String?,
    val olderMobile: String?,
    val olderLatitute: Double?,
    val olderLongitute: Double?,
    val updateTime: String?
) : Parcelable {
    /**
     * readString returns String?, so the two non-null properties olderName and orderNo fall back
     * to "" when it yields null; the other strings keep null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readString()
    )

    /**
     * Returns 0 because the order holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Every write here must sit at the same position as its read in the Parcel constructor; a
     * single swap shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(mallId)
        parcel.writeString(mallName)
        parcel.writeString(typeName)
        parcel.writeInt(olderId)
        parcel.writeString(olderName)
        parcel.writeInt(userId)
        parcel.writeString(userName)
        parcel.writeInt(cunt)
        parcel.writeDouble(totalFare)
        parcel.writeDouble(actualFare)
        // costBeans is an Int in this class, so it is written with writeInt and read with readInt
        // at the same slot.
        parcel.writeInt(costBeans)
        parcel.writeDouble(deductionFare)
        parcel.writeString(mallIcon)
        parcel.writeInt(storeId)
        parcel.writeString(storeName)
        parcel.writeString(storeMobile)
        parcel.writeString(storeIcon)
        parcel.writeString(orderNo)
        parcel.writeString(writeOffCode)
        // belongType and orderInfo are Ints here and go through writeInt and readInt; a text value
        // cannot be stored in them.
        parcel.writeInt(belongType)
        parcel.writeString(createTime)
        parcel.writeString(createTimeStr)
        parcel.writeString(payTime)
        parcel.writeString(payTimeStr)
        parcel.writeInt(orderState)
        parcel.writeInt(orderInfo)
        parcel.writeString(pickUpAddress)
        // writeValue writes a type tag first, so null survives the round trip: a null
        // pickUpLatitute is read back by readValue as null, and the cast to Double? keeps it null.
        parcel.writeValue(pickUpLatitute)
        parcel.writeValue(pickUpLongitute)
        parcel.writeString(olderAddress)
        parcel.writeString(olderMobile)
        parcel.writeValue(olderLatitute)
        parcel.writeValue(olderLongitute)
        parcel.writeString(updateTime)
    }

    /**
     * The companion object is named CREATOR, so it is exposed as the static CREATOR field that
     * Android looks up to rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShoppingMallOrder> {
        override fun createFromParcel(parcel: Parcel): ShoppingMallOrder = ShoppingMallOrder(parcel)

        /**
         * Used when an array of orders is unparceled; the slots start as null and are filled by
         * the framework.
         */
        override fun newArray(size: Int): Array<ShoppingMallOrder?> = arrayOfNulls(size)
    }
}
