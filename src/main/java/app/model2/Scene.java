/*
 * Extends BaseItem with a zoom value, a list of Layer entries and a Style, all written to a Parcel
 * after the parent state.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Scene extends BaseItem {
    public float zoom;
    public ArrayList layers = new ArrayList();
    public Style style;

    public Scene(Parcel source) {
        super(source);
        this.zoom = source.readFloat();
        // Each Layer is rebuilt through Layer.CREATOR. Layer's read order, including its BaseLayer
        // part, must stay matched to its writer for this list to decode.
        this.layers = source.createTypedArrayList(Layer.CREATOR);
        // Style may be null; writeParcelable writes a null marker that readParcelable turns back
        // into null.
        this.style = (Style) source.readParcelable(Style.class.getClassLoader());
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.zoom);
        dest.writeTypedList(this.layers);
        dest.writeParcelable(this.style, flags);
    }

    public static final Parcelable.Creator<Scene> CREATOR = new Parcelable.Creator<Scene>() {
        public final Scene createFromParcel(Parcel source) {
            return new Scene(source);
        }

        public final Scene[] newArray(int size) {
            return new Scene[size];
        }
    };

    public Scene() {
    }
}
