/*
 * Groups the AssessData entries under one date string, as parsed by Gson, with value equality that
 * compares the list element by element through AssessData.equals.
 */
package common

import com.google.gson.annotations.SerializedName

class HealthRecord {
    @SerializedName("assessDatas")
    var assessDatas: List<AssessData>? = null

    @SerializedName("date")
    var date: String? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is HealthRecord)) {
            return false
        }
        val other: HealthRecord = obj
        if (date != other.date) {
            return false
        }
        return assessDatas == other.assessDatas
    }

    override fun hashCode(): Int {
        // Both date and assessDatas have to be non-null here, or the !! throws
        // NullPointerException.
        return date!!.hashCode() * 31 + assessDatas!!.hashCode()
    }

    override fun toString(): String {
        return "HealthRecord(date=" + this.date + ", assessDatas=" + this.assessDatas + ')'
    }
}
