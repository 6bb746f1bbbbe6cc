// Compile-only stand-in for an unknown library Parcelable built by MultiParcelCreator's default type.
package parcels;

import android.os.Parcel;

public class ParcelSnapshot {
    public ParcelSnapshot(Parcel parcel) {}
}
