/*
 * Parcelable overlay record with the same layout as Layer, except that its list holds Snapshot
 * regions. Opacity, visibility, the two scale factors and the list follow the BaseLayer state, in
 * the same order on both sides.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Overlay extends BaseLayer {
    public float alpha;
    public boolean visible;
    public float scaleX;
    public float scaleY;
    public ArrayList regions = new ArrayList();

    public Overlay(Parcel source) {
        // Base state is read first because writeToParcel writes it first. Reordering either side
        // shifts every value that follows.
        super(source);
        this.alpha = source.readFloat();
        // A one-element boolean array carries the flag, and readBooleanArray rejects any stored
        // length other than one.
        boolean[] b = new boolean[1];
        source.readBooleanArray(b);
        this.visible = b[0];
        this.scaleX = source.readFloat();
        this.scaleY = source.readFloat();
        this.regions = source.createTypedArrayList(Snapshot.CREATOR);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.alpha);
        boolean[] b = new boolean[1];
        b[0] = this.visible;
        dest.writeBooleanArray(b);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeTypedList(this.regions);
    }

    public static final Parcelable.Creator<Overlay> CREATOR = new Parcelable.Creator<Overlay>() {
        public final Overlay createFromParcel(Parcel source) {
            return new Overlay(source);
        }

        public final Overlay[] newArray(int size) {
            return null;
        }
    };
}
