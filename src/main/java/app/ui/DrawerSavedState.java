/*
 * Carries a Bundle alongside the superclass state through a Parcel: the constructor reads the
 * Bundle after super reads its part, matching the order writeToParcel writes them, and
 * ParcelableCreator kind 0 rebuilds it.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class DrawerSavedState extends b1.b_2 {
	public static final Parcelable.Creator<DrawerSavedState> CREATOR = new ParcelableCreator(0);

	public Bundle savedBundle;

	public DrawerSavedState(Parcel source, ClassLoader loader) {
		super(source, loader);
		savedBundle = source.readBundle(loader);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeBundle(savedBundle);
	}

	public DrawerSavedState(Parcelable superState) {
		super(superState);
	}
}
