/*
 * Records a float duration, a long timestamp, a label, a start point as two floats, two integer
 * counters and a list of Step entries. All eight fields are encoded by position into a Parcel, so
 * the constructor and writeToParcel must list them identically.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Sequence implements Parcelable {
    public float duration;
    public long timestamp;
    public String label;
    public float startX;
    public float startY;
    public int repeat;
    public int count;
    public ArrayList steps;

    public Sequence(Parcel source) {
        this.duration = source.readFloat();
        // readLong matches writeLong. Reading this value as an int would consume only half of it
        // and misalign every later field.
        this.timestamp = source.readLong();
        this.label = source.readString();
        this.startX = source.readFloat();
        this.startY = source.readFloat();
        this.repeat = source.readInt();
        this.count = source.readInt();
        this.steps = source.createTypedArrayList(Step.CREATOR);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.duration);
        dest.writeLong(this.timestamp);
        dest.writeString(this.label);
        dest.writeFloat(this.startX);
        dest.writeFloat(this.startY);
        dest.writeInt(this.repeat);
        dest.writeInt(this.count);
        dest.writeTypedList(this.steps);
    }

    public static final Creator<Sequence> CREATOR = new Creator<Sequence>() {
        public final Sequence createFromParcel(Parcel source) {
            return new Sequence(source);
        }

        public final Sequence[] newArray(int size) {
            return new Sequence[size];
        }
    };
}
