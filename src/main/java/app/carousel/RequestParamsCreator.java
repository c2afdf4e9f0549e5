package app.carousel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an object laid out as a header int, then fields that each begin with their own header int,
 * then the field payload.
 */
public final class RequestParamsCreator implements Parcelable.Creator<RequestParams> {
    @Override
    public RequestParams createFromParcel(Parcel in) {
        int header = in.readInt();
        // The low 16 bits must match the object tag; any other header is rejected before a field
        // is read.
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        // end is the offset just past the last field: the payload size, plus the position reached
        // after the size was read.
        int end = size(in, header);
        end += in.dataPosition();
        AuthAccount account = null;
        boolean cacheEnabled = false, forceRefresh = false;
        int[] indices = null;
        int mode = 0;
        while (in.dataPosition() < end) {
            int field = in.readInt();
            int size = size(in, field);
            int start = in.dataPosition();
            switch (field & 0xFFFF) {
                // A zero-size field means no account.
                case 1: account = size == 0 ? null : AuthAccount.CREATOR.createFromParcel(in); break;
                case 2: cacheEnabled = in.readInt() != 0; break;
                case 3: forceRefresh = in.readInt() != 0; break;
                case 4: indices = in.createIntArray(); break;
                case 5: mode = in.readInt(); break;
                default: break;
            }
            // Jumps to the end of each field whatever the case read, so unknown or partly read
            // fields are skipped.
            in.setDataPosition(start + size);
        }
        // Leaves the parcel just past this object for whatever reads next.
        in.setDataPosition(end);
        return new RequestParams(account, cacheEnabled, forceRefresh, indices, mode);
    }

    /**
     * The upper 16 bits give the size unless they are all ones, when the size follows as its own
     * int; e.g. 0x000C0002 is field 2 with 12 bytes.
     */
    private static int size(Parcel in, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : in.readInt();
    }

    @Override
    public RequestParams[] newArray(int size) {
        return new RequestParams[size];
    }
}
