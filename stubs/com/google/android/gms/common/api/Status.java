// Stand-in for Play services' Status (com.google.android.gms.common.api.Status): a call's status code and message, parcelable.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Status code: 0 or below is success. */
    public final int i;
    public final String j;

    public Status(int code, String message) {
        this.i = code;
        this.j = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the code and then the message, unlike Play services, whose Status writes a
        // safe-parcel layout with more fields.
        dest.writeInt(i);
        dest.writeString(j);
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source.readInt(), source.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
