/*
 * Holds one activity record that Gson fills from JSON through the @SerializedName keys, with
 * value-based equals, hashCode and toString written out by hand. Most fields are private and have
 * no accessors here, so outside code reads only the public ones. The private fields still take
 * part in comparison, hashing and the text form. All three methods walk the fields in the same
 * order, starting from id and activityId, which is not the declaration order. A field added to the
 * class has to be added to all three so that equal objects keep hashing alike.
 */
package common

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this through its no-argument constructor, so the initializers run first and any
 * key missing from the JSON leaves its field at 0 or null.
 */
class ActivityDetail {
    @SerializedName("activityEndTime")
    private var activityEndTime: String? = null

    @SerializedName("activityEndTimeStr")
    var activityEndTimeStr: String? = null

    @SerializedName("activityId")
    private var activityId: Int = 0

    @SerializedName("activityKind")
    var activityKind: Int = 0

    @SerializedName("activityName")
    private var activityName: String? = null

    /**
     * This count is nullable, unlike volunteerCount. A missing value stays null, is hashed as 0
     * and does not equal an explicit 0 in equals.
     */
    @SerializedName("activityPersonCunt")
    private var activityPersonCount: Int? = null

    @SerializedName("activityTime")
    private var activityTime: String? = null

    @SerializedName("activityTimeStr")
    var activityTimeStr: String? = null

    @SerializedName("area")
    var area: String? = null

    @SerializedName("ask")
    var ask: String? = null

    @SerializedName("attention")
    private var attention: String? = null

    @SerializedName("conclusion")
    private var conclusion: String? = null

    @SerializedName("createTime")
    private var createTime: String? = null

    /**
     * The JSON key is "desc" while the Kotlin name differs, so the property can be renamed only if
     * the annotation value stays the same.
     */
    @SerializedName("desc")
    var description: String? = null

    @SerializedName("distance")
    private var distance: Double? = null

    @SerializedName("greetings")
    var greetings: String? = null

    /**
     * The record's own id is kept separate from activityId, and equals requires both to match.
     */
    @SerializedName("id")
    private var id: Int = 0

    @SerializedName("isCharge")
    var isCharge: Int = 0

    @SerializedName("mustPersonCunt")
    private var mustPersonCount: Int? = null

    @SerializedName("photos")
    private var photos: String? = null

    @SerializedName("realActivityName")
    var realActivityName: String? = null

    @SerializedName("reason")
    private var reason: String? = null

    @SerializedName("serverCunt")
    private var serverCount: Int? = null

    @SerializedName("shareImage")
    var shareImage: String? = null

    @SerializedName("sponsor")
    var sponsor: String? = null

    @SerializedName("state")
    private var state: Int = 0

    @SerializedName("storeId")
    private var storeId: Int = 0

    @SerializedName("tel")
    private var tel: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("totalFare")
    private var totalFare: Double? = null

    @SerializedName("typeName")
    private var typeName: String? = null

    @SerializedName("updateTime")
    private var updateTime: String? = null

    /**
     * This count is non-nullable, so an absent key reads as 0 and hashes as its own value.
     */
    @SerializedName("voluteerCunt")
    private var volunteerCount: Int = 0

    @SerializedName("weather")
    private var weather: String? = null

    /**
     * Returns false at the first field that differs and otherwise checks every field declared
     * above, private ones included. Comparison uses ==, so strings and boxed numbers compare by
     * value and two nulls count as a match.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is ActivityDetail)) {
            return false
        }
        val other: ActivityDetail = obj
        if (id != other.id) {
            return false
        }
        if (activityId != other.activityId) {
            return false
        }
        if (activityKind != other.activityKind) {
            return false
        }
        if (activityName != other.activityName) {
            return false
        }
        if (typeName != other.typeName) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (realActivityName != other.realActivityName) {
            return false
        }
        if (greetings != other.greetings) {
            return false
        }
        if (ask != other.ask) {
            return false
        }
        if (tel != other.tel) {
            return false
        }
        if (attention != other.attention) {
            return false
        }
        if (conclusion != other.conclusion) {
            return false
        }
        if (photos != other.photos) {
            return false
        }
        if (sponsor != other.sponsor) {
            return false
        }
        if (storeId != other.storeId) {
            return false
        }
        if (activityTime != other.activityTime) {
            return false
        }
        if (activityEndTime != other.activityEndTime) {
            return false
        }
        if (activityEndTimeStr != other.activityEndTimeStr) {
            return false
        }
        if (activityTimeStr != other.activityTimeStr) {
            return false
        }
        if (activityPersonCount != other.activityPersonCount) {
            return false
        }
        if (serverCount != other.serverCount) {
            return false
        }
        if (volunteerCount != other.volunteerCount) {
            return false
        }
        if (mustPersonCount != other.mustPersonCount) {
            return false
        }
        if (area != other.area) {
            return false
        }
        if (isCharge != other.isCharge) {
            return false
        }
        if (totalFare != other.totalFare) {
            return false
        }
        if (distance != other.distance) {
            return false
        }
        if (weather != other.weather) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (reason != other.reason) {
            return false
        }
        if (createTime != other.createTime) {
            return false
        }
        if (updateTime != other.updateTime) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (shareImage != other.shareImage) {
            return false
        }
        return true
    }

    /**
     * Int.hashCode() returns the value itself, so with id 1 and activityId 2 the running value is
     * 1*31+2 = 33 before activityKind is folded in. Later multiplications overflow and wrap
     * around, as Int arithmetic does.
     */
    override fun hashCode(): Int {
        // Every nullable field hashes null as 0.
        var result: Int = id.hashCode()
        result = result * 31 + activityId.hashCode()
        result = result * 31 + activityKind.hashCode()
        result = result * 31 + (activityName?.hashCode() ?: 0)
        result = result * 31 + (typeName?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (realActivityName?.hashCode() ?: 0)
        result = result * 31 + (greetings?.hashCode() ?: 0)
        result = result * 31 + (ask?.hashCode() ?: 0)
        result = result * 31 + (tel?.hashCode() ?: 0)
        result = result * 31 + (attention?.hashCode() ?: 0)
        result = result * 31 + (conclusion?.hashCode() ?: 0)
        result = result * 31 + (photos?.hashCode() ?: 0)
        result = result * 31 + (sponsor?.hashCode() ?: 0)
        result = result * 31 + storeId.hashCode()
        result = result * 31 + (activityTime?.hashCode() ?: 0)
        result = result * 31 + (activityEndTime?.hashCode() ?: 0)
        result = result * 31 + (activityEndTimeStr?.hashCode() ?: 0)
        result = result * 31 + (activityTimeStr?.hashCode() ?: 0)
        result = result * 31 + (activityPersonCount?.hashCode() ?: 0)
        result = result * 31 + (serverCount?.hashCode() ?: 0)
        result = result * 31 + volunteerCount.hashCode()
        result = result * 31 + (mustPersonCount?.hashCode() ?: 0)
        result = result * 31 + (area?.hashCode() ?: 0)
        result = result * 31 + isCharge.hashCode()
        result = result * 31 + (totalFare?.hashCode() ?: 0)
        result = result * 31 + (distance?.hashCode() ?: 0)
        result = result * 31 + (weather?.hashCode() ?: 0)
        result = result * 31 + state.hashCode()
        result = result * 31 + (reason?.hashCode() ?: 0)
        result = result * 31 + (createTime?.hashCode() ?: 0)
        result = result * 31 + (updateTime?.hashCode() ?: 0)
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (shareImage?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the word null, so this text cannot tell a null string from the literal
     * text "null". Fields appear in the equals order, not the declaration order.
     */
    override fun toString(): String {
        return "ActivityDetail(id=" + this.id + ", activityId=" + this.activityId + ", activityKind=" + this.activityKind + ", activityName=" + this.activityName + ", typeName=" + this.typeName + ", title=" + this.title + ", realActivityName=" + this.realActivityName + ", greetings=" + this.greetings + ", ask=" + this.ask + ", tel=" + this.tel + ", attention=" + this.attention + ", conclusion=" + this.conclusion + ", photos=" + this.photos + ", sponsor=" + this.sponsor + ", storeId=" + this.storeId + ", activityTime=" + this.activityTime + ", activityEndTime=" + this.activityEndTime + ", activityEndTimeStr=" + this.activityEndTimeStr + ", activityTimeStr=" + this.activityTimeStr + ", activityPersonCount=" + this.activityPersonCount + ", serverCount=" + this.serverCount + ", volunteerCount=" + this.volunteerCount + ", mustPersonCount=" + this.mustPersonCount + ", area=" + this.area + ", isCharge=" + this.isCharge + ", totalFare=" + this.totalFare + ", distance=" + this.distance + ", weather=" + this.weather + ", state=" + this.state + ", reason=" + this.reason + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", description=" + this.description + ", shareImage=" + this.shareImage + ')'
    }
}
