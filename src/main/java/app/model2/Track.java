/*
 * Extends TrackBase with a speed, start and end TrackPoint values, an integer order, a list of
 * LatLng segments and a list of TrackPoint stops, all written after the parent state. Equality and
 * hashing start from the parent's versions and add only the start and end points. Two tracks that
 * differ only in speed, order, segments or stops therefore compare equal when their parent parts
 * match.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import o1.TrackBase;
import o1.TrackPoint;
import p1.LatLng;

public final class Track extends TrackBase {
    public float speed;
    public TrackPoint end;
    public TrackPoint start;
    public int order;
    public ArrayList segments;
    public ArrayList stops;

    public Track(Parcel source) {
        super(source);
        // These are placeholders replaced by the decoded lists below; a list written as null
        // decodes to null.
        this.segments = new ArrayList();
        this.stops = new ArrayList();
        // The read order is start then end, mirroring writeToParcel, even though the fields are
        // declared end first.
        this.start = (TrackPoint) source.readParcelable(TrackPoint.class.getClassLoader());
        this.end = (TrackPoint) source.readParcelable(TrackPoint.class.getClassLoader());
        this.segments = source.createTypedArrayList(LatLng.CREATOR);
        this.order = source.readInt();
        this.stops = source.createTypedArrayList(TrackPoint.CREATOR);
        this.speed = source.readFloat();
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        // This line is reached only after the parent match and an exact class match, so the cast
        // cannot fail.
        Track other = (Track) object;
        // A null end matches only a null end; otherwise TrackPoint.equals decides. The start point
        // is checked the same way.
        if (this.end == null) {
            if (other.end != null) {
                return false;
            }
        } else if (!this.end.equals(other.end)) {
            return false;
        }
        if (this.start == null) {
            if (other.start != null) {
                return false;
            }
        } else if (!this.start.equals(other.start)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int endVal;
        int startVal;
        // Combines hashes with the multiplier 31. For example, a parent hash of 1, a null end and
        // a start hash of 5 give 1*31=31, then (31+0)*31=961, then 961+5=966.
        int result = super.hashCode() * 31;
        if (this.end == null) {
            endVal = 0;
        } else {
            endVal = this.end.hashCode();
        }
        result = (result + endVal) * 31;
        if (this.start == null) {
            startVal = 0;
        } else {
            startVal = this.start.hashCode();
        }
        return result + startVal;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
        dest.writeTypedList(this.segments);
        dest.writeInt(this.order);
        dest.writeTypedList(this.stops);
        dest.writeFloat(this.speed);
    }

    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        public final Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        public final Track[] newArray(int size) {
            return null;
        }
    };

    public Track() {
        this.segments = new ArrayList();
        this.stops = new ArrayList();
    }
}
