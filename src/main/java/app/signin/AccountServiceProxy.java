/*
 * Client-side binder proxy that fetches an Account from a remote service: getAccount writes the
 * interface token g, sends transaction code 2 through the binder f, rethrows any remote exception
 * and reads the Account from the reply.
 */
package app.signin;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountServiceProxy extends V2.a_2 implements AccountService {
    public AccountServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final Account getAccount() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(g);
        Parcel reply = Parcel.obtain();
        try {
            f.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            // On success the reply stays open until the Account has been read from it, and is
            // recycled only after that.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        Account account = (Account) W2.a_2.a(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
