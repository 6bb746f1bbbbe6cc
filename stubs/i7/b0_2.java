// Compile-only stand-in for a shrunk material textfield SavedState (i7.b0_2), built only by ParcelableCreator's library kinds.
package i7;

import android.os.Parcel;

import b1.b_2;

public class b0_2 extends b_2 {
    public b0_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
