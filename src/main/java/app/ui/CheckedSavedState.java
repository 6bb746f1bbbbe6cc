/*
 * Saved view state that adds one checked flag after the parent's nested state, stored in the
 * parcel as int 1 or 0.
 */
package app.ui;

import app.state.NestedSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckedSavedState extends NestedSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new ParcelableCreator(11);
    public boolean checked;

    public CheckedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            classLoader = CheckedSavedState.class.getClassLoader();
        }
        // Must be read after super so the order matches writeToParcel; any value other than 1
        // reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override // NestedSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
