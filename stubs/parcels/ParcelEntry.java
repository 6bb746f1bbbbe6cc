// Compile-only stand-in for an unknown library Parcelable built by MultiParcelCreator type 2.
package parcels;

import android.os.Parcel;

public class ParcelEntry {
    public ParcelEntry(Parcel parcel) {}
}
