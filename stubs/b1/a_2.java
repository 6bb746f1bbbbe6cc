// Compile-only stand-in for the EMPTY_STATE subclass of androidx.customview AbsSavedState (shrunk b1.a_2).
package b1;

import android.os.Parcelable;

public final class a_2 extends b_2 {
    public a_2(Parcelable superState) {
        super(superState);
    }
}
