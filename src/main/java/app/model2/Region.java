/*
 * Adds an area, a weight, a list of Overlay sites and a Filter style to the BaseItem state, and
 * sends them through a Parcel. On the wire the order is area, sites, style, weight, which is not
 * the declaration order, so edits must follow the read and write methods rather than the field
 * list.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Region extends BaseItem {
    public float area;
    public float weight;
    public ArrayList sites = new ArrayList();
    public Filter style;

    public Region(Parcel source) {
        // Parent state comes first in the parcel, matching the super call in writeToParcel.
        super(source);
        this.area = source.readFloat();
        this.sites = source.createTypedArrayList(Overlay.CREATOR);
        this.style = (Filter) source.readParcelable(Filter.class.getClassLoader());
        this.weight = source.readFloat();
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.area);
        dest.writeTypedList(this.sites);
        dest.writeParcelable(this.style, flags);
        dest.writeFloat(this.weight);
    }

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        public final Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        public final Region[] newArray(int size) {
            return new Region[size];
        }
    };

    public Region() {
    }
}
