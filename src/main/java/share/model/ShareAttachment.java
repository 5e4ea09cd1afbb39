/*
 * Parcelable share item holding text and a ShareType, written as text then the type's ordinal and
 * read back in that order by the Parcel constructor that CREATOR calls.
 */
package share.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareAttachment implements Parcelable {
    public static final Creator<ShareAttachment> CREATOR = new Creator<ShareAttachment>() {
        public ShareAttachment createFromParcel(Parcel parcel) {
            return new ShareAttachment(parcel);
        }

        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        public ShareAttachment[] newArray(int size) {
            return new ShareAttachment[size];
        }
    };
    private String text;
    private ShareType type;

    public int describeContents() {
        return 0;
    }

    /**
     * This constructor leaves type null, so setType must run before writeToParcel, which reads its
     * ordinal.
     */
    public ShareAttachment(String text) {
        this.text = text;
    }

    public ShareType getType() {
        return this.type;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeInt(this.type.ordinal());
    }

    protected ShareAttachment(Parcel parcel) {
        this.text = parcel.readString();
        // Reads fields in the order they were written; reordering ShareType constants changes
        // which value a stored ordinal maps back to.
        this.type = ShareType.values()[parcel.readInt()];
    }
}
