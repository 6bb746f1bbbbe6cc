// Compile-only stand-in for a shrunk androidx widget SavedState (k1.d_2), built only by ParcelableCreator's library kinds.
package k1;

import android.os.Parcel;

import b1.b_2;

public class d_2 extends b_2 {
    public d_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
