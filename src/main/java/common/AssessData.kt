/*
 * Holds one assessment entry of a health record, parsed by Gson from the annotated JSON keys, with
 * equals over all six fields and a matching hashCode and toString.
 */
package common

import com.google.gson.annotations.SerializedName

class AssessData {
    @SerializedName("createTime")
    var createTime: String? = null

    @SerializedName("data1")
    var data1: String? = null

    @SerializedName("data2")
    var data2: String? = null

    @SerializedName("dataId")
    var dataId: Int = 0

    @SerializedName("orderNo")
    var orderNo: String? = null

    @SerializedName("type")
    var type: Int = 0

    /**
     * Compares type and dataId first, then the strings by value; two nulls count as a match.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is AssessData)) {
            return false
        }
        val other: AssessData = obj
        if (type != other.type) {
            return false
        }
        if (dataId != other.dataId) {
            return false
        }
        if (orderNo != other.orderNo) {
            return false
        }
        if (data1 != other.data1) {
            return false
        }
        if (data2 != other.data2) {
            return false
        }
        return createTime == other.createTime
    }

    /**
     * Only orderNo is hashed null-safely, so a null data1, data2 or createTime throws
     * NullPointerException here. For type 1 and dataId 5 the value starts as 1*31+5 = 36.
     */
    override fun hashCode(): Int {
        var result: Int = type.hashCode()
        result = result * 31 + dataId.hashCode()
        result = result * 31 + (orderNo?.hashCode() ?: 0)
        result = result * 31 + data1!!.hashCode()
        result = result * 31 + data2!!.hashCode()
        result = result * 31 + createTime!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssessData(type=" + this.type + ", dataId=" + this.dataId + ", orderNo=" + this.orderNo + ", data1=" + this.data1 + ", data2=" + this.data2 + ", createTime=" + this.createTime + ')'
    }

}
