// Compile-only stand-in for a shrunk appcompat widget SavedState (n.q2_2), built only by ParcelableCreator's library kinds.
package n;

import android.os.Parcel;

import b1.b_2;

public class q2_2 extends b_2 {
    public q2_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
