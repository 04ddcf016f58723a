/*
 * Pairs a long timestamp with a list of Tile entries and moves both through a Parcel, timestamp
 * first and list second on both sides.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Zone implements Parcelable {
    public long timestamp;
    public ArrayList tiles = new ArrayList();

    public Zone(Parcel source) {
        this.timestamp = source.readLong();
        // The decoded list replaces the field's initial empty list and is null if a null list was
        // written.
        this.tiles = source.createTypedArrayList(Tile.CREATOR);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeTypedList(this.tiles);
    }

    public static final Creator<Zone> CREATOR = new Creator<Zone>() {
        public final Zone createFromParcel(Parcel source) {
            return new Zone(source);
        }

        public final Zone[] newArray(int size) {
            return null;
        }
    };
}
