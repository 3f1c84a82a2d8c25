/*
 * Parcelable bundling ConnectionOptions with two flags, two optional int arrays and a count,
 * written as fields 1 to 6 in constructor order; options is nested through p0 with the caller's
 * flags.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResolution extends P2.a_2 {
    public static final Parcelable.Creator<ParcelableResolution> CREATOR = new I4.r_2(14);

    public final ConnectionOptions options;

    public final boolean enabled;

    public final boolean secondaryEnabled;

    public final int[] primaryIds;

    public final int maxCount;

    public final int[] secondaryIds;

    public ParcelableResolution(ConnectionOptions connectionOptions, boolean enabled, boolean secondaryEnabled, int[] primaryIds, int maxCount, int[] secondaryIds) {
        this.options = connectionOptions;
        this.enabled = enabled;
        this.secondaryEnabled = secondaryEnabled;
        this.primaryIds = primaryIds;
        this.maxCount = maxCount;
        this.secondaryIds = secondaryIds;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = Z1.f_2.s0(parcel, 20293);
        Z1.f_2.p0(parcel, 1, this.options, flags);
        Z1.f_2.u0(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        Z1.f_2.u0(parcel, 3, 4);
        parcel.writeInt(this.secondaryEnabled ? 1 : 0);
        int[] iArr = this.primaryIds;
        // A null primaryIds leaves field 4 out altogether, while an empty array is still written;
        // secondaryIds below follows the same rule for field 6.
        if (iArr != null) {
            int arrayStart = Z1.f_2.s0(parcel, 4);
            parcel.writeIntArray(iArr);
            Z1.f_2.t0(parcel, arrayStart);
        }
        // maxCount keeps id 5 between the two arrays, so the ids follow constructor order, not
        // value type.
        Z1.f_2.u0(parcel, 5, 4);
        parcel.writeInt(this.maxCount);
        int[] iArr2 = this.secondaryIds;
        if (iArr2 != null) {
            int arrayStart = Z1.f_2.s0(parcel, 6);
            parcel.writeIntArray(iArr2);
            Z1.f_2.t0(parcel, arrayStart);
        }
        Z1.f_2.t0(parcel, start);
    }
}
