/*
 * Binder proxy that sends a wrapper binder and an AuthScopeRequest as transaction 2, then turns
 * the binder in the reply into a U2.a_2, using an in-process object when there is one.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamicServiceProxy extends V2.a_2 {
    public DynamicServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final U2.a_2 createWrapper(U2.b_2 wrapper, AuthScopeRequest authScopeRequest) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.g);
        int i = V2.c_2.a;
        data.writeStrongBinder(wrapper);
        // The 1 marks a present Parcelable whose fields follow inline; a null authScopeRequest
        // throws here instead of sending a 0.
        data.writeInt(1);
        authScopeRequest.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            f.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        IBinder binder = reply.readStrongBinder();
        int marker = U2.b_2.g;
        U2.a_2 result;
        // A null binder yields null; otherwise the local interface is used if it is a U2.a_2, else
        // a new U2.d_2 is built around the binder.
        if (binder == null) {
            result = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            result = local instanceof U2.a_2 ? (U2.a_2) local
                    : new U2.d_2(binder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
        }
        reply.recycle();
        return result;
    }
}
