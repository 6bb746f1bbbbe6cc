/*
 * A Parcelable.Creator for four parcel types, picked by the type given at construction: 0 builds a
 * ParcelState, 1 a ParcelRecord, 2 a ParcelEntry, and any other value a ParcelSnapshot. newArray
 * uses the same mapping, so each instance serves exactly one type.
 */
package app.ui.support;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelEntry;
import parcels.ParcelRecord;
import parcels.ParcelSnapshot;

public final class MultiParcelCreator implements Parcelable.Creator {

    public final int type;

    public MultiParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {

        switch (this.type) {
            case 0:
                ParcelState parcelState = new ParcelState(parcel);
                // This int is read after the ParcelState constructor has consumed its own fields,
                // so the writer must put savedValue after them for the reads to line up.
                parcelState.savedValue = parcel.readInt();
                return parcelState;
            case 1:
                return new ParcelRecord(parcel);
            case 2:
                return new ParcelEntry(parcel);
            default:
                return new ParcelSnapshot(parcel);

        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ParcelState[size];
            case 1:
                return new ParcelRecord[size];
            case 2:
                return new ParcelEntry[size];
            default:
                return new ParcelSnapshot[size];
        }
    }
}
