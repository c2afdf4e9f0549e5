package app.carousel;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthAccount extends BaseParcelable {
    /**
     * The read order must match writeToParcel, which writes a single string, name.
     */
    public static final Parcelable.Creator<AuthAccount> CREATOR = new Parcelable.Creator<AuthAccount>() {
        @Override
        public AuthAccount createFromParcel(Parcel in) {
            return new AuthAccount(in.readString());
        }

        @Override
        public AuthAccount[] newArray(int size) {
            return new AuthAccount[size];
        }
    };

    public final String name;

    public AuthAccount(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written. A new field must be added here and in createFromParcel,
        // in the same order.
        dest.writeString(name);
    }
}
