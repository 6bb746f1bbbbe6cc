// Compile-only stand-in for a shrunk material navigation SavedState (y6.s_2), built only by ParcelableCreator's library kinds.
package y6;

import android.os.Parcel;

import b1.b_2;

public class s_2 extends b_2 {
    public s_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
