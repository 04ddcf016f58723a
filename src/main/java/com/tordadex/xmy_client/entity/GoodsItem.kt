/*
 * Goods record that can be passed between Android components through a Parcel. writeToParcel
 * writes the fields in declaration order, and the Parcel constructor reads them back in exactly
 * that order, so the two must always be changed together. The nullable ints sales and operaterId
 * are each written as a presence flag followed by the value. The framework rebuilds instances
 * through the CREATOR companion, which hands the Parcel to that constructor.
 */
package com.tordadex.xmy_client.entity

import android.os.Parcel
import android.os.Parcelable

data class GoodsItem(
    val id: Int,
    val commodityName: String,
    val icon: String ?,
    val imgDesc: String ?,
    val originalPrice: Double,
    val realPrice: Double,
    val typeId: Int,
    val typeName: String,
    val discount: String ?,
    val sales: Int ?,
    val inventory: Int,
    val belongType: Int,
    val storeId: Int,
    val storeName: String ?,
    val operaterId: Int ?,
    val createTime: String,
    val updateTime: String ?,
    val desc : String,
    val state : Int,
) : Parcelable {
    // Nullable ints are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any added, removed or reordered write shifts every later read in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(commodityName)
        parcel.writeString(icon)
        parcel.writeString(imgDesc)
        parcel.writeDouble(originalPrice)
        parcel.writeDouble(realPrice)
        parcel.writeInt(typeId)
        parcel.writeString(typeName)
        parcel.writeString(discount)
        // Sales of 12 is written as 1, then 12. A null is written as a single 0, which the
        // constructor reads back as null.
        if (sales == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sales)
        }
        parcel.writeInt(inventory)
        parcel.writeInt(belongType)
        parcel.writeInt(storeId)
        parcel.writeString(storeName)
        // Uses the same flag scheme as sales.
        if (operaterId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(operaterId)
        }
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(desc)
        parcel.writeInt(state)
    }


    companion object CREATOR : Parcelable.Creator<GoodsItem> {
        override fun createFromParcel(parcel: Parcel): GoodsItem {
            return GoodsItem(parcel)
        }

        /**
         * Array slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<GoodsItem?> {
            return arrayOfNulls(size)
        }
    }
}
