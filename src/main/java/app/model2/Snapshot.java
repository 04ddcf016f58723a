/*
 * Carries the same bounds, tracks, legends and profile as Session, with a Link in place of the
 * Segment, through a Parcel. The wire order is bounds, tracks, start, end, profile, link, and the
 * constructor and writeToParcel use the same order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Snapshot implements Parcelable {
    public Bounds bounds;
    public Legend start;
    public Legend end;
    public Profile profile;
    public Link link;
    /**
     * The parcel constructor overwrites this empty list and may leave the field null.
     */
    public ArrayList tracks = new ArrayList();

    public Snapshot(Parcel source) {
        this.bounds = (Bounds) source.readParcelable(Bounds.class.getClassLoader());
        // Each Track reads its TrackBase part first and then its own fields. Track's layout must
        // stay matched for this list, and every field after it, to decode.
        this.tracks = source.createTypedArrayList(Track.CREATOR);
        this.start = (Legend) source.readParcelable(Legend.class.getClassLoader());
        this.end = (Legend) source.readParcelable(Legend.class.getClassLoader());
        this.profile = (Profile) source.readParcelable(Profile.class.getClassLoader());
        this.link = (Link) source.readParcelable(Segment.class.getClassLoader());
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
        dest.writeParcelable(this.link, flags);
    }

    public static final Creator<Snapshot> CREATOR = new Creator<Snapshot>() {
        public final Snapshot createFromParcel(Parcel source) {
            return new Snapshot(source);
        }

        public final Snapshot[] newArray(int size) {
            return null;
        }
    };
}
