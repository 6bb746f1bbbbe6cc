/*
 * Rebuilds parcelled state objects, with kind picking the concrete class for both createFromParcel
 * and newArray, so each kind must map to the same type in the two switches. Kind 0 gives
 * DrawerSavedState, and any value outside 0 to 12 falls back to s_2.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.a0_2;

import i4.s0_2;

import i7.b0_2;

import n.g3_2;
import n.q2_2;

import y6.s_2;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
	/**
	 * This is the only state and is fixed at construction, so one creator instance always builds
	 * the same type.
	 */
	public final int kind;

	public ParcelableCreator(int kind) {
		this.kind = kind;
	}

	public final Object createFromParcel(Parcel in, ClassLoader loader) {
		Parcelable view;
		switch (kind) {
			case 0:
				view = new DrawerSavedState(in, loader);
				break;
			case 1:
				view = new a0_2(in, loader);
				break;
			case 2:
                // Kind 2 first reads a nested parcelable; when it is null the shared b1.b_2.b
                // instance is returned, otherwise g9.a_2.q is called with a message and null is
                // returned.
                b1.a_2 state;
				if (in.readParcelable(loader) == null) {
					state = b1.b_2.b;
				} else {
					g9.a_2.q("superState must be null");
					state = null;
				}
                view = state;
				break;
			case 3:
				view = new e0.g_2(in, loader);
				break;
			case 4:
				view = new g7.e_2(in, loader);
				break;
			case 5:
				view = new s0_2(in, loader);
				break;
			case 6:
				view = new b0_2(in, loader);
				break;
			case 7:
				view = new k1.d_2(in, loader);
				break;
			case 8:
				view = new q2_2(in, loader);
				break;
			case 9:
				view = new g3_2(in, loader);
				break;
			case 10:
				view = new p6.a_2(in, loader);
				break;
			case 11:
				view = new app.ui.CheckedSavedState(in, loader);
				break;
			case 12:
				view = new y6.a_2(in, loader);
				break;
			default:
				view = new s_2(in, loader);
		}
		return view;
	}

	public final Object createFromParcel(Parcel in) {
        // The one-argument form forwards a null class loader, so every kind is built with loader
        // null.
        return createFromParcel(in, null);
	}

	public final Object[] newArray(int size) {
        // Array types must match createFromParcel: kind 2 makes b1.b_2 arrays while its reader
        // returns b1.b_2.b.
        return switch (kind) {
            case 0 -> new DrawerSavedState[size];
            case 1 -> new a0_2[size];
            case 2 -> new b1.b_2[size];
            case 3 -> new e0.g_2[size];
            case 4 -> new g7.e_2[size];
            case 5 -> new s0_2[size];
            case 6 -> new b0_2[size];
            case 7 -> new k1.d_2[size];
            case 8 -> new q2_2[size];
            case 9 -> new g3_2[size];
            case 10 -> new p6.a_2[size];
            case 11 -> new app.ui.CheckedSavedState[size];
            case 12 -> new y6.a_2[size];
            default -> new s_2[size];
        };
	}
}
