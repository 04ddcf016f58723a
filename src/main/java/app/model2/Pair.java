/*
 * Carries two coordinates through a Parcel. writeToParcel writes first and then second, and the
 * parcel constructor reads them back in that same order; either one may be null.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import p1.LatLng;

public class Pair implements Parcelable {
    public LatLng first;
    public LatLng second;

    public Pair(Parcel source) {
        // readParcelable needs a class loader that can find the concrete LatLng type. A null
        // written by writeParcelable comes back as null.
        this.first = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
        this.second = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.first, flags);
        dest.writeParcelable(this.second, flags);
    }

    public static final Creator<Pair> CREATOR = new Creator<Pair>() {
        public Pair createFromParcel(Parcel source) {
            return new Pair(source);
        }

        public Pair[] newArray(int size) {
            return new Pair[size];
        }
    };

    public Pair() {
    }
}
