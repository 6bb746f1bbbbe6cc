// Compile-only stand-in for recyclerview RecyclerView.SavedState (shrunk i4.s0_2), built only by ParcelableCreator's library kinds.
package i4;

import android.os.Parcel;

import b1.b_2;

public class s0_2 extends b_2 {
    public s0_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
