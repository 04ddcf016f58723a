/*
 * Holds a start and end coordinate, an x and y offset and two strings, and moves them through a
 * Parcel. writeToParcel and the parcel constructor list the six fields in the same order, and that
 * order is the only thing that ties a written value to its field on read.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import p1.LatLng;

public final class Segment implements Parcelable {
    public LatLng start;
    public LatLng end;
    public float offsetX;
    public float offsetY;
    public String name;
    public String note;

    public Segment(Parcel source) {
        this.start = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
        this.end = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
        // The offsets are read as raw floats with no type tag. Swapping their order on one side
        // silently swaps the values instead of failing.
        this.offsetX = source.readFloat();
        this.offsetY = source.readFloat();
        this.name = source.readString();
        this.note = source.readString();
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);
        dest.writeString(this.name);
        dest.writeString(this.note);
    }

    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        public final Segment createFromParcel(Parcel source) {
            return new Segment(source);
        }

        public final Segment[] newArray(int size) {
            return new Segment[size];
        }
    };

    public Segment() {
    }
}
