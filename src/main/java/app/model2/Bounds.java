/*
 * Holds a pair of corner coordinates that can travel through an Android Parcel. The inherited base
 * state is laid out first, then the two corners in a fixed order, and the parcel constructor reads
 * everything back in that same sequence.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import p1.LatLng;

public final class Bounds extends ParcelBase {
    public LatLng northEast;
    public LatLng southWest;

    public Bounds(Parcel source) {
        // The base part must be read before the corners, because writeToParcel calls the parent
        // writer before writing anything of its own.
        super(source);
        this.northEast = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
        this.southWest = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.northEast, flags);
        dest.writeParcelable(this.southWest, flags);
    }

    public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {
        public final Bounds createFromParcel(Parcel source) {
            return new Bounds(source);
        }

        public final Bounds[] newArray(int size) {
            return new Bounds[size];
        }
    };

    public Bounds() {
    }
}
