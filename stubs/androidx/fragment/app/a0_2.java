// Compile-only stand-in for androidx.fragment FragmentManager SavedState (shrunk a0_2; not in the fragment AAR), built only by ParcelableCreator's library kinds.
package androidx.fragment.app;

import android.os.Parcel;

import b1.b_2;

public class a0_2 extends b_2 {
    public a0_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
