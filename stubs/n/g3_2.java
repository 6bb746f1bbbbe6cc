// Compile-only stand-in for a shrunk appcompat widget SavedState (n.g3_2), built only by ParcelableCreator's library kinds.
package n;

import android.os.Parcel;

import b1.b_2;

public class g3_2 extends b_2 {
    public g3_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
