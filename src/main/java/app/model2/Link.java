/*
 * Describes a connection between two coordinates, with a screen offset, a label, a colour string,
 * a weight and a list of coordinates in tags. All of it is sent to and read from a Parcel in one
 * fixed field order. Both constructors start tags as an empty list, but the parcel constructor
 * then replaces it with whatever list was written.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import p1.LatLng;

public final class Link implements Parcelable {
    public LatLng from;
    public LatLng to;
    public float offsetX;
    public float offsetY;
    public String label;
    public String color;
    public float weight;
    public ArrayList tags;

    public Link(Parcel source) {
        // This empty list is thrown away when tags is reassigned at the end of the constructor. If
        // the writer held a null tags list, the field ends up null.
        this.tags = new ArrayList();
        this.from = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
        this.to = (LatLng) source.readParcelable(LatLng.class.getClassLoader());
        this.offsetX = source.readFloat();
        this.offsetY = source.readFloat();
        // Either string may be null; writeString and readString carry null through unchanged.
        this.label = source.readString();
        this.color = source.readString();
        this.weight = source.readFloat();
        this.tags = source.createTypedArrayList(LatLng.CREATOR);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.to, flags);
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);
        dest.writeString(this.label);
        dest.writeString(this.color);
        dest.writeFloat(this.weight);
        dest.writeTypedList(this.tags);
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        public Link createFromParcel(Parcel source) {
            return new Link(source);
        }

        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    public Link() {
        this.tags = new ArrayList();
    }
}
