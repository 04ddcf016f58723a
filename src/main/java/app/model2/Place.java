/*
 * Stores a named location with an address, a phone number, float latitude and longitude, a list of
 * coordinates, a URL and notes, and moves it through a Parcel field by field. The order in
 * writeToParcel is exactly the order the parcel constructor reads, so the two must change
 * together.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import p1.LatLng;

public final class Place implements Parcelable {
    public String title;
    public String address;
    public String phone;
    public float latitude;
    public float longitude;
    public ArrayList points;
    public String url;
    public String notes;

    public Place(Parcel source) {
        // createTypedArrayList overwrites this list below; the result is null when a null list was
        // written.
        this.points = new ArrayList();
        this.title = source.readString();
        this.address = source.readString();
        this.phone = source.readString();
        // Latitude and longitude are single-precision floats. For magnitudes between 32 and 64 a
        // float moves in steps of about 0.0000038 degrees, so, for example, 51.5007292 is stored
        // only to within about 0.000002 degrees.
        this.latitude = source.readFloat();
        this.longitude = source.readFloat();
        this.points = source.createTypedArrayList(LatLng.CREATOR);
        this.url = source.readString();
        this.notes = source.readString();
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeTypedList(this.points);
        dest.writeString(this.url);
        dest.writeString(this.notes);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        public final Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        public final Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
