/*
 * Parcelable holding three version numbers and two boolean switches, written as five numbered
 * fields in constructor order: major 1, enabled 2, required 3, minor 4 and revision 5.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionOptions extends P2.a_2 {
    public static final Parcelable.Creator<ConnectionOptions> CREATOR = new I4.r_2(12);
    public final boolean enabled;
    public final int major;
    public final int minor;
    public final boolean required;
    public final int revision;

    public ConnectionOptions(int major, boolean enabled, boolean required, int minor, int revision) {
        this.major = major;
        this.enabled = enabled;
        this.required = required;
        this.minor = minor;
        this.revision = revision;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = Z1.f_2.s0(parcel, 20293);
        Z1.f_2.u0(parcel, 1, 4);
        parcel.writeInt(this.major);
        Z1.f_2.u0(parcel, 2, 4);
        // Booleans are written as 4-byte ints, 1 for true and 0 for false, declared to u0 with the
        // same width as the int fields.
        parcel.writeInt(this.enabled ? 1 : 0);
        Z1.f_2.u0(parcel, 3, 4);
        parcel.writeInt(this.required ? 1 : 0);
        Z1.f_2.u0(parcel, 4, 4);
        parcel.writeInt(this.minor);
        Z1.f_2.u0(parcel, 5, 4);
        parcel.writeInt(this.revision);
        Z1.f_2.t0(parcel, start);
    }
}
