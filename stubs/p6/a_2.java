// Compile-only stand-in for a shrunk material widget SavedState (p6.a_2), built only by ParcelableCreator's library kinds.
package p6;

import android.os.Parcel;

import b1.b_2;

public class a_2 extends b_2 {
    public a_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
