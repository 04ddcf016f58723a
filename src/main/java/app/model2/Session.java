/*
 * Bundles bounds, a list of Track entries, start and end Legend values, a Profile and a Segment
 * for transfer through a Parcel. The wire order is bounds, tracks, start, end, profile, segment,
 * which is not the declaration order, so the read and write methods are the reference when
 * changing the layout.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Session implements Parcelable {
    public Bounds bounds;
    public Legend start;
    public Legend end;
    public Profile profile;
    public ArrayList tracks;
    public Segment segment;

    public Session(Parcel source) {
        // The decoded list replaces this one two lines below, and it is null if a null list was
        // written.
        this.tracks = new ArrayList();
        this.bounds = (Bounds) source.readParcelable(Bounds.class.getClassLoader());
        this.tracks = source.createTypedArrayList(Track.CREATOR);
        this.start = (Legend) source.readParcelable(Legend.class.getClassLoader());
        this.end = (Legend) source.readParcelable(Legend.class.getClassLoader());
        // The nested Profile is decoded by its own constructor, which reads its Attachment part
        // first.
        this.profile = (Profile) source.readParcelable(Profile.class.getClassLoader());
        this.segment = (Segment) source.readParcelable(Segment.class.getClassLoader());
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bounds, flags);
        dest.writeTypedList(this.tracks);
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.segment, flags);
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        public final Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        public final Session[] newArray(int size) {
            return null;
        }
    };
}
