package app.carousel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    /**
     * Writes the id with 0xFFFF in its high half to mark a separate length word, then writes 0 as
     * a placeholder for that word. Returns where the body starts.
     */
    public static int beginObjectHeader(Parcel dest, int id) {
        dest.writeInt(id | 0xFFFF0000);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void finishObjectHeader(Parcel dest, int start) {
        int end = dest.dataPosition();
        // start - 4 is the placeholder. For example, start 108 and end 140 write 32 at 104.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        // Goes back to the end so later writes append.
        dest.setDataPosition(end);
    }

    public static void writeHeader(Parcel dest, int id, int size) {
        // id must fit in the low 16 bits. Sizes of 0xFFFF and up get their own length word;
        // smaller sizes share one int, e.g. id 3 with size 12 gives 0x000C0003.
        if (size >= 0xFFFF) {
            dest.writeInt(id | 0xFFFF0000);
            dest.writeInt(size);
        } else {
            dest.writeInt(id | (size << 16));
        }
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags, boolean writeNull) {
        // Null writes a zero-size header only when writeNull is set; otherwise nothing is written
        // for this id.
        if (value == null) {
            if (writeNull) {
                writeHeader(dest, id, 0);
            }
            return;
        }
        int start = beginObjectHeader(dest, id);
        value.writeToParcel(dest, flags);
        finishObjectHeader(dest, start);
    }
}
