/*
 * Parcelable session record with type codes, flags, start and end times, two strings, a priority
 * and a count, written as fields 1 to 9 in constructor order.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionRecord extends P2.a_2 {
    public static final Parcelable.Creator<SessionRecord> CREATOR = new I4.r_2(10);
    public final int count;
    public final long endTime;
    public final int flags;
    public final int priority;
    public final long startTime;
    public final String title;
    public final int type;
    public final String packageName;
    public final int subtype;

    /**
     * Arguments map in order to type, subtype, flags, startTime, endTime, title, packageName,
     * priority and count, which also fixes their field ids 1 to 9.
     */
    public SessionRecord(int i, int i2, int i3, long j, long j2, String str, String str2, int i4, int i5) {
        this.type = i;
        this.subtype = i2;
        this.flags = i3;
        this.startTime = j;
        this.endTime = j2;
        this.title = str;
        this.packageName = str2;
        this.priority = i4;
        this.count = i5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = Z1.f_2.s0(parcel, 20293);
        Z1.f_2.u0(parcel, 1, 4);
        parcel.writeInt(this.type);
        Z1.f_2.u0(parcel, 2, 4);
        parcel.writeInt(this.subtype);
        Z1.f_2.u0(parcel, 3, 4);
        parcel.writeInt(this.flags);
        // The times are longs, declared with width 8; the strings at ids 6 and 7 go through q0,
        // which takes no width.
        Z1.f_2.u0(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        Z1.f_2.u0(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        Z1.f_2.q0(parcel, 6, this.title);
        Z1.f_2.q0(parcel, 7, this.packageName);
        Z1.f_2.u0(parcel, 8, 4);
        parcel.writeInt(this.priority);
        Z1.f_2.u0(parcel, 9, 4);
        parcel.writeInt(this.count);
        Z1.f_2.t0(parcel, start);
    }
}
