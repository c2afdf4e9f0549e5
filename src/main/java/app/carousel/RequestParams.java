/*
 * Parcelable request settings written as a tagged object. Each field goes under its own id, from 1
 * to 5, inside an outer header, and CREATOR builds instances from a parcel.
 */
package app.carousel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public class RequestParams extends BaseParcelable {
  @RecentlyNonNull
  public static final Parcelable.Creator<RequestParams> CREATOR = new RequestParamsCreator();

  public final AuthAccount account;

  public final boolean cacheEnabled;

  public final boolean forceRefresh;

  public final int[] indices;

  public final int mode;

  public RequestParams(@RecentlyNonNull AuthAccount account, boolean cacheEnabled, boolean forceRefresh, int[] indices, int mode) {
    this.account = account;
    this.cacheEnabled = cacheEnabled;
    this.forceRefresh = forceRefresh;
    this.indices = indices;
    this.mode = mode;
  }

  @Override
  public void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
    // The returned position lets finishObjectHeader fill in the total length once every field has
    // been written.
    int header = ParcelWriter.beginObjectHeader(dest, 20293);
    ParcelWriter.writeParcelable(dest, 1, this.account, flags, false);
    // Each boolean is written as a 4-byte int, 1 for true and 0 for false, preceded by its id and
    // size.
    ParcelWriter.writeHeader(dest, 2, 4);
    dest.writeInt(this.cacheEnabled ? 1 : 0);
    ParcelWriter.writeHeader(dest, 3, 4);
    dest.writeInt(this.forceRefresh ? 1 : 0);
    int[] ns = this.indices;
    // A null array writes nothing under id 4, so that field is simply absent from the parcel.
    if (ns != null) {
      // The array gets its own nested header because its length is not fixed, unlike the 4-byte
      // fields.
      int arrayHeader = ParcelWriter.beginObjectHeader(dest, 4);
      dest.writeIntArray(ns);
      ParcelWriter.finishObjectHeader(dest, arrayHeader);
    }
    ParcelWriter.writeHeader(dest, 5, 4);
    dest.writeInt(this.mode);
    ParcelWriter.finishObjectHeader(dest, header);
  }
}
