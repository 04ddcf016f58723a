/*
 * Describes one district search request: keyword, city, paging (page 1 and 20 per page by
 * default), whether to include children, polygon and boundary flags, and the sub-district depth.
 * It can be copied with clone, compared and hashed by value, and sent through a Parcel. CREATOR
 * rebuilds an instance by reading back exactly the sequence that writeToParcel emits.
 */
package district.model;

import android.os.Parcel;
import android.os.Parcelable;

import oaid.LogUtil;

public final class DistrictSearchQuery implements Parcelable, Cloneable {
    /**
     * Reads fields in the order writeToParcel writes them: two strings, two ints, three flag
     * bytes, then one int. Changing either side alone shifts every later read.
     */
    public static final Parcelable.Creator<DistrictSearchQuery> CREATOR = new Parcelable.Creator<DistrictSearchQuery>() {
        @Override
        public final DistrictSearchQuery createFromParcel(Parcel source) {
            DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
            districtSearchQuery.keywords = source.readString();
            districtSearchQuery.city = source.readString();
            districtSearchQuery.pageNum = source.readInt();
            districtSearchQuery.pageSize = source.readInt();
            // A flag byte counts as true only when it equals 1; writeToParcel writes 1 or 0.
            districtSearchQuery.includeChildren = source.readByte() == 1;
            districtSearchQuery.showPolygon = source.readByte() == 1;
            districtSearchQuery.showBoundary = source.readByte() == 1;
            districtSearchQuery.subDistrictLevel = source.readInt();
            return districtSearchQuery;
        }

        @Override
        public final DistrictSearchQuery[] newArray(int size) {
            return new DistrictSearchQuery[size];
        }
    };

    public boolean includeChildren = true;
    public String keywords;
    public int pageSize = 20;
    public int pageNum = 1;
    public String city;
    public boolean showBoundary = false;
    public int subDistrictLevel = 1;
    public boolean showPolygon = false;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        try {
            super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.logError(e, "DistrictSearchQuery", "clone");
        }
        DistrictSearchQuery districtQuery = new DistrictSearchQuery();

        districtQuery.keywords = this.keywords;
        districtQuery.city = this.city;
        districtQuery.pageNum = this.pageNum;
        districtQuery.pageSize = this.pageSize;
        districtQuery.includeChildren = this.includeChildren;
        districtQuery.subDistrictLevel = this.subDistrictLevel;
        districtQuery.showPolygon = this.showPolygon;
        districtQuery.showBoundary = this.showBoundary;
        return districtQuery;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (DistrictSearchQuery.class != o.getClass())
            return false;

        DistrictSearchQuery other = (DistrictSearchQuery) o;
        if (showPolygon != other.showPolygon)
            return false;
        if (keywords == null) {
            if (other.keywords != null)
                return false;
        } else if (!keywords.equals(other.keywords))
            return false;
        if (city == null) {
            if (other.city != null)
                return false;
        } else if (!city.equals(other.city))
            return false;

        if (pageNum != other.pageNum)
            return false;
        if (pageSize != other.pageSize)
            return false;
        if (includeChildren != other.includeChildren)
            return false;
        return subDistrictLevel == other.subDistrictLevel;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // Folds the same seven fields as equals using multiplier 31. Booleans count as 1231 for
        // true and 1237 for false, as in Boolean.hashCode, and null strings count as 0, so equal
        // queries get equal hashes.
        result = 31 * (31 * (31 * (31 * (31 * (31 * (31 + ((showPolygon) ? 1231 : 1237))
                + ((keywords == null) ? 0 : keywords.hashCode()))
                + ((city == null) ? 0 : city.hashCode())) + pageNum) + pageSize)
                + (!includeChildren ? 1237 : 1231)) + subDistrictLevel;

        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keywords);
        dest.writeString(city);
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeByte((byte) (includeChildren ? 1 : 0));
        dest.writeByte((byte) (showPolygon ? 1 : 0));
        dest.writeByte((byte) (showBoundary ? 1 : 0));
        dest.writeInt(subDistrictLevel);
    }
}
