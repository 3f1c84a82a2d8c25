/*
 * Parcelable request carrying a version, a session id, flags and an array of Scope objects,
 * written as numbered fields version 1, sessionId 2, flags 3 and scopes 4.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class AuthScopeRequest extends P2.a_2 {
    public static final Parcelable.Creator<AuthScopeRequest> CREATOR = new I4.r_2(11);
    public final int flags;
    public final int sessionId;

    public final int version;

    public final Scope[] scopes;

    public AuthScopeRequest(int i, int i2, int i3, Scope[] scopeArr) {
        this.version = i;
        this.sessionId = i2;
        this.flags = i3;
        this.scopes = scopeArr;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by s0 is handed to t0 after the last field; changing an id or the
        // write order changes what is sent.
        int start = Z1.f_2.s0(parcel, 20293);
        Z1.f_2.u0(parcel, 1, 4);
        parcel.writeInt(this.version);
        Z1.f_2.u0(parcel, 2, 4);
        parcel.writeInt(this.sessionId);
        Z1.f_2.u0(parcel, 3, 4);
        parcel.writeInt(this.flags);
        Z1.f_2.r0(parcel, 4, this.scopes, flags);
        Z1.f_2.t0(parcel, start);
    }
}
