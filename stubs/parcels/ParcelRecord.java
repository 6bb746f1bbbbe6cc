// Compile-only stand-in for an unknown library Parcelable built by MultiParcelCreator type 1.
package parcels;

import android.os.Parcel;

public class ParcelRecord {
    public ParcelRecord(Parcel parcel) {}
}
