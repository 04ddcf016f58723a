/*
 * Wraps a list of Sequence entries and two coordinates so they can travel through a Parcel.
 * writeToParcel and the parcel constructor walk the same three fields in the same order, so adding
 * or moving a field means changing both.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import p1.LatLng;

public final class Group implements Parcelable {
    public ArrayList entries;
    public LatLng first;
    public LatLng last;

    public Group() {
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList turns back into null, not
        // into an empty list.
        dest.writeTypedList(this.entries);
        dest.writeParcelable(this.first, flags);
        dest.writeParcelable(this.last, flags);
    }

    public Group(Parcel source) {
        this.entries = source.createTypedArrayList(Sequence.CREATOR);
        this.first = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
        this.last = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        public final Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        public final Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
