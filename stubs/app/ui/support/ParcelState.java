// Compile-only stand-in for an unknown library Parcelable built by MultiParcelCreator type 0.
package app.ui.support;

import android.os.Parcel;

public class ParcelState {
    public int savedValue;

    public ParcelState(Parcel parcel) {}
}
