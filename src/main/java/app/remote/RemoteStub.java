package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) { attachInterface(this, descriptor); }
    @Override public final IBinder asBinder() { return this; }
    // Codes above the last user call code go to Binder; user codes must carry this interface's token.
    @Override public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The descriptor check throws SecurityException when the token is missing or different,
        // before any arguments are read.
        if (code > 0x00FFFFFF) { if (super.onTransact(code, data, reply, flags)) return true; } else { data.enforceInterface(getInterfaceDescriptor()); }
        // A system code that Binder does not handle still reaches handleTransaction here.
        return handleTransaction(code, data, reply);
    }
    /**
     * Returning false reports the code as unknown to the caller.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply) { return false; }
}
