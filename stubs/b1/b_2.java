// Compile-only stand-in for androidx.customview AbsSavedState under its shrunk name; the shape is app.state.NestedSavedState's.
package b1;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.NestedSavedState;

/**
 * EMPTY_STATE, b here, stays null, unlike androidx's fixed empty instance.
 */
public class b_2 extends NestedSavedState {
    /** EMPTY_STATE. */
    public static a_2 b;

    public b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public b_2(Parcelable superState) {
        super(superState);
    }
}
