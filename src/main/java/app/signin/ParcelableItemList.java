/*
 * Parcelable holding a version and a list of Parcelable items, written as fields 1 and 2; a null
 * items list leaves field 2 out entirely.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableItemList extends P2.a_2 {
    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new I4.r_2(9);
    public final int version;
    /**
     * Not final, so the list can be replaced after construction; each element must be a Parcelable
     * or null, because writeToParcel casts it.
     */
    public List items;

    public ParcelableItemList(int version, List items) {
        this.version = version;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = Z1.f_2.s0(parcel, 20293);
        Z1.f_2.u0(parcel, 1, 4);
        parcel.writeInt(this.version);
        List list = this.items;
        if (list != null) {
            int listStart = Z1.f_2.s0(parcel, 2);
            int size = list.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; i++) {
                Parcelable parcelable = (Parcelable) list.get(i);
                if (parcelable == null) {
                    // A null entry is written as a single 0.
                    parcel.writeInt(0);
                } else {
                    // length-prefixed entry: reserve the slot, write, then back-fill the size
                    int dataPosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, 0);
                    int dataPosition3 = parcel.dataPosition();
                    parcel.setDataPosition(dataPosition);
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            Z1.f_2.t0(parcel, listStart);
        }
        Z1.f_2.t0(parcel, start);
    }
}
