/*
 * Holds a row, an x and y origin, a level and a list of Note entries, written to a Parcel in that
 * exact order and read back the same way.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Tile implements Parcelable {
    public int row;
    public float originX;
    public float originY;
    public int level;
    /**
     * The parcel constructor replaces this list with the decoded one, which is null if a null list
     * was written.
     */
    public ArrayList notes = new ArrayList();

    public Tile(Parcel source) {
        // Ints and floats are read by position without tags, so the int, float, float, int, list
        // sequence must match writeToParcel exactly.
        this.row = source.readInt();
        this.originX = source.readFloat();
        this.originY = source.readFloat();
        this.level = source.readInt();
        this.notes = source.createTypedArrayList(Note.CREATOR);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.row);
        dest.writeFloat(this.originX);
        dest.writeFloat(this.originY);
        dest.writeInt(this.level);
        dest.writeTypedList(this.notes);
    }

    public static final Creator<Tile> CREATOR = new Creator<Tile>() {
        public final Tile createFromParcel(Parcel source) {
            return new Tile(source);
        }

        public final Tile[] newArray(int size) {
            return null;
        }
    };
}
