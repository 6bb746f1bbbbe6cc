// Compile-only stand-in for a shrunk androidx widget SavedState (e0.g_2), built only by ParcelableCreator's library kinds.
package e0;

import android.os.Parcel;

import b1.b_2;

public class g_2 extends b_2 {
    public g_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
