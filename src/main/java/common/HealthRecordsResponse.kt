/*
 * Carries a list of HealthRecord items under data together with counts, errCode, msg and success.
 * Its equals, hashCode and toString cover those five fields and not the BaseResponse parent. data
 * is compared list against list, each record by its own equals.
 */
package common

import com.tordadex.xmy_client.entity.BaseResponse

import com.google.gson.annotations.SerializedName

class HealthRecordsResponse : BaseResponse() {
    @SerializedName("counts")
    private var counts: Int = 0

    @SerializedName("data")
    var data: List<HealthRecord>? = null

    @SerializedName("errCode")
    private var errCode: Int = 0

    @SerializedName("msg")
    private var msg: String? = null

    @SerializedName("success")
    var success: Boolean = false

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is HealthRecordsResponse)) {
            return false
        }
        val other: HealthRecordsResponse = obj
        if (counts != other.counts) {
            return false
        }
        if (msg != other.msg) {
            return false
        }
        if (success != other.success) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return errCode == other.errCode
    }

    /**
     * Throws NullPointerException when msg or data is null. With a non-null list every record in
     * it is hashed too, which fails if any record lacks date or assessDatas.
     */
    override fun hashCode(): Int {
        var result: Int = counts.hashCode()
        result = result * 31 + msg!!.hashCode()
        result = result * 31 + (if (success) 1 else 0)
        result = result * 31 + data!!.hashCode()
        result = result * 31 + errCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "QueryHealthRecordsResponse(counts=" + this.counts + ", msg=" + this.msg + ", success=" + this.success + ", data=" + this.data + ", errCode=" + this.errCode + ')'
    }
}
