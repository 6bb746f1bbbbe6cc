// Compile-only stand-in for a shrunk material widget SavedState (g7.e_2), built only by ParcelableCreator's library kinds.
package g7;

import android.os.Parcel;

import b1.b_2;

public class e_2 extends b_2 {
    public e_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
