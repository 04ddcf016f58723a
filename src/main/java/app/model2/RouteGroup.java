/*
 * Extends BaseItem with a list of Waypoint entries and a RouteInfo value. Both sides of the Parcel
 * handle the parent state first, then the list, then the info.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class RouteGroup extends BaseItem {
    public ArrayList waypoints = new ArrayList();
    public RouteInfo info;

    public RouteGroup(Parcel source) {
        super(source);
        this.waypoints = source.createTypedArrayList(Waypoint.CREATOR);
        // The cast requires the decoded object to be a RouteInfo; any other type written in this
        // slot throws ClassCastException on read.
        this.info = (RouteInfo) source.readParcelable(Itinerary.class.getClassLoader());
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.waypoints);
        dest.writeParcelable(this.info, flags);
    }

    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RouteGroup> CREATOR = new Parcelable.Creator<RouteGroup>() {
        public final RouteGroup createFromParcel(Parcel source) {
            return new RouteGroup(source);
        }

        public final RouteGroup[] newArray(int size) {
            return new RouteGroup[size];
        }
    };

    public RouteGroup() {
        super();
    }
}
