// Stand-in for Play services' parcelled app-set id (id and scope) that the app-set service sends.
package g4;

import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 implements Parcelable {
    public final String h;
    public final int i;

    public e_2(String id, int scope) {
        this.h = id;
        this.i = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes bare values, without the field headers of Play services' SafeParcel format.
        dest.writeString(h);
        dest.writeInt(i);
    }

    public static final Parcelable.Creator<e_2> CREATOR = new Parcelable.Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel source) {
            return new e_2(source.readString(), source.readInt());
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };
}
