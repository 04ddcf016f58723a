/*
 * Parcelable layer record that adds opacity, a visibility flag, two scale factors and a list of
 * Session items after the state handled by its BaseLayer parent. Reading and writing follow the
 * same field order.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Layer extends BaseLayer {
    public float alpha;
    public boolean visible;
    public float scaleX;
    public float scaleY;
    /**
     * The parcel constructor replaces this list with the decoded one, which is null if a null list
     * was written.
     */
    public ArrayList items = new ArrayList();

    public Layer(Parcel source) {
        super(source);
        this.alpha = source.readFloat();
        // The flag travels as a one-element boolean array. readBooleanArray throws if the stored
        // length is not one, so the writer must keep using a single-element array.
        boolean[] b = new boolean[1];
        source.readBooleanArray(b);
        this.visible = b[0];
        this.scaleX = source.readFloat();
        this.scaleY = source.readFloat();
        this.items = source.createTypedArrayList(Session.CREATOR);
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
        dest.writeTypedList(this.items);
    }

    public static final Parcelable.Creator<Layer> CREATOR = new Parcelable.Creator<Layer>() {
        public final Layer createFromParcel(Parcel source) {
            return new Layer(source);
        }

        public final Layer[] newArray(int size) {
            return null;
        }
    };
}
