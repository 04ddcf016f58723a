/*
 * Holds the outcome of a district search, the query and the list of districts found, and supports
 * value-based equality and writing to a Parcel.
 */
package district.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// 行政区查询结果
public final class DistrictResult implements Parcelable {
    public Parcelable districtQuery; // a DistrictSearchQuery, which is not built
    public ArrayList<Object> districts = new ArrayList<Object>();

    /**
     * Two results are equal when each pair of fields is equal or both null; districts are compared
     * element by element through ArrayList.equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (DistrictResult.class != obj.getClass())
            return false;

        DistrictResult other = (DistrictResult) obj;
        if (districtQuery == null) {
            if (other.districtQuery != null)
                return false;
        } else if (!districtQuery.equals(other.districtQuery))
            return false;

        if (districts == null) {
            if (other.districts != null)
                return false;
        } else if (!districts.equals(other.districts))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // Uses the same fields as equals, so equal results hash equally; with both fields null the
        // result is 31 * 31 = 961.
        result = 31 * (31 + ((districtQuery == null) ? 0 : districtQuery.hashCode()))
                + ((districts == null) ? 0 : districts.hashCode());

        return result;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The query goes first and the list second, and any reader must take them back in that
        // order. writeTypedList needs each element to be a Parcelable.
        out.writeParcelable(districtQuery, flags);
        out.writeTypedList((ArrayList) districts);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "DistrictResult [mDisQuery=" + districtQuery + ", mDistricts=" + districts + "]";
    }
}
