// Compile-only stand-in for androidx.customview AbsSavedState (also named b1.b_2), the base of the library SavedStates.
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public class NestedSavedState extends android.view.AbsSavedState {
    public NestedSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public NestedSavedState(Parcelable superState) {
        super(superState);
    }
}
