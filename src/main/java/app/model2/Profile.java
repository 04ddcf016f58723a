/*
 * Extends Attachment with a user's name, email, rating and avatar string, two Anchor values, and
 * lists of anchors, attachments and labels, all sent through a Parcel after the Attachment state.
 * Both constructors start the three lists empty, and the parcel constructor then replaces them
 * with the decoded lists. Writing and reading follow one shared order that must be kept in step.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Profile extends Attachment {
    public String name;
    public String email;
    public float rating;
    public String avatar;
    public Anchor home;
    public Anchor work;
    public ArrayList anchors;
    public ArrayList attachments;
    public ArrayList labels;

    public Profile(Parcel source) {
        // The Attachment part is read first because writeToParcel calls the parent writer before
        // anything else.
        super(source);
        // These empty lists are replaced below. A list written as null decodes to null, not to the
        // empty list set here.
        this.anchors = new ArrayList();
        this.attachments = new ArrayList();
        this.labels = new ArrayList();
        this.name = source.readString();
        this.email = source.readString();
        this.rating = source.readFloat();
        this.avatar = source.readString();
        // Either Anchor may be null; readParcelable returns null wherever writeParcelable wrote
        // null.
        this.home = (Anchor) source.readParcelable(Anchor.class.getClassLoader());
        this.work = (Anchor) source.readParcelable(Anchor.class.getClassLoader());
        this.anchors = source.createTypedArrayList(Anchor.CREATOR);
        this.attachments = source.createTypedArrayList(Attachment.CREATOR);
        this.labels = source.createTypedArrayList(Label.CREATOR);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeFloat(this.rating);
        dest.writeString(this.avatar);
        dest.writeParcelable(this.home, flags);
        dest.writeParcelable(this.work, flags);
        dest.writeTypedList(this.anchors);
        dest.writeTypedList(this.attachments);
        dest.writeTypedList(this.labels);
    }

    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        public final Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        public final Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    public Profile() {
        this.anchors = new ArrayList();
        this.attachments = new ArrayList();
        this.labels = new ArrayList();
    }
}
