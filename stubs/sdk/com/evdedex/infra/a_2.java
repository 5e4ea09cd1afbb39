// Stand-in for the evdedex messaging SDK's attachment of a pushed message (no registry serves the SDK), under its
// scrambled name: the rich content (JSON text) a push carries along.
package com.evdedex.infra;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable {
    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel parcel) {
            return new a_2(parcel.readString());
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    private final String content;

    public a_2(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(content);
    }
}
